/*
 * Sends name, phone, SMS code, SMS type and openId to the bind-account endpoint and turns the
 * reply into a FhtUserInfo. Callers fill the fields through the setters before the task runs.
 * initParams reads them to build the JSON body, and initAction gives the endpoint. parseResponse
 * passes the reply, the context and the stored password to Json2FhtUserInfo.
 */
package com.zendenor.insurance.wxapi;

import android.content.Context;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.mgr.Json2FhtUserInfo;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class WXEntryBindingTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    private String name;
    private String code;
    private String mobilePhone;
    private String openId;
    private String smsType;
    private Context context;
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    protected JSONObject initParams() {
        try {
            // A field that was never set is null, and JSONObject.put with a null value removes the
            // key, so that field is left out of the body. The password is not sent.
            JSONObject params = new JSONObject();
            params.put("code", code);
            params.put("mobilePhone", mobilePhone);
            params.put("openId", openId);
            params.put("smsType", smsType);
            params.put("userName", name);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected String initAction() {
        return "https://api.carinsure.example/console/user/phone/wechatBindAccount";
    }


    @Override
    protected FhtUserInfo parseResponse(JSONObject rtnResponseJson) {
        return Json2FhtUserInfo.json2FhtUserInfo(context, rtnResponseJson, password);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
