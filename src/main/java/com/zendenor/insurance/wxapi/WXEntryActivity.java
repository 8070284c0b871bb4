/*
 * Receives WeChat SDK callbacks for login and share and drives the login chain that follows.
 * onCreate hands the incoming intent to the application's shared API object, which reports back
 * through onResp. A successful login reply carries an auth code that wxEntryGetOpenIdTask
 * exchanges for an openId. fhtLoginTask then logs in with that openId, and its result code plus
 * the current login state decide whether wXEntryOldUserBindingTask binds the openId to the
 * logged-in account or WXEntryBindingActivity is opened. The openId field carries the value
 * between these steps, and each branch from onResp ends in finish(), directly or from a later task
 * callback.
 */
package com.zendenor.insurance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.utils.SharedUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared with baseResp.getType() in onResp to tell a login reply from a share reply; any
     * other type takes the error branches.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * Set when wxEntryGetOpenIdTask succeeds, then read by the login callback, the binding
     * callback and wxEntryBinding.
     */
    private String openId;
    private WxEntryGetOpenIdTask wxEntryGetOpenIdTask = new WxEntryGetOpenIdTask() {
        @Override
        public void onSuccess(String s) {
            // A null or empty openId counts as failure: the error toast shows and the activity
            // closes.
            if (!TextUtils.isEmpty(s)) {
                /*获取openId成功,发起登陆请求*/
                WXEntryActivity.this.openId = s;
                fhtLoginTask.setContext(WXEntryActivity.this);
                fhtLoginTask.setOpenId(s);
                // The password is cleared so the login request goes out with the openId alone.
                fhtLoginTask.setPwd(null);
                fhtLoginTask.execPostJson();
            } else {
                Toast.makeText(WXEntryActivity.this, getString(R.string.login_wechat_login_error), Toast
                        .LENGTH_LONG).show();
                WXEntryActivity.this.finish();
            }
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(WXEntryActivity.this, getString(R.string.login_wechat_login_error), Toast
                    .LENGTH_LONG).show();
            WXEntryActivity.this.finish();
        }
    };
    private WXEntryOldUserBindingTask wXEntryOldUserBindingTask = new WXEntryOldUserBindingTask() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            // Only a true result updates the in-memory user and saved login info; the server's
            // description is shown as a toast either way.
            if (aBoolean) {
                if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    FhtLoginHelper.INSTANCE.getFhtUserInfo().setOpenId(WXEntryActivity.this.openId);
                }
                // Saves the openId through SharedUtils with its other two arguments left null.
                SharedUtils.putLoginInfo(WXEntryActivity.this, null, null, WXEntryActivity.this.openId);
            }
            Toast.makeText(WXEntryActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
            WXEntryActivity.this.finish();
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(WXEntryActivity.this, msg, Toast.LENGTH_LONG).show();
            WXEntryActivity.this.finish();
        }
    };
    private WXEntryLoginTask fhtLoginTask = new WXEntryLoginTask() {
        @Override
        public void onSuccess(FhtUserInfo fhtUserInfo) {
            // Result code 1 with a logged-in user binds the openId to that account; code 1 with
            // nobody logged in opens the binding screen; any other code just finishes, with an
            // error toast only when no user info came back.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin() && fhtLoginTask.getResCode() == 1) {
                wXEntryOldUserBindingTask.setOpenId(WXEntryActivity.this.openId);
                wXEntryOldUserBindingTask.setContext(WXEntryActivity.this);
                wXEntryOldUserBindingTask.execPostJson();
            } else if (fhtLoginTask.getResCode() == 1) {
                wxEntryBinding();
            } else {
                if (fhtUserInfo == null) {
                    Toast.makeText(WXEntryActivity.this, getString(R.string.login_wechat_login_error),
                            Toast.LENGTH_LONG).show();
                    WXEntryActivity.this.finish();
                } else {
                    WXEntryActivity.this.finish();
                }
            }
        }

        @Override
        public void onError(String msg) {
            Toast.makeText(WXEntryActivity.this, msg, Toast.LENGTH_LONG).show();
            WXEntryActivity.this.finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        // Relies on the application having created mWxApi before this activity starts;
        // handleIntent then calls onReq or onResp on this activity.
        FhtMallApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The code and type are joined with no separator, so errCode 0 with type 1 logs as "01".
        LogUtils.e("WXEntryActivity error_code:---->" + baseResp.errCode + baseResp.getType());
        int type = baseResp.getType();

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_SHARE) { //分享
                    finish();
                } else if (type == RETURN_MSG_TYPE_LOGIN) { //登录
                    // The cast to SendAuth.Resp is made only inside the login-type branch.
                    String code = ((SendAuth.Resp) baseResp).code;
                    wxEntryGetOpenIdTask.setCode(code);
                    wxEntryGetOpenIdTask.execPostJson();
                } else {
                    Toast.makeText(this, getString(R.string.login_wechat_login_error), Toast
                            .LENGTH_LONG).show();
                    finish();
                }
                break;
            // A cancel shows a type-specific toast for share or login; any other type finishes
            // without a message.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == RETURN_MSG_TYPE_SHARE) { //分享
                    Toast.makeText(this, getString(R.string.share_wechat_cancel), Toast.LENGTH_LONG).show();
                }
                if (type == RETURN_MSG_TYPE_LOGIN) { //登录
                    Toast.makeText(this, getString(R.string.login_wechat_login_cancel), Toast.LENGTH_LONG)
                            .show();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, getString(R.string.login_wechat_login_refuse), Toast.LENGTH_LONG)
                        .show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
            // Unsupported and unknown codes show the share error string for both share and login
            // before closing.
            default:
                if (type == RETURN_MSG_TYPE_SHARE) { //分享
                    Toast.makeText(this, getString(R.string.share_wechat_error), Toast.LENGTH_LONG).show();
                }
                if (type == RETURN_MSG_TYPE_LOGIN) { //登录
                    Toast.makeText(this, getString(R.string.share_wechat_error), Toast.LENGTH_LONG).show();
                }
                finish();
        }
    }

    /**
     * The bundle key must match the one WXEntryBindingActivity.getBundleData reads; finishing here
     * keeps the back button from returning to this screen.
     */
    void wxEntryBinding() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data_key_wechat_open_id", openId);
        Intent intent = new Intent(this, WXEntryBindingActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
