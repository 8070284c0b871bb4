/*
 * Turns the "data" array of a store's insurance-expiry response into StoreInsurance objects.
 * StoreInsuranceListTask uses it. Each element's snake_case keys are read and copied through the
 * matching setters. The array order is kept. An empty array gives null rather than an empty list,
 * and any exception also gives null, so a null result can mean either "no rows" or "bad data".
 */
package com.zendenor.insurance.model.fht.my.store.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.store.vo.StoreInsurance;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 门店保险到期列表转换器
 */

public class Json2StoreInsuranceCarList {
    /**
     * 列表
     */
    public static List<StoreInsurance> json2StoreInsuranceCarList(JSONArray jsonArray) {
        try {
            // A null array makes this throw, and the catch below then returns null.
            int count = jsonArray.length();
            if (count == 0) {
                return null;
            }
            List<StoreInsurance> list = new ArrayList<>();
            JSONObject jsonObject;
            for (int i = 0; i < count; i++) {
                Object object = jsonArray.get(i);
                if (object == null) {
                    continue;
                }
                // A non-object element makes the cast throw, which discards all rows parsed so far
                // and returns null.
                jsonObject = (JSONObject) object;

                // id and exp_date are read as ints; the time values such as bx_time_str and
                // pre_notice_time_str stay as server-formatted strings.
                int id = JsonUtils.getIntFromJson(jsonObject, "id");
                String brand = JsonUtils.getStringFromJson(jsonObject, "brand");
                String bx_time_str = JsonUtils.getStringFromJson(jsonObject, "bx_time_str");
                String car_num = JsonUtils.getStringFromJson(jsonObject, "car_num");
                String color = JsonUtils.getStringFromJson(jsonObject, "color");
                String companyName = JsonUtils.getStringFromJson(jsonObject, "companyName");
                int exp_date = JsonUtils.getIntFromJson(jsonObject, "exp_date");
                String pre_notice_time_str = JsonUtils.getStringFromJson(jsonObject, "pre_notice_time_str");
                String real_name = JsonUtils.getStringFromJson(jsonObject, "real_name");
                String mobile = JsonUtils.getStringFromJson(jsonObject, "mobile");

                // Values are copied to the setters in a different order from the reads; the order
                // does not matter because each setter fills its own field.
                StoreInsurance insurance = new StoreInsurance();
                insurance.setId(id);
                insurance.setBxTimeStr(bx_time_str);
                insurance.setCarNum(car_num);
                insurance.setColor(color);
                insurance.setCompanyName(companyName);
                insurance.setExpDate(exp_date);
                insurance.setPreNoticeTimeStr(pre_notice_time_str);
                insurance.setRealName(real_name);
                insurance.setBrand(brand);
                insurance.setMobile(mobile);
                // Added in array order, so the list keeps the server's ordering.
                list.add(insurance);
            }
            return list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2StoreCarList列表出错" + e.toString());
        }
        return null;
    }


}
