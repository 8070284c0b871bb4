/*
 * Links a WeChat openId to the account that is logged in now, using that session's token. Success
 * is a Boolean taken from the response code, not from the body.
 */
package com.zendenor.insurance.wxapi;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class WXEntryOldUserBindingTask extends OkHttpFhtPostJsonTask<Boolean> {
    private String openId;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }


    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // The token and openId are added only while a user is logged in. Otherwise an error is
            // logged and an empty JSON object is still returned as the body.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
                params.put("openId", this.openId);
            }else {
                LogUtils.e("微信老用户绑定失败 token null");
            }
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject rtnResponseJson) {
        // The reply body is ignored; only an inherited result code of 0 counts as success.
        return getResCode()==0;
    }

    @Override
    protected String initAction() {
        return "https://api.carinsure.example/console/user/phone/tokenCheck/wechatBindAccount";
    }
}
