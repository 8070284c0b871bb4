package com.zendenor.insurance.model.fht.my.ui;

import android.view.View;
import android.widget.EditText;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.login;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.startAndOpenUserTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UserFragmentTest extends AppTestBase {

    /**
     * Logged in from the user tab, the login times out on the server: the next call answers 6,
     * the login screen opens and stays open, and logging in again works.
     */
    @Test
    public void logsInAgainWhenTheServerSaysTheLoginTimedOut() {
        server.addUser("13900139011", "pwd111", "赵强");
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        login(next(FhtLoginActivity.class), "13900139011", "pwd111");
        String oldToken = FhtLoginHelper.INSTANCE.getToken();

        server.expireTokens();
        click(home.get(), R.id.layout_user_info);
        next(UserInfoActivity.class);
        waitFor(() -> !FhtLoginHelper.INSTANCE.isFhtUserLogin());
        FhtLoginActivity login = next(FhtLoginActivity.class);
        assertFalse(login.isFinishing());

        login(login, "13900139011", "pwd111");
        assertTrue(FhtLoginHelper.INSTANCE.isFhtUserLogin());
        assertNotEquals(oldToken, FhtLoginHelper.INSTANCE.getToken());
    }

    /**
     * The exit row logs the user out and opens the login screen with the last phone filled in;
     * back on the user tab it asks to log in again.
     */
    @Test
    public void logsOutFromTheUserTab() {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        login(next(FhtLoginActivity.class), "13800138000", "123456");
        home.pause().resume();
        assertTrue(screen(home.get().getWindow().getDecorView()).contains("业务总监"));

        click(home.get(), R.id.layout_exit_app);
        assertFalse(FhtLoginHelper.INSTANCE.isFhtUserLogin());
        FhtLoginActivity login = next(FhtLoginActivity.class);
        assertFalse(login.isFinishing());
        assertEquals("13800138000", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        login.finish();
        home.pause().resume();
        assertTrue(screen(home.get().getWindow().getDecorView()).contains("请登录"));
        assertEquals(View.GONE, home.get().findViewById(R.id.layout_exit_app).getVisibility());
    }
}
