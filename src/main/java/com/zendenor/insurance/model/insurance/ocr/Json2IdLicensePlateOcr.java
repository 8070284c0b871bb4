/*
 * Extracts a licence-plate number from an OCR reply as a string, taken from the first entry of
 * data.item_list.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述:json转换成车牌识别
 */
public class Json2IdLicensePlateOcr {
    /**
     * 类描述：转换成车牌识别
     */
    public static String json2IdLicensePlateOcr(JSONObject response) {
        if (null == response || response.isNull("data")) {
            return null;
        }
        try {

            JSONObject data = response.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("item_list");
            // Returns null for an empty list. Only element 0 is read, so any further entries are
            // ignored.
            if (jsonArray.length() == 0) {
                return null;
            }
            JSONObject item = (JSONObject) jsonArray.get(0);
            // isNull is true both for a missing itemstring key and for a JSON null value, so
            // either case falls through to null.
            if (null != item && !item.isNull("itemstring")) {
                return JsonUtils.getStringFromJson(item, "itemstring");
            }

            return null;

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2IdLicensePlateOcr解析车牌识别出错" + e.toString());
            return null;
        }
    }
}
