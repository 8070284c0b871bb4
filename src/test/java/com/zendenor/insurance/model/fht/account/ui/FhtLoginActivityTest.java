package com.zendenor.insurance.model.fht.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FhtLoginActivityTest extends AppTestBase {

    /**
     * Starts the app at its launcher and opens the user tab, whose rows lead to the login screen.
     */
    public static ActivityController<HomeFragmentsActivity> startAndOpenUserTab() {
        ActivityController<HomeFragmentsActivity> home = Robolectric.buildActivity(HomeFragmentsActivity.class).setup();
        TabLayout tabs = home.get().findViewById(R.id.tab_home_fragments);
        tabs.getTabAt(2).select();
        waitFor(() -> home.get().findViewById(R.id.layout_user_name) != null);
        return home;
    }

    /**
     * Starts the app, logs in from the user tab's name row and shows the tab again.
     */
    public static ActivityController<HomeFragmentsActivity> logInFromUserTab(String phone, String password) {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        login(next(FhtLoginActivity.class), phone, password);
        home.pause().resume();
        return home;
    }

    /**
     * The activity the app started last (from an activity or from the app context), built and shown.
     */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Taps the view, then lets the main looper run what the tap posted (ButterKnife takes the
     * next tap only after that).
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in on the login screen with the given phone and password.
     */
    public static void login(FhtLoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /**
     * From the start: the user tab's name row opens the login screen; empty fields are refused
     * on the screen, a wrong password by the server, the right one logs in and closes the screen.
     */
    @Test
    public void logsInWithPhoneAndPassword() {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        FhtLoginActivity login = next(FhtLoginActivity.class);
        EditText phone = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);

        phone.setText("");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", String.valueOf(phone.getError()));
        assertEquals("请输入密码", String.valueOf(password.getError()));

        phone.setText("13800138000");
        password.setText("654321");
        click(login, R.id.btn_login);
        waitFor(() -> password.getError() != null);
        assertEquals("密码错误", String.valueOf(password.getError()));
        assertFalse(FhtLoginHelper.INSTANCE.isFhtUserLogin());

        login(login, "13800138000", "123456");
        assertTrue(FhtLoginHelper.INSTANCE.isFhtUserLogin());
        assertEquals("13800138000", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
    }
}
