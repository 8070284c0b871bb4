/*
 * Checks a WeChat openId against the server: the JSON body holds only the openId, and the reply
 * becomes a FhtUserInfo through Json2FhtUserInfo. That call also gets the context and the password
 * set through setPwd. The openId, context and password must be set before the task runs, because
 * the hook methods read them.
 */
package com.zendenor.insurance.wxapi;

import android.content.Context;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.mgr.Json2FhtUserInfo;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class WXEntryLoginTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    private String openId;
    private Context context;
    private String pwd;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("openId", openId);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected String initAction() {
        return "https://api.carinsure.example/console/user/phone/checkOpenIdExist";
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject rtnResponseJson) {
        // pwd is never part of the request; it reaches only the converter, together with the
        // reply.
        return Json2FhtUserInfo.json2FhtUserInfo(context, rtnResponseJson, pwd);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
