/*
 * Maps the item/itemstring pairs of a vehicle-license OCR reply onto a DrivingLicenseOcr by
 * matching each item name against six fixed labels. DrivingLicenseOcrTask passes in the item_list
 * array it extracted from the reply.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述:json转换成行驶证识别结果
 */
public class Json2DrivingLicenseOcr {

    /**
     * 类描述：转换成行驶证识别结果
     */
    public static DrivingLicenseOcr json2DrivingLicenseOcr(JSONArray jsonArray) {
        // A null array throws inside the try, as does an element that is not a JSONObject. Both
        // end in the catch and a null return.
        try {
            int size = jsonArray.length();
            // An empty list gives null. A non-empty list whose labels all miss still gives an
            // object with no fields set.
            if (size == 0) {
                return null;
            }
            DrivingLicenseOcr drivingLicenseOcr = new DrivingLicenseOcr();
            for (int i = 0; i < size; i++) {
                JSONObject item = (JSONObject) jsonArray.get(i);
                if (null != item) {
                    String key = JsonUtils.getStringFromJson(item, "item");
                    String value = JsonUtils.getStringFromJson(item, "itemstring");
                    // The checks are independent, so labels outside these six are ignored, and a
                    // label that appears twice keeps the value of its last occurrence. "识别代码"
                    // fills frameNo.
                    if ("所有人".equals(key)) {
                        drivingLicenseOcr.setCarOwner(value);
                    }
                    if ("车牌号码".equals(key)) {
                        drivingLicenseOcr.setLicenseNo(value);
                    }
                    if ("品牌型号".equals(key)) {
                        drivingLicenseOcr.setBrandModel(value);
                    }
                    if ("识别代码".equals(key)) {
                        drivingLicenseOcr.setFrameNo(value);
                    }
                    if ("发动机号".equals(key)) {
                        drivingLicenseOcr.setEngineNo(value);
                    }
                    if ("注册日期".equals(key)) {
                        drivingLicenseOcr.setSingeinDate(value);
                    }
                }
            }
            return drivingLicenseOcr;

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
            return null;
        }
    }
}
