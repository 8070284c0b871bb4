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
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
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
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13800138000", "123456");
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

    /**
     * A sales manager sees the money rows (commission, bank card still unbound); a user without a
     * role, logged in after the exit row, sees neither.
     */
    @Test
    public void moneyRowsFollowTheRole() {
        server.addUser("13777010001", "pwd701", "钱程");
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13800138001", "123456");
        String shown = screen(home.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("服务经理") && shown.contains("佣金提现") && shown.contains("未绑定"));

        click(home.get(), R.id.layout_exit_app);
        login(next(FhtLoginActivity.class), "13777010001", "pwd701");
        home.pause().resume();
        shown = screen(home.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("贵宾车主"));
        assertFalse(shown, shown.contains("佣金提现"));
        assertEquals(View.GONE, home.get().findViewById(R.id.layout_bank_card_binding).getVisibility());
    }

    /**
     * "检查更新" asks the upgrade service, which answers with a toast that there is no new version.
     */
    @Test
    public void versionCheckSaysThereIsNoNewVersion() {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_version_info);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.get().findViewById(R.id.rl_version).getVisibility());
    }
}
