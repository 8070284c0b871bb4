package com.zendenor.insurance.model.home;

import android.content.Intent;

import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest;
import com.zendenor.insurance.model.home.ui.InsuranceCompanyDialogFragment;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.AppTestBase.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps a user takes on the quote tab, shared by the tests of the quote flow's screens.
 */
public final class QuoteSteps {

    private QuoteSteps() {
    }

    /**
     * Starts the app, types the plate on the quote tab and taps quote; nobody is logged in, so the
     * login screen opens, where the user logs in (password 123456). Returns the quote tab, back in
     * front.
     */
    public static HomeFragment logInFromQuote(String plate, String phone) {
        ActivityController<HomeFragmentsActivity> home = Robolectric.buildActivity(HomeFragmentsActivity.class).setup();
        HomeFragment fragment = (HomeFragment) home.get().currentFragment;
        fragment.mPopupKeyboard.getController().updateNumber(plate);
        fragment.btnQuote.performClick();
        Intent login = shadowOf(home.get()).getNextStartedActivity();
        assertNotNull("quote without login opens the login screen", login);
        home.pause();
        FhtLoginActivityTest.login(Robolectric.buildActivity(FhtLoginActivity.class, login).setup().get(), phone, "123456");
        home.resume();
        return fragment;
    }

    /**
     * Taps quote and returns the insurer dialog it opens, once its list has loaded.
     */
    public static InsuranceCompanyDialogFragment tapQuote(HomeFragment fragment) {
        fragment.btnQuote.performClick();
        waitFor(() -> fragment.getFragmentManager().findFragmentByTag("share") != null);
        InsuranceCompanyDialogFragment dialog =
                (InsuranceCompanyDialogFragment) fragment.getFragmentManager().findFragmentByTag("share");
        waitFor(() -> dialog.getView().findViewById(R.id.btn_insurance).isShown());
        return dialog;
    }

    /**
     * Quotes the plate as the demo user (a business manager, who needs no owner name).
     */
    public static InsuranceCompanyDialogFragment quote(String plate) {
        return tapQuote(logInFromQuote(plate, "13800138000"));
    }

    /**
     * Quotes the plate, goes on with the insurer the dialog chose (the car's last one) and opens
     * the car and owner form.
     */
    public static InsuranceCarSmallActivity openCarForm(String plate) {
        InsuranceCompanyDialogFragment dialog = quote(plate);
        dialog.getView().findViewById(R.id.btn_insurance).performClick();
        Intent intent = shadowOf(dialog.getActivity()).getNextStartedActivity();
        InsuranceCarSmallActivity form = Robolectric.buildActivity(InsuranceCarSmallActivity.class, intent).setup().get();
        waitFor(() -> true);
        return form;
    }
}
