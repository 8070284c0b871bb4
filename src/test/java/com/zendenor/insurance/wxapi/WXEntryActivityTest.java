/*
 * Robolectric tests of WeChat login and binding with no WeChat app present: a package named
 * com.tencent.mm is registered before each test, the intent the app starts toward it is read back
 * as a SendAuth request, and reply builds the answer WeChat would send and starts WXEntryActivity
 * with it. The server field issues an auth code for a chosen openid, so each test decides which
 * WeChat user answers. The first test's openid has no account and is led to binding; the second's
 * is bound to an existing user, who then logs in with it.
 */
package com.zendenor.insurance.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.login;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.startAndOpenUserTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WXEntryActivityTest extends AppTestBase {
    private static final String WECHAT = "com.tencent.mm";

    @Before
    public void installWeChat() {
        // A PackageInfo carrying only the package name is registered with the shadow package
        // manager, so a check for an installed com.tencent.mm finds it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * A WeChat user without an account: WeChat login from the login screen leads to the binding
     * screen, where phone and SMS code create an account whose password is shown.
     */
    @Test
    public void newWeChatUserBindsAPhone() {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        // On the login screen layout_copyright_img is the WeChat login entry; the tap starts an
        // activity in the WeChat package, which sentAuthRequest then reads.
        click(next(FhtLoginActivity.class), R.id.layout_copyright_img);
        // The code is issued for openid oWxNew0001, which no account holds yet, so WXEntryActivity
        // hands over to the binding screen.
        WXEntryActivity entry = reply(sentAuthRequest(), server.issueWeChatCode("oWxNew0001"));
        waitFor(entry::isFinishing);

        WXEntryBindingActivity binding = next(WXEntryBindingActivity.class);
        String phone = "13900139021";
        ((EditText) binding.findViewById(R.id.et_phone)).setText(phone);
        click(binding, R.id.btn_get_sms_code);
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) binding.findViewById(R.id.et_name)).setText("孙丽");
        ((EditText) binding.findViewById(R.id.et_sms_code)).setText(server.smsCode(phone));
        click(binding, R.id.btn_binding);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The generated password is not known to the test, so only the text up to 密码： is compared;
        // the account name is the bound phone number.
        assertTrue(message, message.startsWith("绑定成功，已为您创建账号\n账号：13900139021\n密码："));
        assertEquals("oWxNew0001", FhtLoginHelper.INSTANCE.getFhtUserInfo().getOpenId());
    }

    /**
     * A logged-in user binds WeChat from the user tab, logs out, and logs in again with WeChat
     * from the login screen.
     */
    @Test
    public void loggedInUserBindsWeChatThenLogsInWithIt() {
        server.addUser("13900139022", "pwd222", "周杰");
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        login(next(FhtLoginActivity.class), "13900139022", "pwd222");
        // Pausing and resuming refreshes the user tab, which must show 未绑定微信 (WeChat not bound)
        // for this user.
        home.pause().resume();
        assertTrue(screen(home.get().getWindow().getDecorView()).contains("未绑定微信"));

        click(home.get(), R.id.layout_wechat_info);
        // Binding from the user tab goes through the same auth round trip; a logged-in user gets
        // the toast 微信绑定成功 instead of the binding screen.
        WXEntryActivity entry = reply(sentAuthRequest(), server.issueWeChatCode("oWxOld0002"));
        waitFor(entry::isFinishing);
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        home.pause().resume();
        assertTrue(screen(home.get().getWindow().getDecorView()).contains("已绑定微信"));

        click(home.get(), R.id.layout_exit_app);
        // Logging out starts FhtLoginActivity from the application, so the intent is read from the
        // application's shadow and the screen is built from it.
        ActivityController<FhtLoginActivity> login = Robolectric.buildActivity(FhtLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        click(login.get(), R.id.layout_copyright_img);
        // The same openid now logs in as the user it was bound to.
        entry = reply(sentAuthRequest(), server.issueWeChatCode("oWxOld0002"));
        waitFor(entry::isFinishing);
        assertEquals("13900139022", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
        // Once logged in, resuming the login screen finishes it.
        login.pause().resume();
        assertTrue(login.get().isFinishing());
    }

    /**
     * The request the app handed to WeChat: a SendAuth request for the user's info.
     */
    private static Intent sentAuthRequest() {
        // getNextStartedActivity consumes the intent, so each call sees the next request the app
        // sent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WECHAT, sent.getComponent().getPackageName());
        // The request is rebuilt from the extras and must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(sent.getExtras()).scope);
        return sent;
    }

    /**
     * WeChat's answer to that request: the granted auth code as SendAuth.Resp.toBundle() fills
     * the extras, sent to WXEntryActivity with WeChat's message header and checksum.
     */
    private static WXEntryActivity reply(Intent request, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The state of the request is echoed back, as WeChat does in its answer, so a comparison
        // the app makes with the state it sent will match.
        resp.state = new SendAuth.Req(request.getExtras()).state;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, WECHAT));
        // setup takes the activity through create, start and resume, so it handles this intent at
        // once; callers then wait for it to finish.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}
