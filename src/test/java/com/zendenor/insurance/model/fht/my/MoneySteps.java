package com.zendenor.insurance.model.fht.my;

import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.login;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.startAndOpenUserTab;

/**
 * Steps on the user tab shared by the bank card and commission tests.
 */
public final class MoneySteps {

    private MoneySteps() {
    }

    /**
     * Starts the app, logs in from the user tab's name row (password 123456) and returns the home
     * screen, back in front.
     */
    public static ActivityController<HomeFragmentsActivity> logInOnUserTab(String phone) {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        login(next(FhtLoginActivity.class), phone, "123456");
        home.pause().resume();
        return home;
    }
}
