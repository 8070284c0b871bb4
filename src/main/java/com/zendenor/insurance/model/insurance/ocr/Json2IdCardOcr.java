/*
 * Builds an IdCardOcr from an identity-card OCR reply by copying the name and id strings of its
 * data object; nothing else in the reply is read.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 类描述:json转换成身份证实体
 */
public class Json2IdCardOcr {
    /**
     * 类描述：转换成身份证识别结果
     */
    public static IdCardOcr json2IdCardOcr(JSONObject response) {
        // A null response, or data that is missing or null, gives null. An exception while reading
        // is reported to crash reporting, logged and also yields null.
        if (null == response || response.isNull("data")) {
            return null;
        }
        try {

            JSONObject data = response.getJSONObject("data");
            String name = JsonUtils.getStringFromJson(data, "name");
            String id = JsonUtils.getStringFromJson(data, "id");
            IdCardOcr idCardOcr = new IdCardOcr();
            idCardOcr.setName(name);
            idCardOcr.setId(id);
            return idCardOcr;

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2IdCardOcr解析身份证识别出错" + e.toString());
            return null;
        }
    }
}
