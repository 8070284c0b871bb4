/*
 * Builds an SMSInfo from the send-code response by copying eight string fields out of its "data"
 * object. The result is null for a null response, a missing or JSON-null "data", or any error
 * while parsing, so callers need to handle null in each of these cases.
 */
package com.zendenor.insurance.model.sms.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.sms.vo.SMSInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 解析短信验证码
 */

public class Json2SMSInfo {
    public static SMSInfo json2SMSInfo(JSONObject sourceJsonObj) {
        // isNull is true both when "data" is absent and when it holds JSON null, so both end here
        // before any parsing.
        if (sourceJsonObj == null || sourceJsonObj.isNull("data")) {
            return null;
        }
        SMSInfo smsInfo = null;
        try {
            // getJSONObject throws if "data" is not an object, for example a string; the catch
            // below turns that into a null result.
            JSONObject jsonObject = sourceJsonObj.getJSONObject("data");
            String sms_appCode = JsonUtils.getStringFromJson(jsonObject, "appCode");
            String sms_code = JsonUtils.getStringFromJson(jsonObject, "code");
            String sms_content = JsonUtils.getStringFromJson(jsonObject, "content");
            String sms_mobilePhone = JsonUtils.getStringFromJson(jsonObject, "mobilePhone");
            String sms_name = JsonUtils.getStringFromJson(jsonObject, "name");
            String sms_product = JsonUtils.getStringFromJson(jsonObject, "product");
            String sms_smsType = JsonUtils.getStringFromJson(jsonObject, "smsType");
            // The template code is read from the response key "sms_templateCode", not
            // "templateCode".
            String sms_templateCode = JsonUtils.getStringFromJson(jsonObject, "sms_templateCode");
            smsInfo = new SMSInfo();
            smsInfo.setAppCode(sms_appCode);
            smsInfo.setCode(sms_code);
            smsInfo.setContent(sms_content);
            smsInfo.setMobilePhone(sms_mobilePhone);
            smsInfo.setName(sms_name);
            smsInfo.setProduct(sms_product);
            smsInfo.setSms_templateCode(sms_templateCode);
            smsInfo.setSmsType(sms_smsType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2SMSInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
            return null;
        }
        return smsInfo;
    }
}
