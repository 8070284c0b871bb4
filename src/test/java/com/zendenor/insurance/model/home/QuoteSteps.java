package com.zendenor.insurance.model.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest;
import com.zendenor.insurance.model.home.ui.InsuranceCompanyDialogFragment;
import com.zendenor.insurance.model.insurance.car.ui.InsuranceCarBrandsActivity;
import com.zendenor.insurance.model.insurance.program.ui.ProgramEditActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceQuoteActivity;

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

    /**
     * Quotes a car without a record as the given user (password 123456): names the owner, takes
     * the first insurer, fills the car form (a 朗逸 registered 2018-06-15), picks the first model
     * found and quotes the program the program screen suggests. Returns the quote result screen.
     */
    public static InsuranceQuoteActivity openQuoteResult(String plate, String phone, String owner) {
        HomeFragment home = logInFromQuote(plate, phone);
        home.etName.setText(owner);
        InsuranceCompanyDialogFragment dialog = tapQuote(home);
        RecyclerView companies = ((BaseRefreshRecyclerView) dialog.getView().findViewById(R.id.rv_select_company))
                .getRefreshableView();
        companies.getChildAt(0).findViewById(R.id.layout_item).performClick();
        dialog.getView().findViewById(R.id.btn_insurance).performClick();
        InsuranceCarSmallActivity form = Robolectric.buildActivity(InsuranceCarSmallActivity.class,
                shadowOf(dialog.getActivity()).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_car_brand_model)).setText("大众SVW71513DS轿车");
        ((EditText) form.findViewById(R.id.et_car_frame_number)).setText("LSVAM4187J2654321");
        ((EditText) form.findViewById(R.id.et_engine_number)).setText("DJN654321");
        ((EditText) form.findViewById(R.id.et_id_card_no)).setText("440304199002152310");
        form.findViewById(R.id.et_registration_date).performClick();
        waitFor(() -> true);
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager()
                .findFragmentByTag(form.getString(R.string.registration_date));
        picker.onDayOfMonthSelected(2018, 5, 15);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        InsuranceCarBrandsActivity models = Robolectric.buildActivity(InsuranceCarBrandsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView list = ((BaseRefreshRecyclerView) models.findViewById(R.id.rv_car_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.layout_car_brands_item).performClick();
        models.findViewById(R.id.btn_submit).performClick();
        ProgramEditActivity program = Robolectric.buildActivity(ProgramEditActivity.class,
                shadowOf(models).getNextStartedActivity()).setup().get();
        waitFor(() -> program.findViewById(R.id.btn_ok).isShown());
        program.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shadowOf(program).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(InsuranceQuoteActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().get();
    }
}
