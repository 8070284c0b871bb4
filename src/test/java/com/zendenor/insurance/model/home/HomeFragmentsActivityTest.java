/*
 * Checks the launcher. The running application must be FhtMallApplication with mWxApi set,
 * HomeFragmentsActivity must show three tabs whose selection swaps currentFragment to the matching
 * fragment type, and recreating the activity must keep exactly three fragments.
 */
package com.zendenor.insurance.model.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.my.ui.UserFragment;
import com.zendenor.insurance.model.insurance.policy.ui.PolicyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeFragmentsActivityTest extends AppTestBase {

    /**
     * The app starts through FhtMallApplication into the launcher, whose three tabs open; built
     * again from saved state (a rotation) it reuses them instead of adding a second quote tab.
     */
    @Test
    public void launcherShowsItsThreeTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FhtMallApplication);
        assertNotNull(FhtMallApplication.mWxApi);
        ActivityController<HomeFragmentsActivity> controller = Robolectric.buildActivity(HomeFragmentsActivity.class).setup();
        HomeFragmentsActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_home_fragments);
        assertEquals(3, tabs.getTabCount());
        assertEquals("报价", tabs.getTabAt(0).getText().toString());
        assertTrue(activity.currentFragment instanceof HomeFragment);

        tabs.getTabAt(1).select();
        // Selecting a tab swaps the fragment asynchronously, so the type is checked only once the
        // new current fragment is visible.
        waitFor(() -> activity.currentFragment.isVisible());
        assertTrue(activity.currentFragment instanceof PolicyFragment);

        tabs.getTabAt(2).select();
        waitFor(() -> activity.currentFragment.isVisible());
        Fragment user = activity.currentFragment;
        assertTrue(user instanceof UserFragment);
        assertNotNull(user.getView().findViewById(R.id.toolbar));

        // recreate goes through saved state, which restores the three fragments. A fourth fragment
        // would mean the activity added a new quote tab on top of the restored one.
        controller.recreate();
        waitFor(() -> controller.get().currentFragment.isVisible());
        assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
