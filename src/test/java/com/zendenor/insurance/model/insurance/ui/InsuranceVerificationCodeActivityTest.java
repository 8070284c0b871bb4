/*
 * Robolectric tests that drive the app from the home screen, through registering a new agent, to
 * the program editor and a price quote, checking that the compulsory insurance asks for a check
 * code sent to the owner's phone. registerInBeijing types the plate, registers the agent in 北京 and
 * returns the home fragment that QuoteSteps.openProgramEdit continues from. checkCodeAsked and
 * quoteOpenedBy read what the editor or a check screen starts next. The server field gives the SMS
 * codes by phone number, and the tests take the newest one as the code the app expects.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.fht.account.ui.FhtReOrUpdatePwdActivity;
import com.zendenor.insurance.model.home.HomeFragment;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;
import com.zendenor.insurance.model.home.QuoteSteps;
import com.zendenor.insurance.model.insurance.opencity.ui.OpenCityActivity;
import com.zendenor.insurance.model.insurance.program.ui.ProgramEditActivity;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import me.yokeyword.indexablerv.IndexableLayout;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceVerificationCodeActivityTest extends AppTestBase {

    /**
     * An agent of 北京 quotes a car whose owner phone is left empty: the owner's phone is verified
     * by SMS, then the compulsory insurance asks for the check code sent to it; a wrong code is
     * refused, the right one gives the quote.
     */
    @Test
    public void ownerPhoneAndCheckCodeLeadToTheQuote() {
        // The empty owner phone is what makes the OK tap below open InsurancePhoneActivity instead
        // of a quote; the second test passes a number and goes straight on.
        ProgramEditActivity edit = QuoteSteps.openProgramEdit(registerInBeijing("京A12345", "13900139101"), "");
        click(edit, R.id.btn_ok);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        InsurancePhoneActivity phone = next(InsurancePhoneActivity.class);
        assertTrue(screen(phone.getWindow().getDecorView()).contains("京A12345"));
        String owner = "13911112222";
        phone.etPhone.setText(owner);
        phone.btnGetSmsCode.performClick();
        // The owner's phone is verified with the code the server recorded for that number, read
        // only once waitFor has seen it.
        waitFor(() -> server.smsCode(owner) != null);
        phone.etSmsCode.setText(server.smsCode(owner));
        phone.btnSubmit.performClick();
        // The check screen is taken only after the phone screen is finishing, so the activity
        // started by the phone submit is the one handed on.
        waitFor(phone::isFinishing);

        InsuranceVerificationCodeActivity check = next(InsuranceVerificationCodeActivity.class);
        assertTrue(screen(check.getWindow().getDecorView()).contains("京A12345"));
        // Read before the wrong try: the newest code sent to the owner at this point is the one
        // this check screen expects, and the test types it in on the second try.
        String code = server.smsCode(owner);
        // 000000 is not the code that was sent, so the alerter must say 交强险验证码错误 (compulsory
        // insurance code wrong) and no next screen may be started.
        check.etSmsCode.setText("000000");
        check.btnSubmit.performClick();
        waitFor(() -> check.findViewById(R.id.base_alerter) != null);
        assertEquals("交强险验证码错误", ((TextView) check.findViewById(R.id.base_alerter_text)).getText().toString());
        assertNull(shadowOf(check).peekNextStartedActivity());

        check.etSmsCode.setText(code);
        check.btnSubmit.performClick();
        InsuranceQuote quote = quoteOpenedBy(check);
        // 950 is the compulsory premium the test expects; a total above it shows business
        // insurance is priced as well.
        assertEquals(950, quote.getVtrafficPremium(), 0.001);
        assertTrue(quote.getPremium() > quote.getVtrafficPremium());
    }

    /**
     * In 北京 business insurance alone is priced at once; with the compulsory one each quote gets
     * its own code, and the code of an earlier quote is refused.
     */
    @Test
    public void checkCodeIsAskedForTheCompulsoryAndHoldsForItsQuoteOnly() {
        String owner = "13911113333";
        // With the owner phone given, no phone screen comes between the editor and the quote or
        // check screen.
        ProgramEditActivity edit = QuoteSteps.openProgramEdit(registerInBeijing("京A54321", "13900139102"), owner);
        Spinner compulsory = edit.findViewById(R.id.acs_insure_select);
        // Position 1 of the compulsory selector leaves the compulsory insurance out, so the quote
        // opens at once with a compulsory premium of 0; setting position 0 below takes it back in.
        compulsory.setSelection(1);
        click(edit, R.id.btn_ok);
        assertEquals(0, quoteOpenedBy(edit).getVtrafficPremium(), 0.001);

        compulsory.setSelection(0);
        // Each OK tap asks for a fresh code and opens a check screen; next takes the first one
        // away so the screen opened by the second tap is the one tested.
        String first = checkCodeAsked(edit, owner);
        next(InsuranceVerificationCodeActivity.class);
        assertNotEquals(first, checkCodeAsked(edit, owner));
        InsuranceVerificationCodeActivity second = next(InsuranceVerificationCodeActivity.class);
        // The code of the first request is refused on the second check screen, while the newest
        // code is accepted.
        second.etSmsCode.setText(first);
        second.btnSubmit.performClick();
        waitFor(() -> second.findViewById(R.id.base_alerter) != null);
        assertNull(shadowOf(second).peekNextStartedActivity());
        second.etSmsCode.setText(server.smsCode(owner));
        second.btnSubmit.performClick();
        assertEquals(950, quoteOpenedBy(second).getVtrafficPremium(), 0.001);
    }

    /**
     * From the start: the quote tab asks for a login, where a new agent registers in 北京; back on
     * the quote tab the owner's name is typed.
     */
    private static HomeFragment registerInBeijing(String plate, String phone) {
        ActivityController<HomeFragmentsActivity> app = Robolectric.buildActivity(HomeFragmentsActivity.class).setup();
        HomeFragment home = (HomeFragment) app.get().getSupportFragmentManager().getFragments().get(0);
        InputView input = home.getView().findViewById(R.id.input_view_car);
        // Each character of the plate goes to its own field of the InputView; 京A12345 fills fields
        // 0 to 6 with 京, A, 1, 2, 3, 4, 5.
        for (int i = 0; i < plate.length(); i++) {
            input.setFieldText(i, plate.substring(i, i + 1));
        }
        // Quoting without a logged-in agent starts FhtLoginActivity; the home activity is paused
        // as if covered, and the login activity is built from the intent it started.
        home.getView().findViewById(R.id.btn_quote).performClick();
        app.pause();
        ActivityController<FhtLoginActivity> login = Robolectric.buildActivity(FhtLoginActivity.class,
                shadowOf(app.get()).getNextStartedActivity()).setup();
        click(login.get(), R.id.btn_register_go);
        FhtReOrUpdatePwdActivity register = next(FhtReOrUpdatePwdActivity.class);
        click(register, R.id.et_area);
        OpenCityActivity cities = next(OpenCityActivity.class);
        RecyclerView all = ((IndexableLayout) cities.findViewById(R.id.rv_city)).getRecyclerView();
        // The search is typed only after the full city list has items, and the search list must
        // narrow to exactly one row for bj.
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        ((EditText) cities.findViewById(R.id.base_et_search)).setText("bj");
        RecyclerView found = ((BaseRefreshRecyclerView) cities.findViewById(R.id.rv_search_city)).getRefreshableView();
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        // The search list is measured and laid out by hand so that its single row exists as child
        // 0 and can be tapped; 480 by 4000 pixels leaves room for it.
        found.measure(0, 0);
        found.layout(0, 0, 480, 4000);
        found.getChildAt(0).performClick();
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        click(register, R.id.btn_get_sms_code);
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_name)).setText("周斌");
        ((EditText) register.findViewById(R.id.et_sms_code)).setText(server.smsCode(phone));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.et_pwd_again)).setText("abc123");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        // Pausing and resuming the login screen, then the home activity, brings the new account
        // back to the quote tab, which must show the region picked at registration.
        login.pause().resume();
        app.resume();
        assertTrue(screen(home.getView()).contains("北京市 北京市"));
        ((EditText) home.getView().findViewById(R.id.et_name)).setText("赵磊");
        return home;
    }

    /**
     * Taps quote on the program editor; the answer asks for the check code, sent to the owner.
     */
    private static String checkCodeAsked(Activity edit, String owner) {
        // The newest code before the tap is kept so the assertion below proves the tap sent a new
        // one.
        String before = server.smsCode(owner);
        click(edit, R.id.btn_ok);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        String code = server.smsCode(owner);
        assertNotEquals(before, code);
        return code;
    }

    private static InsuranceQuote quoteOpenedBy(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, unlike peekNextStartedActivity
        // above, so a later call sees only screens started after it; the quote travels as a
        // parcelable under bundle_data_key_premium_calculation_info.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceQuoteActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("bundle_data_key_premium_calculation_info");
    }
}
