/*
 * Turns a bank-card OCR reply into display text. Each entry of data.item_list adds one line that
 * pairs its item name with its recognized itemstring.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述:json转换成银行卡识别
 */
public class Json2CreditCardOcr {

    /**
     * 类描述：转换成银行卡识别结果
     */
    public static String json2CreditCardOcr(JSONObject response) {
        // A null response, absent or null data, or an empty item_list gives null. Any parse or
        // cast error is caught, reported and logged, and also gives null.
        if (null == response || response.isNull("data")) {
            return null;
        }
        try {

            JSONObject data = response.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("item_list");
            int size = jsonArray.length();
            if (size == 0) {
                return null;
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < size; i++) {
                JSONObject item = (JSONObject) jsonArray.get(i);
                String itemName = JsonUtils.getStringFromJson(item, "item");
                String itemstring = JsonUtils.getStringFromJson(item, "itemstring");
                // Each entry becomes "name :value" plus "\r\n\n". For example, entries (A, 1) and
                // (B, 2) yield "A :1\r\n\nB :2\r\n\n", with the separator after the last entry
                // too.
                stringBuffer.append(itemName).append(" :").append(itemstring).append("\r\n\n");
            }
            return stringBuffer.toString();

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2CreditCardOcr解析银行卡识别出错" + e.toString());
            return null;
        }
    }
}
