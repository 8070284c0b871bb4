package com.zendenor.insurance.model.insurance.order.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.AppTestBase.screen;
import static com.zendenor.insurance.AppTestBase.waitFor;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static org.junit.Assert.fail;

/**
 * The steps a user takes to the order list and on the lists of orders and policies.
 */
public final class OrderSteps {

    private OrderSteps() {
    }

    /**
     * Starts the app, logs in on the user tab (password 123456) and opens the order list from its
     * order row.
     */
    public static OrderListFragments openOrders(String phone) {
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab(phone, "123456");
        click(home.get(), R.id.layout_order);
        return next(OrderListFragments.class);
    }

    /**
     * Selects the tab (order and policy lists: 0 to pay, 1 unfinished, 2 finished) and returns its
     * list once it holds rows, laid out.
     */
    public static RecyclerView tab(View root, int position) {
        ((TabLayout) root.findViewById(R.id.tabs)).getTabAt(position).select();
        ViewPager pager = root.findViewById(R.id.viewpager);
        waitFor(() -> list(pager, position) != null && list(pager, position).getAdapter().getItemCount() > 0);
        return layOut(list(pager, position));
    }

    private static RecyclerView list(ViewPager pager, int position) {
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return page == null ? null : ((BaseRefreshRecyclerView) page.findViewById(R.id.rv_order_list)).getRefreshableView();
    }

    /** Lays the list out tall enough to bind every row. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }

    /** Taps the view (the row itself when id is 0) in the first row of the list that shows the text. */
    public static void tapRow(RecyclerView list, String text, int id) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (screen(row).contains(text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        fail("no row shows " + text + ":\n" + screen(list));
    }

    /** The first view of the type under the view (depth first), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the alert the activity shows, once it shows one. */
    public static String alert(Activity activity) {
        waitFor(() -> activity.findViewById(R.id.base_alerter_text) != null);
        return ((TextView) activity.findViewById(R.id.base_alerter_text)).getText().toString();
    }
}
