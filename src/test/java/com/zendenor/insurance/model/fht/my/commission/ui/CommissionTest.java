/*
 * Covers the commission screens of three test accounts, each reached by logging in through
 * logInFromUserTab and tapping a row on the user tab. Withdrawing sends the amount to review: the
 * shown amount drops to 0, and after a refresh the list shows the review line with the old amount.
 * The notice list holds two entries whose view button starts a web page activity; only its intent
 * is checked. The last test destroys the screen while a withdrawal request is still open and lets
 * the answer arrive afterwards.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.WebViewActivity;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommissionTest extends AppTestBase {

    /**
     * The business manager withdraws his team bonus: the amount goes to 0, the status says it is
     * under review, and the refreshed list shows the bonus as waiting for review.
     */
    @Test
    public void withdrawsAndListsTheCommission() {
        // The activity is built from the started intent rather than through next, since the
        // controller is needed for pause, resume and destroy.
        ActivityController<CommissionFragments> controller = openCommission("13800138000");
        CommissionFragments commission = controller.get();
        View button = commission.findViewById(R.id.btn_withdraw);
        // Both the button and the bonus row must be shown before the figures are read.
        waitFor(() -> button.isShown() && screen(commission.getWindow().getDecorView()).contains("团队出单奖励"));
        // The amount is kept from before the withdrawal so it can be matched on the review line
        // later.
        String amount = ((TextView) commission.findViewById(R.id.tv_commission_money)).getText().toString();
        String shown = screen(commission.getWindow().getDecorView());
        for (String text : new String[]{"业务总监：张伟", "已过审", "团队出单奖励"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }

        click(commission, R.id.btn_withdraw);
        waitFor(() -> "提现申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Done means the loading view is gone and the withdraw button is hidden again.
        waitFor(() -> !commission.findViewById(R.id.commission_loading).isShown() && !button.isShown());
        controller.pause().resume();
        ((TabLayout) commission.findViewById(R.id.tabs)).getTabAt(1).select();
        click(commission, R.id.iv_refresh);
        // (?s) lets .* cross lines, so the review caption and a later waiting-for-review status
        // may sit on different lines, in that order.
        waitFor(() -> screen(commission.getWindow().getDecorView()).matches("(?s).*提现审核中：.*待审核.*"));
        shown = screen(commission.getWindow().getDecorView());
        assertTrue(shown, shown.contains("提现审核中：" + amount + "元"));
        // The withdrawal takes the whole amount, leaving 0.
        assertEquals("0", ((TextView) commission.findViewById(R.id.tv_commission_money)).getText().toString());
        assertFalse(shown, shown.contains("已过审"));
    }

    /** The notices for the salesman's city and the whole country; 查看 opens the notice's page. */
    @Test
    public void listsNoticesAndOpensOne() {
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13800138001", "123456");
        click(home.get(), R.id.layout_commission_notice);
        CommissionNoticeActivity notice = next(CommissionNoticeActivity.class);
        RecyclerView list = ((BaseRefreshRecyclerView) notice.findViewById(R.id.rv_rescue)).getRefreshableView();
        // Exactly two notices are expected: one for the salesman's city and one for the whole
        // country.
        waitFor(() -> list.getChildCount() == 2);
        String shown = screen(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains("佣金到账通知") && shown.contains("深圳鹏程汽车服务有限公司"));

        // The first row's view button starts WebViewActivity; the URL in its data carries the
        // notice id and grade type.
        list.getChildAt(0).findViewById(R.id.btn_view).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/manager/announcement/showAnnouncement?id=2&gradeType=2", page.getDataString());
    }

    /** Leaving the withdraw screen before the answer to 提现 comes back leaves the app running. */
    @Test
    public void leavingBeforeTheWithdrawAnswerKeepsTheAppRunning() {
        ActivityController<CommissionFragments> controller = openCommission("13800138002");
        View button = controller.get().findViewById(R.id.btn_withdraw);
        waitFor(button::isShown);
        // The tap sends the withdrawal request, and the screen is destroyed before any answer is
        // delivered.
        button.performClick();
        controller.pause().stop().destroy();
        // No running calls on the OkHttp dispatcher means the answer has come back.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Running what was posted to the main looper delivers the answer's callbacks after the
        // screen is gone; the test fails only if that throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the me tab and opens the commission screen from its row. */
    private static ActivityController<CommissionFragments> openCommission(String phone) {
        // Every commission account shares this password on the test server.
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab(phone, "123456");
        click(home.get(), R.id.layout_commission);
        return Robolectric.buildActivity(CommissionFragments.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }
}
