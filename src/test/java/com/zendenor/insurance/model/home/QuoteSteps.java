package com.zendenor.insurance.model.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
     * Taps quote for a car without a saved program, picks the first insurer, fills the car form
     * (the owner's phone as given, empty allowed), takes the model the search finds and opens the
     * program editor once its kinds have loaded.
     */
    public static ProgramEditActivity openProgramEdit(HomeFragment home, String ownerPhone) {
        View sheet = tapQuote(home).getView();
        RecyclerView companies = ((BaseRefreshRecyclerView) sheet.findViewById(R.id.rv_select_company)).getRefreshableView();
        companies.getChildAt(0).findViewById(R.id.layout_item).performClick();
        sheet.findViewById(R.id.btn_insurance).performClick();
        Activity form = Robolectric.buildActivity(InsuranceCarSmallActivity.class,
                shadowOf(home.getActivity()).getNextStartedActivity()).setup().get();
        int[] ids = {R.id.et_phone, R.id.et_car_brand_model, R.id.et_car_frame_number, R.id.et_engine_number,
                R.id.et_registration_date, R.id.et_full_name, R.id.et_id_card_no};
        String[] texts = {ownerPhone, "大众SVW71513DS轿车", "LSVAM4187J2654321", "DJN654321", "2019-04-08", "赵磊",
                "110105199003071239"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(texts[i]);
        }
        waitFor(() -> true);
        form.findViewById(R.id.btn_submit).performClick();
        Activity models = Robolectric.buildActivity(InsuranceCarBrandsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView list = ((BaseRefreshRecyclerView) models.findViewById(R.id.rv_car_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.layout_car_brands_item).performClick();
        waitFor(() -> true);
        models.findViewById(R.id.btn_submit).performClick();
        ProgramEditActivity edit = Robolectric.buildActivity(ProgramEditActivity.class,
                shadowOf(models).getNextStartedActivity()).setup().get();
        RecyclerView kinds = ((BaseRefreshRecyclerView) edit.findViewById(R.id.rv_business)).getRefreshableView();
        waitFor(() -> kinds.getAdapter().getItemCount() > 0);
        return edit;
    }

    /**
     * Quotes a car without a record as the given user (password 123456), naming the owner (赵磊,
     * as the car form does) on the quote tab, and quotes the program the program screen suggests.
     * Returns the quote result.
     */
    public static InsuranceQuoteActivity openQuoteResult(String plate, String phone) {
        HomeFragment home = logInFromQuote(plate, phone);
        home.etName.setText("赵磊");
        ProgramEditActivity program = openProgramEdit(home, phone);
        waitFor(() -> program.findViewById(R.id.btn_ok).isShown());
        program.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shadowOf(program).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(InsuranceQuoteActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().get();
    }
}
