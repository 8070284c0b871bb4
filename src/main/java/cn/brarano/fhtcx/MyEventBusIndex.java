/*
 * Maps subscriber classes to precomputed lists of their event-handling methods, so greenrobot
 * EventBus can look them up when an object registers instead of scanning the class by reflection.
 * The static block builds one SimpleSubscriberInfo per class and stores each through putIndex in a
 * single map keyed by class. Each entry names the handler methods with their event type, delivery
 * thread and, for some, a priority and sticky flag. getSubscriberInfo is the only read path; the
 * map is filled once during class initialization and only read afterwards, and every handler
 * listed here is delivered on the main thread.
 */
package cn.brarano.fhtcx;

import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.insurance.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.fht.my.commission.mgr.CommissionEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreInsuranceEvent;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressEvent;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.insurance.model.insurance.opencompany.mgr.OpenCompanyEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoOwnerEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoProgramEditEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramOptionEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the library's index interface. It takes effect only once an instance is added to the
 * EventBus builder. When several indexes are added, the library asks each in turn and uses the
 * first non-null answer.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, so a lookup matches only the class that was listed, never
     * one of its subclasses.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough because all writes happen inside this static block. The JVM
        // finishes class initialization before any other thread can call getSubscriberInfo.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Arguments are the subscriber class, the library's shouldCheckSuperclass flag (true in
        // every entry here), and the handler list. The three-argument SubscriberMethodInfo form
        // leaves priority at the default 0 and the handler not sticky. PaySuccessEvent is listed
        // for many classes, so one post reaches every registered instance among them.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.bankcard.ui.BankCardBindingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.home.ui.InsuranceCompanyDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectCompanyEvent", OpenCompanyEvent.class, ThreadMode.MAIN),
        }));

        // Each name must match a method declared in this class that takes exactly the listed event
        // type. The library resolves the name when it reads the entry, and a renamed method or
        // changed parameter type makes registration fail with an EventBus exception.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.ui.InsuranceTransferActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDeliveryAddressEvent", DeliveryAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // OrderEvent also drives PolicyListFragment further down. A single post refreshes
        // whichever of the two fragments is registered at that moment.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.order.ui.OrderListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 1 and sticky true. Within the same thread mode,
        // higher priority is delivered first. If this adapter and ContactsSearchFragment (priority
        // 0) are both registered, a posted SubscribeEvent reaches the adapter before the fragment.
        // Because the handler is sticky, registering also delivers the last SubscribeEvent sent
        // with postSticky, if there was one.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.contacts.ui.ContactsAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.policy.ui.PolicyInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.account.ui.FhtReOrUpdatePwdActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectCityEvent", OpenCityEvent.class, ThreadMode.MAIN),
        }));

        // The event type is String, so every String posted on the bus reaches each registered
        // instance of the base classes that list this handler. Any filtering by content must
        // happen inside onEvent.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseActivityElevationNo.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.store.ui.StoreCarActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", StoreCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressUpdateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact", ContactsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectAreaEvent", AddressEvent.class, ThreadMode.MAIN),
        }));

        // The library looks up the registered class and then walks up its superclasses, asking
        // this index for each one. Handlers declared on a base class such as this one are
        // therefore found for subclass instances too. A subclass with no entry of its own is
        // scanned by reflection for that level only.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        // Priority 0 equals the default, so sticky is the only difference from the plain form. The
        // priority-1 adapters and activities listed elsewhere receive the same SubscribeEvent
        // before the search fragments.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.opencity.ui.OpenCitySearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Handles ProvinceSampleEvent, which has its own event type. It is therefore not triggered
        // by the AddressEvent and SubscribeEvent posts that the other address screens handle.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.ProvinceSampleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", ProvinceSampleEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseActivityCoordinator.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseAppWebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.contacts.ui.ContactsSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseActivityCoordinatorSearch.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.ui.UserInfoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectAreaEvent", AddressEvent.class, ThreadMode.MAIN),
        }));

        // A class can hold only one entry in the map, so all of its handlers must sit in one
        // array. Here the array has four handlers, one per event type.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.order.ui.OrderInsuranceInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getOwnerInfoEvent", OrderInfoOwnerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getDeliveryAddressEvent", DeliveryAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getProgramEvent", OrderInfoProgramEditEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Same priority-1 sticky SubscribeEvent handler as the other adapters. It is ordered ahead
        // of any registered priority-0 search fragment for the same post.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.AreaAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // Shares both handlers and event types with DeliveryAddressUpdateActivity and
        // AddressManagerActivity. A ContactsEvent or AddressEvent post reaches every one of them
        // that is currently registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact", ContactsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectAreaEvent", AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.ProvinceSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // CommissionEvent is handled by this fragment and CommissionListFragment. One post
        // refreshes both when both are registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.commission.ui.WithDrawFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", CommissionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.CitySearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // TeamEvent has five fragment subscribers in this index, all named refreshEvent. Each is a
        // separate entry because lookups match classes exactly.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.team.ui.TeamStatisticsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", TeamEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.team.ui.TeamAwardHistoryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", TeamEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // StoreCarEvent is handled as onEventClose by several store screens and this one. One post
        // invokes the handler on each of them that is registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.home.HomeFragmentsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", StoreCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.CityAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.ProvinceSampleAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.program.ui.ProgramEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getProgramEvent", ProgramOptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Priority and sticky are set per method. Here the SubscribeEvent handler is sticky with
        // priority 1, while the PaySuccessEvent handler keeps the non-sticky default.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.order.ui.OrderInfoOwnerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.order.ui.OrderInfoProgramEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getProgramEvent", ProgramOptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.policy.ui.PolicyListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", OrderEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.commission.ui.CommissionListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", CommissionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.team.ui.TeamStatisticsCustomListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", TeamEvent.class, ThreadMode.MAIN),
        }));

        // AddressEvent is also the type behind getSelectAreaEvent in the delivery and profile
        // screens. A single AddressEvent post reaches this handler and those handlers alike when
        // they are registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.CityActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseAppFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.store.ui.StoreInsuranceFragments.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", StoreCarEvent.class, ThreadMode.MAIN),
        }));

        // An activity rather than an adapter, but it uses the same priority-1 sticky
        // SubscribeEvent handler as the adapters.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.address.ui.AreaActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact", ContactsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectAreaEvent", AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.ui.InsuranceCarLargeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.store.ui.StoreInsuranceCustomFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", StoreInsuranceEvent.class, ThreadMode.MAIN),
        }));

        // ContactsEvent reaches this activity's closeThisActivityEvent and the onSelectContact
        // handlers of the delivery-address screens in the same post.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.contacts.ui.ContactsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", ContactsEvent.class, ThreadMode.MAIN),
        }));

        // Two handlers for two different event types. A refresh post and a close post are
        // delivered independently to the same instance.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.store.ui.StoreInsuranceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", StoreInsuranceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", StoreCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.program.ui.ProgramMyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getProgramEvent", ProgramOptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.store.ui.StoreListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", StoreCarEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseActivityCoordinatorHorizontalBanner.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.team.ui.TeamAwardMonthFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", TeamEvent.class, ThreadMode.MAIN),
        }));

        // Priority 1 and sticky, like the other adapters. The adapter receives a pending sticky
        // SubscribeEvent as soon as it registers.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.opencity.ui.OpenCityAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.base.ui.BaseActivityElevationNoWhite.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.fht.my.team.ui.TeamListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshEvent", TeamEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.ui.InsuranceQuoteActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Every entry ends up in SUBSCRIBER_INDEX through putIndex. A class added to the app with
        // new handlers is found only by reflection until it gets an entry here.
        putIndex(new SimpleSubscriberInfo(com.zendenor.insurance.model.insurance.car.ui.InsuranceCarBrandsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", PaySuccessEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Stores the entry under the class that the entry itself reports. Calling it twice for the
     * same class replaces the earlier entry and drops its handlers, so each class's handlers must
     * be merged into one array.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by the library during registration, once for the registered class and once for each
     * superclass it walks up to.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry yields null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the looked-up value unchanged. On a null result the library tries
        // any other index, then falls back to scanning that class by reflection.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
