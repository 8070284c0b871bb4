/*
 * Fetches the list of cities where insurance is open and turns the reply into OpenCity objects.
 * The base task takes its request body from initParams and its address from initAction, and passes
 * the server's JSON reply to parseResponse. parseResponse reads the "data" array, copies seven
 * fields of each element into a new OpenCity and returns the list, or returns null.
 */
package com.zendenor.insurance.model.insurance.opencity.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已开通保险的城市列表
 * <p>
 * Also used while registering, so the request carries no token.
 */
public class GetOpenCityTask extends OkHttpFhtPostJsonTask<List<OpenCity>> {

    @Override
    protected JSONObject initParams() {
        // The body is an empty JSON object, with no token and no filter.
        return new JSONObject();
    }

    /**
     * A missing or JSON-null "data", an empty array and any parse error all give null.
     */
    @Override
    protected List<OpenCity> parseResponse(JSONObject response) {
        if (response == null || response.isNull("data")) {
            return null;
        }
        try {
            // getJSONArray throws if "data" is present but is not an array; the catch below turns
            // that into null.
            JSONArray jsonArray = response.getJSONArray("data");
            int len = jsonArray.length();
            if (len == 0) {
                return null;
            }
            List<OpenCity> openCityList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // An element that is not an object throws ClassCastException. The whole list is
                // then lost, not only that element.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                OpenCity openCity = new OpenCity();
                openCity.setId(JsonUtils.getIntFromJson(jsonObject, "id"));
                openCity.setProvinceId(JsonUtils.getStringFromJson(jsonObject, "provinceId"));
                openCity.setProvinceName(JsonUtils.getStringFromJson(jsonObject, "provinceName"));
                openCity.setProvinceAlias(JsonUtils.getStringFromJson(jsonObject, "provinceAlias"));
                openCity.setCityId(JsonUtils.getStringFromJson(jsonObject, "cityId"));
                openCity.setCityName(JsonUtils.getStringFromJson(jsonObject, "cityName"));
                openCity.setCityAlias(JsonUtils.getStringFromJson(jsonObject, "cityAlias"));
                openCityList.add(openCity);
            }
            return openCityList;
        } catch (Exception e) {
            // The error is reported to Bugly and logged; the method then falls through to return
            // null.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("GetOpenCityTask 解析已开通城市列表出错" + e.toString());
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/manager/sys/openCity/phone/getOpenCityList.shtml";
    }
}
