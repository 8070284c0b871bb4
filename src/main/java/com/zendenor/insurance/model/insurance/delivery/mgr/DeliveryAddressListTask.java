/*
 * Fetches the logged-in user's delivery addresses and hands the response's data array to
 * Json2DeliveryAddressList for conversion. initParams supplies only the token. parseResponse
 * returns null rather than an empty list whenever there is nothing usable.
 */
package com.zendenor.insurance.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryAddressListTask extends OkHttpFhtPostJsonTask<List<DeliveryAddress>> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no user logged in, the request still goes out with an empty body.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            }

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<DeliveryAddress> parseResponse(JSONObject json) {
        // Null results from a null response, a missing or JSON-null data field, a data value that
        // is not an array, or an empty array, because the converter maps zero length to null.
        if (json == null) return null;
        if (json.isNull("data")) {
            return null;
        }

        try {
            JSONArray data = json.getJSONArray("data");
            return Json2DeliveryAddressList.json2DeliveryAddressList(data);
        } catch (Exception e) {
            LogUtils.v("UsedCarBusListSearchTask error" + e.toString());
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://api.insurer.example/console/addressInfo/phone/tokenCheck/getAddressList";
    }
}
