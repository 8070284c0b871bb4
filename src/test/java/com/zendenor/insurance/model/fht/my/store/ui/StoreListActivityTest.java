/*
 * Follows a manager's stores from the user tab: a store's cars, then its customers grouped by
 * insurance expiry across tabs, the fourth of which is a custom range. Tapping insure on a
 * customer finishes both store screens, selects the quote tab on home and puts that customer's
 * plate into its car input. row and waitForText come from TeamActivityTest.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.support.design.widget.TabLayout;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static com.zendenor.insurance.model.fht.my.team.ui.TeamActivityTest.row;
import static com.zendenor.insurance.model.fht.my.team.ui.TeamActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreListActivityTest extends AppTestBase {

    /**
     * The manager's stores; a store's cars and its customers whose insurance expires within a
     * month (the custom range's fields say what they are); "insure" on a customer closes the store
     * screens and puts the plate on the quote tab.
     */
    @Test
    public void insuresAStoreCustomersCarFromTheQuoteTab() {
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13800138000", "123456");
        click(home.get(), R.id.layout_store);
        StoreListActivity stores = next(StoreListActivity.class);
        // Waits for one store and then requires the other in the same text.
        assertTrue(waitForText(stores, "鹏程汽修龙华店").contains("鹏程汽修南山店"));

        // Tapping the cars button of the first store opens that store's car list.
        row(stores.rvRescue, 0, R.id.btn_store_car).performClick();
        StoreCarActivity cars = next(StoreCarActivity.class);
        String carList = waitForText(cars, "粤B6Q789");
        assertTrue(carList, carList.contains("粤B3K456"));
        // The count matches the two plates listed.
        assertEquals("2", cars.tvCompleteCount.getText().toString());
        // Closes the car list before the store's insurance button is tapped.
        cars.finish();

        row(stores.rvRescue, 0, R.id.btn_store_insurance).performClick();
        StoreInsuranceFragments insurance = next(StoreInsuranceFragments.class);
        // The first fragment is the expires-within-a-month tab.
        StoreInsuranceFragment month = (StoreInsuranceFragment) insurance.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> screen(month.getView()).contains("粤B7H001"));
        assertTrue(screen(month.getView()).contains("粤B6Q789"));
        assertEquals("2", month.tvCompleteCount.getText().toString());
        TabLayout tabs = insurance.findViewById(R.id.tabs);
        tabs.getTabAt(3).select();
        // The custom-range tab shows its date fields' hint texts until dates are picked.
        assertTrue(waitForText(insurance, "[开始日期]").contains("[结束日期]"));
        // Back on the month tab, whose list the next tap uses.
        tabs.getTabAt(0).select();

        // The second customer in the month list is the one whose plate should reach the quote tab.
        row(month.rvRescue, 1, R.id.btn_insurance).performClick();
        waitFor(() -> true);
        // Both store screens close, while home stays open with its first tab selected.
        assertTrue(insurance.isFinishing() && stores.isFinishing());
        assertFalse(home.get().isFinishing());
        assertEquals(0, ((TabLayout) home.get().findViewById(R.id.tab_home_fragments)).getSelectedTabPosition());
        assertEquals("粤B7H001", ((InputView) home.get().findViewById(R.id.input_view_car)).getNumber());
    }
}
