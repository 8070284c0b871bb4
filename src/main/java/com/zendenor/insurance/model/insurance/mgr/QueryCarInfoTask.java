/*
 * Looks up vehicle details for a license number through a token-checked POST that carries the
 * logged-in user's token. The response's "data" object is converted into a CarTempInfo through
 * Json2CarInfo, and empty responses or parsing failures give null.
 */
package com.zendenor.insurance.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class QueryCarInfoTask extends OkHttpFhtPostJsonTask<CarTempInfo> {

    private String licenseNo;
    private String bname;

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    @Override
    protected JSONObject initParams() {
        try{
            JSONObject jo = new JSONObject();
            // Without a login or a license number the method returns an empty object, not null, so
            // the body then carries neither a token nor a license number.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                LogUtils.e("示例保险查询失败 token null");
                return  jo;
            }

            if (TextUtils.isEmpty(licenseNo)){
                LogUtils.e("查询车辆详情失败  licenseNo null");
                return jo;
            }
            jo.put("bname",bname);
            jo.put("token",FhtLoginHelper.INSTANCE.getToken());
            // The license number is upper-cased before sending, so "ab123" goes out as "AB123".
            jo.put("licenseNo",licenseNo.toUpperCase());

            return jo;
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only after an exception, when the body could not be built.
        return null;
    }


    @Override
    protected CarTempInfo parseResponse(JSONObject jo) {

        // A null response, or a missing or JSON-null "data" key, yields null before any conversion
        // is tried.
        if (jo == null || jo.isNull("data")) {
            return null;
        }
        try {
            return Json2CarInfo.json2CarTempInfo(jo.getJSONObject("data"));
        } catch (Exception e) {
            LogUtils.v("QueryCarInfoTask error" + e.toString());
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/manager/sys/vehicle/phone/tokenCheck/getVehicleInfo.shtml";
    }
}
