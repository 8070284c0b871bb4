/*
 * Receives the WeChat client's reply to a payment request and forwards it to the shared
 * WeiXinPayHandle. The SDK's handleIntent parses the launching intent and calls back onReq or
 * onResp on this activity. Pay responses are passed on as their error code, and the activity then
 * closes.
 */
package com.zendenor.insurance.model.pay.weixin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.model.pay.weixin.mgr.WeiXinPayHandle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WeiXinPayCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WeiXinPayHandle.getInstance() != null) {
            // handleIntent parses the intent from WeChat and calls onReq or onResp on this
            // activity.
            WeiXinPayHandle.getInstance().getWXApi().handleIntent(getIntent(), this);
        } else {
            // Without an initialised handle there is nothing to deliver the result to, so the
            // activity closes at once.
            this.finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest delivery rather than the one
        // that first started the activity.
        setIntent(intent);
        if (WeiXinPayHandle.getInstance() != null) {
            WeiXinPayHandle.getInstance().getWXApi().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.e("baseResp1" + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.e("baseResp" + baseResp.getType());
        // Only payment responses are forwarded; other response types are logged and ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (WeiXinPayHandle.getInstance() == null) {
                return;
            }
            if (baseResp.errStr != null) {
                LogUtils.e("微信支付失败" + baseResp.errStr);
            }
            WeiXinPayHandle.getInstance().onResp(baseResp.errCode);
            // Closes right after forwarding, so the user returns to the screen that started the
            // payment.
            this.finish();

        }
    }
}
