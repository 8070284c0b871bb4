/*
 * Drives the home screen's policy tab against the test server: it seeds one user with two orders,
 * checks the message shown while logged out, logs in through that message and reads the to-pay and
 * finished lists through OrderSteps.tab. policyTab looks the tab's fragment up among the
 * activity's fragments, and the test polls it with waitFor until it exists and is visible before
 * reading its view.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.login;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.insurance.order.ui.OrderSteps.tab;
import static org.junit.Assert.assertTrue;

public class PolicyFragmentTest extends AppTestBase {

    /**
     * Logged out, the policies tab asks to log in and its message opens the login screen; logged
     * in, its tabs list the user's orders by state.
     */
    @Test
    public void policiesTabAsksToLogInThenListsTheUsersPolicies() {
        // The order states "2" and "6" are the ones later expected under the to-pay tab (index 0)
        // and the finished tab (index 2).
        server.addUser("13900139205", "123456", "孙悦");
        server.addOrder("13900139205", "川A5P202", "PICC", "2");
        server.addOrder("13900139205", "川A5P206", "PAIC", "6");
        ActivityController<HomeFragmentsActivity> home = Robolectric.buildActivity(HomeFragmentsActivity.class).setup();
        ((TabLayout) home.get().findViewById(R.id.tab_home_fragments)).getTabAt(1).select();
        waitFor(() -> policyTab(home.get()) != null && policyTab(home.get()).isVisible());
        View policies = policyTab(home.get()).getView();
        ViewPager pager = policies.findViewById(R.id.viewpager);
        View toPay = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        waitFor(() -> toPay.findViewById(R.id.layout_empty_message).isShown());
        assertTrue(screen(toPay).contains("登录后查看保单"));

        // The empty message is expected to start the login activity, which next() picks up and
        // login() fills in with the seeded phone and password.
        toPay.findViewById(R.id.layout_empty_message).performClick();
        login(next(FhtLoginActivity.class), "13900139205", "123456");
        // The pause and resume cycle after login is what the lists are expected to reload on
        // before the tabs are read.
        home.pause().resume();
        String shown = screen(tab(policies, 0));
        assertTrue(shown, shown.contains("川A5P202 中国人民财产保险") && shown.contains("待支付"));
        shown = screen(tab(policies, 2));
        assertTrue(shown, shown.contains("川A5P206 中国平安财产保险") && shown.contains("已完成"));
    }

    /**
     * Returns the first PolicyFragment in the support fragment manager, or null while none is
     * attached, so callers can poll it.
     */
    private static Fragment policyTab(HomeFragmentsActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PolicyFragment) {
                return fragment;
            }
        }
        return null;
    }
}
