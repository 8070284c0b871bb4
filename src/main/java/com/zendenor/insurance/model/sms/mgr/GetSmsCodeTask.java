/*
 * Posts a phone number and SMS type as JSON to the send-code endpoint and turns the JSON reply
 * into an SMSInfo. The base task supplies the URL, body and parser through initAction, initParams
 * and parseResponse, so both setters must be called before the task runs.
 */
package com.zendenor.insurance.model.sms.mgr;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.sms.vo.SMSInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 获取短信验证码
 */

public class GetSmsCodeTask extends OkHttpFhtPostJsonTask<SMSInfo> {
    private String mobilePhone;
    private String smsType;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject param = new JSONObject();
            // JSONObject.put with a null value removes the key, so an unset phone or type is left
            // out of the body rather than sent as null.
            param.put("mobilePhone", mobilePhone);
            param.put("smsType", smsType);
            return param;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected SMSInfo parseResponse(JSONObject resultJson) {
        return Json2SMSInfo.json2SMSInfo(resultJson);
    }

    @Override
    protected String initAction() {
        return "https://api.example/console/user/phone/sendSMSCode";
    }
}
