/*
 * Edits the recipient, phone and address of the order passed in the launching intent. If that
 * order is missing or null, the activity shows a toast and finishes. showInfo fills the form from
 * the order and seeds the region fields used on submit. To pick an area or a contact, the activity
 * posts a sticky SubscribeEvent tagged with this screen's constant, then opens CityActivity or
 * ContactsActivity; its two subscribers accept AddressEvent or ContactsEvent only when they carry
 * the same tag. subMitInfo checks login and each field in order, then runs the update task with
 * the order id. The task's callbacks swap the button for a progress indicator and finish the
 * screen on success.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.mgr.AddressUtils;
import com.zendenor.insurance.model.fht.address.ui.CityActivity;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.address.vo.Area;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.insurance.model.fht.contacts.ui.ContactsActivity;
import com.zendenor.insurance.model.fht.contacts.vo.Contact;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressDeleteTask;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryUpdateTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The EasyPermissions callbacks handle the contacts permission, and the offset listener drives the
 * collapsing title.
 */
public class DeliveryAddressUpdateActivity extends BaseActivityCoordinator implements EasyPermissions.PermissionCallbacks, AppBarLayout.OnOffsetChangedListener {


    @BindView(R.id.et_consignee)
    MaterialEditText etConsignee;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.et_address)
    MaterialEditText etAddress;
    @BindView(R.id.cb_set_default)
    AppCompatCheckBox cbSetDefault;
    @BindView(R.id.layout_cb)
    LinearLayout layoutCb;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    /**
     * Order read from the intent; its id names the record the update task changes.
     */
    Order order;

    /**
     * Region used on submit: seeded from the order in showInfo and replaced by whatever an
     * AddressEvent delivers.
     */
    Address address;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_edit);
        setupToolbar();
        // getBundleData may finish the activity, so setupToolbar has already run on a screen that
        // closes straight away.
        getBundleData();
    }

    void setupToolbar() {
        //设置toolbar
        getToolbar().setTitle(null);

        //是否可用
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(R.string.delivery_address_title);
        getTvTitleDesc().setText(R.string.delivery_address_title_desc);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The default-address row is hidden, so the user cannot change the checkbox.
        layoutCb.setVisibility(View.GONE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The same title rules as the list screen: with a scroll range of 300, an offset of 0 is
        // expanded, -120 is intermediate and -300 is collapsed.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing key and a null parcelable under it both end in the same toast and finish; the
        // return stops showInfo from running on a null order.
        if (bundle == null || !bundle.containsKey("bundle_data_key_order_info")) {
            Toast.makeText(this, this.getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        order = bundle.getParcelable("bundle_data_key_order_info");
        if (order == null) {
            Toast.makeText(this, this.getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        showInfo(order);
    }


    void showInfo(Order data) {
        // The button reads add when the order has no recipient name yet, and edit otherwise.
        if (TextUtils.isEmpty(data.getPname())) {
            btnAdd.setText(getString(R.string.add));
        } else {
            btnAdd.setText(getString(R.string.edit));
        }

        String province = data.getProvince();
        String city = data.getPcity();
        String area = data.getParea();
        String address = data.getPaddress();

        etConsignee.setText(data.getPname());
        etPhone.setText(data.getPphone());
        // Province, city and area fill the format in that order. The field stays empty when a part
        // is missing, so the area check asks for a pick before submitting.
        if (province != null && city != null && area != null) {
            String addressFormat = String.format(getString(R.string.delivery_address_edit_area), province, city, area);
            etArea.setText(addressFormat);
        }
        etAddress.setText(address);
        cbSetDefault.setVisibility(View.GONE);

        // Wrapping the order's region strings in City and Area lets a submit without a new area
        // pick still pass the original region through AddressUtils.
        City cityItem = new City();
        cityItem.setProvince(province);
        cityItem.setName(city);

        Area areaItem = new Area();
        areaItem.setName(area);

        this.address = new Address();
        this.address.setCity(cityItem);
        this.address.setArea(areaItem);
        this.address.setAddress(address);
    }


    void showMsg(String msgStr) {
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msgStr).show();
    }

    /**
     * The sticky event is posted before ContactsActivity starts, so that screen can read which
     * caller asked even though it subscribes later.
     */
    void queryContact() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, false, false));
            startActivity(new Intent(this, ContactsActivity.class));
        } else {
            // Without the permission, the request (code 0) and the explanation alert are shown
            // together; the result comes back through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    0);
            Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_contact_error_msg)).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectContact(ContactsEvent event) {
        // Events with another action or another caller's tag are ignored, so only picks made for
        // this screen fill the form.
        if (event == null) return;
        if (event.getAction() != ContactsEvent.Action.POST_CONTACT_DATA) return;
        if (event.getSubscribe() != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY) return;
        Contact contact = event.getContact();
        if (contact == null) return;
        etConsignee.setText(contact.getName());
        etPhone.setText(contact.getPhone());
    }

    void positionViewAndShowErrorMsg(MaterialEditText view, String errorMsgStr) {
        // Scrolling to the top and expanding the app bar brings the form field into view before it
        // takes focus and shows its error.
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(errorMsgStr);
    }


    void subMitInfo() {

        // Without a login, the user is sent to log in again and nothing is validated or sent.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }


        // Checks run name, phone, area, then address; the first failure marks its field, shows an
        // alert and stops the submit.
        String consigneeStr = etConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(consigneeStr)) {
            positionViewAndShowErrorMsg(etConsignee, getString(R.string.watch_telephone_name_error_hint));
            showMsg(getString(R.string.watch_telephone_name_error_hint));
            return;
        }

        String phoneStr = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneStr)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            showMsg(getString(R.string.phone_error_phone));
            return;
        }


        String areaStr = etArea.getText().toString().trim();
        if (TextUtils.isEmpty(areaStr)) {
            positionViewAndShowErrorMsg(etArea, getString(R.string.delivery_address_edit_area_error));
            showMsg(getString(R.string.delivery_address_edit_area_error));
            return;
        }

        String addressStr = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressStr)) {
            positionViewAndShowErrorMsg(etAddress, getString(R.string.delivery_address_edit_area_address));
            showMsg(getString(R.string.delivery_address_edit_area_address));
            return;
        }


        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setPhone(phoneStr);
        deliveryAddress.setName(consigneeStr);
        deliveryAddress.setAddress(addressStr);

        // address can be null after an AddressEvent with no address, and then no province, city or
        // district is set.
        if (address != null) {
            deliveryAddress.setProvince(AddressUtils.getProvince(address));
            deliveryAddress.setCity(AddressUtils.getCity(address));
            deliveryAddress.setDistrict(AddressUtils.getArea(address));
        }

        // The checkbox is hidden, so isUse is "1" or "0" according to its state from the layout.
        boolean isSetDefault = cbSetDefault.isChecked();
        deliveryAddress.setIsUse(isSetDefault ? "1" : "0");
        deliveryEditTask.setDeliveryAddress(deliveryAddress);
        // The task held in the field is reused, so its address and id are set again before each
        // run.
        deliveryEditTask.setId(order.getId());
        deliveryEditTask.execPostJson();

    }



    DeliveryUpdateTask deliveryEditTask = new DeliveryUpdateTask() {

        @Override
        public void onError(String errMsg) {
            // The base error handling runs first, then the message is shown and the button comes
            // back.
            super.onError(errMsg);
            showMsg(errMsg);
            showLoading(false);
        }

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean data) {
            showLoading(false);
            // The task's result text is shown even when data is false; only true closes the
            // screen.
            Toast.makeText(DeliveryAddressUpdateActivity.this, getResDesc(), Toast.LENGTH_LONG).show();

            if (!data) return;
            finish();
        }
    };

    /**
     * 删除操作
     */
    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {

        @Override
        public void onSuccess(Boolean data) {
            String message = data ? getString(R.string.deleted_successfully) : getString(R.string.deleted_error);
            Toast.makeText(DeliveryAddressUpdateActivity.this, message, Toast.LENGTH_LONG).show();
            if (data) {
                finish();
            }
        }

        @Override
        public void onError(String errMsg) {
            showMsg(errMsg);
        }
    };

    /**
     * 显示、隐藏加载进度
     *
     * @param isLoadingStatus false 隐藏进度， true 显示进度
     */
    private void showLoading(boolean isLoadingStatus) {
        // While the request runs, the button is disabled and hidden so the same update cannot be
        // sent twice.
        if (isLoadingStatus) {
            btnAdd.setEnabled(false);
            btnAdd.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);

        } else {

            progress.setVisibility(View.GONE);
            btnAdd.setEnabled(true);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectAreaEvent(AddressEvent event) {
        // Only address-data events tagged for this screen are taken.
        if (event == null) return;
        if (event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) return;
        if (event.getSubscribe() != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY)
            return;
        // The field is assigned before the null check, so an event with a null address also
        // replaces the earlier region.
        address = event.getAddress();
        if (address == null) return;
        if (address.getCity() == null) return;
        // The area text changes only when the new address has a city.
        etArea.setText(AddressUtils.getAddress(address));
    }


    @OnClick({R.id.iv_consignee, R.id.et_area, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                subMitInfo();
                break;
            case R.id.iv_consignee:
                queryContact();
                break;
            case R.id.et_area:
                // The sticky tag tells CityActivity which screen asked, so the AddressEvent it
                // posts passes the filter in getSelectAreaEvent.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, true, true));
                startActivity(new Intent(this, CityActivity.class));
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions leads to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // After the grant, queryContact finds the permission held and opens the contact list.
        queryContact();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.permission_error_contact_error_msg)).show();
    }
}
