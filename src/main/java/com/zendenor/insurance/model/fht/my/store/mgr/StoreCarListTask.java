/*
 * Requests the vehicle-expiry records of one store and parses them into StoreCar objects. Callers
 * must set businessId before the task runs, because it is the only value in the request body. The
 * "data" array of the response goes to Json2StoreCarList. Null or empty data gives a null result.
 */
package com.zendenor.insurance.model.fht.my.store.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.store.vo.StoreCar;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店车辆到期列表
 */

public class StoreCarListTask extends OkHttpFhtPostJsonTask<List<StoreCar>> {
    private int businessId;

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }


    @Override
    protected JSONObject initParams() {
        try {
            JSONObject paramsObject = new JSONObject();
            // Without a login it sends an empty body; no token is added here even when logged in.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                return paramsObject;
            }
            // An unset businessId is sent as 0, the int default.
            paramsObject.put("business_id", businessId);
            return paramsObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<StoreCar> parseResponse(JSONObject response) {
        if (response == null || response.isNull("data")) {
            return null;
        }
        JSONArray dataJSONArray;
        try {
            // getJSONArray throws when "data" is not an array. That case is logged and gives null.
            dataJSONArray = response.getJSONArray("data");
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
        // An empty array also comes back as null from the converter.
        return Json2StoreCarList.json2StoreCarList(dataJSONArray);
    }

    @Override
    protected String initAction() {
        return "https://cd.portal.example/api/fht/jinchang";
    }


}
