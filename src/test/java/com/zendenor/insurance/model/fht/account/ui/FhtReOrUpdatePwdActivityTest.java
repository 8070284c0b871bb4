/*
 * Drives the one screen that serves both registration and password reset, reached from the login
 * screen by one of two buttons. The helpers imported from FhtLoginActivityTest start the app, tap
 * a view and build whichever activity was started last, checking its class. Registration picks an
 * area on OpenCityActivity, reads the SMS code back from the test server, is first refused for
 * mismatched passwords and then logs the new user in. Reset needs the user on the server before
 * the screen opens. cityRow forces a layout so that the list has child rows to scan.
 */
package com.zendenor.insurance.model.fht.account.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.opencity.ui.OpenCityActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.indexablerv.IndexableLayout;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.startAndOpenUserTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FhtReOrUpdatePwdActivityTest extends AppTestBase {

    /**
     * From the start: login screen → register; the open city is searched by its initials on the
     * open-city list, the SMS code comes from the server; registering logs the new user in.
     */
    @Test
    public void registersWithSmsCodeAndOpenCity() {
        // Register mode is told apart from reset mode only by the submit button's label.
        FhtReOrUpdatePwdActivity register = openFromLogin(R.id.btn_register_go);
        assertEquals("注册", ((Button) register.findViewById(R.id.btn_register)).getText().toString());

        click(register, R.id.et_area);
        // Tapping the area field starts the city list; next asserts that this is the activity
        // started.
        OpenCityActivity cities = next(OpenCityActivity.class);
        RecyclerView list = ((IndexableLayout) cities.findViewById(R.id.rv_city)).getRecyclerView();
        // Waits for the full list to show a known city, so the data has loaded before the search
        // field is typed into.
        waitFor(() -> cityRow(list, "广州市") != null);
        ((EditText) cities.findViewById(R.id.base_et_search)).setText("sz");
        RecyclerView found = ((BaseRefreshRecyclerView) cities.findViewById(R.id.rv_search_city)).getRefreshableView();
        // Typing the initials must narrow the search list to exactly one row, the wanted city.
        waitFor(() -> found.getAdapter().getItemCount() == 1 && cityRow(found, "深圳市") != null);
        cityRow(found, "深圳市").performClick();
        // Tapping the row finishes the city screen at once, and the area field gets the province
        // and city joined by one space.
        assertTrue(cities.isFinishing());
        assertEquals("广东省 深圳市", text(register, R.id.et_area));

        String phone = "13900139001";
        fill(register, R.id.et_phone, phone);
        click(register, R.id.btn_get_sms_code);
        // The code is read from the test server, not from the screen; it is non-null once the
        // request has reached the server.
        waitFor(() -> server.smsCode(phone) != null);
        // The send button stays disabled after a code has been sent.
        assertFalse(register.findViewById(R.id.btn_get_sms_code).isEnabled());
        fill(register, R.id.et_name, "李明");
        fill(register, R.id.et_sms_code, server.smsCode(phone));
        fill(register, R.id.et_pwd, "abc123");
        // The confirmation differs in its last character, so the screen rejects the form itself
        // with an error on that field.
        fill(register, R.id.et_pwd_again, "abc124");
        click(register, R.id.btn_register);
        assertEquals("两次输入的密码不一致", String.valueOf(((EditText) register.findViewById(R.id.et_pwd_again)).getError()));

        fill(register, R.id.et_pwd_again, "abc123");
        click(register, R.id.btn_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration leaves the user logged in, with the phone as user code and the
        // picked city as open city.
        assertEquals(phone, FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
        assertEquals("深圳市", FhtLoginHelper.INSTANCE.getFhtUserInfo().getOpenCity().getCityName());
    }

    /**
     * From the start: login screen → forgotten password; the new password is set with an SMS
     * code and the user is logged in.
     */
    @Test
    public void resetsForgottenPassword() {
        String phone = "13900139002";
        // Seeds an account with an old password, since a reset only works for a phone the server
        // knows.
        server.addUser(phone, "old123", "王芳");
        FhtReOrUpdatePwdActivity reset = openFromLogin(R.id.btn_forget_password);
        // In reset mode the name field is hidden, so the test never fills it.
        assertEquals(View.GONE, reset.findViewById(R.id.et_name).getVisibility());

        fill(reset, R.id.et_phone, phone);
        click(reset, R.id.btn_get_sms_code);
        waitFor(() -> server.smsCode(phone) != null);
        fill(reset, R.id.et_sms_code, server.smsCode(phone));
        fill(reset, R.id.et_pwd, "new456");
        fill(reset, R.id.et_pwd_again, "new456");
        // The same submit button is used in reset mode; success closes the screen and shows its
        // own toast.
        click(reset, R.id.btn_register);
        waitFor(reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
    }

    /**
     * Goes user tab, then login screen, then the given button; each next asserts the class of the
     * activity just started.
     */
    private static FhtReOrUpdatePwdActivity openFromLogin(int button) {
        click(startAndOpenUserTab().get(), R.id.layout_user_name);
        click(next(FhtLoginActivity.class), button);
        return next(FhtReOrUpdatePwdActivity.class);
    }

    /**
     * Returns the row whose city-name text equals city exactly, or null, so that it can serve as a
     * waitFor condition.
     */
    private static View cityRow(RecyclerView list, String city) {
        // A RecyclerView only creates child rows after measure and layout, which do not happen on
        // their own here.
        list.measure(0, 0);
        // Only rows that fit in 480 by 4000 pixels are laid out; a city further down is not found
        // and gives null.
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (name != null && city.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Sets the field's text directly; no key events are sent.
     */
    private static void fill(FhtReOrUpdatePwdActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads back what the screen wrote into the field, as used for the area check.
     */
    private static String text(FhtReOrUpdatePwdActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
