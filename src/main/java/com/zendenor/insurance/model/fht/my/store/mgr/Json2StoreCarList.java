/*
 * Turns the "data" array of a store's vehicle-expiry response into StoreCar objects, one for each
 * element. StoreCarListTask uses it. It reads each element's fields by their snake_case keys and
 * maps them onto the camelCase setters. An empty array returns null, not an empty list, so callers
 * must handle null for both "nothing found" and "failed".
 */
package com.zendenor.insurance.model.fht.my.store.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.store.vo.StoreCar;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 门店车辆到期列表转换器
 */

public class Json2StoreCarList {
    /**
     * 列表
     */
    public static List<StoreCar> json2StoreCarList(JSONArray jsonArray) {
        try {
            // A null array makes this throw, and the catch below then returns null.
            int count = jsonArray.length();
            if (count == 0) {
                return null;
            }
            List<StoreCar> list = new ArrayList<>();
            JSONObject jsonObject;
            for (int i = 0; i < count; i++) {
                Object object = jsonArray.get(i);
                if (object == null) {
                    continue;
                }
                // An element that is not a JSON object makes this cast throw. The catch then drops
                // the whole list and returns null, not only that element.
                jsonObject = (JSONObject) object;

                // id and exp_date are read as ints; every other field is kept as a string.
                int id = JsonUtils.getIntFromJson(jsonObject, "id");
                String baoxian_name = JsonUtils.getStringFromJson(jsonObject, "baoxian_name");
                String car_user_name = JsonUtils.getStringFromJson(jsonObject, "car_user_name");
                String jc_time = JsonUtils.getStringFromJson(jsonObject, "jc_time");
                int exp_date = JsonUtils.getIntFromJson(jsonObject, "exp_date");
                String nj_time = JsonUtils.getStringFromJson(jsonObject, "nj_time");
                String nx_time = JsonUtils.getStringFromJson(jsonObject, "nx_time");
                String mobile = JsonUtils.getStringFromJson(jsonObject, "mobile");
                String serialno = JsonUtils.getStringFromJson(jsonObject, "serialno");

                StoreCar storeCar = new StoreCar();
                storeCar.setId(id);
                storeCar.setBaoxianName(baoxian_name);
                storeCar.setCarUserName(car_user_name);
                storeCar.setJcTime(jc_time);
                storeCar.setExpDate(exp_date);
                storeCar.setNjTime(nj_time);
                storeCar.setNxTime(nx_time);
                storeCar.setMobile(mobile);
                storeCar.setSerialno(serialno);
                // Records are added in array order, so the list keeps the server's ordering.
                list.add(storeCar);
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
