/*
 * Sends either a registration or a password change, chosen by smsType: "1" picks the register
 * endpoint and adds the city and user name to the body, while any other value, null included, goes
 * to the password update endpoint with only code, phone, password and smsType. Either reply is
 * parsed by Json2FhtUserInfo with the password that was sent.
 */
package com.zendenor.insurance.model.fht.account.mgr;

import android.content.Context;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 注册后台服务
 */

public class FhtReOrUpdatePwdTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {

    private String name;
    private Context context;
    private String mobilePhone;
    private String code;
    private String password;
    private OpenCity openCity;
    private String smsType;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setOpenCity(OpenCity openCity) {
        this.openCity = openCity;
    }

    @Override
    protected String initAction() {
        // Comparing from the literal keeps a null smsType from throwing; null simply selects the
        // update path.
        if ("1".equals(smsType)) {
            return "https://insurance.example/manager/sys/manager/phone/tokenCheck/register";
        }
        return "https://insurance.example/console/user/phone/updatePwd";
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("mobilePhone", mobilePhone);
            jsonObject.put("password", password);
            jsonObject.put("smsType", smsType);

            if ("1".equals(smsType)) {
                // openCity must be set before a registration; if it is null this line throws, the
                // catch reports it and the body becomes null.
                jsonObject.put("provinceId", openCity.getProvinceId());
                jsonObject.put("province", openCity.getProvinceName());
                jsonObject.put("cityId", openCity.getCityId());
                jsonObject.put("city", openCity.getCityName());
                jsonObject.put("appCode", "android");
                jsonObject.put("isCheck", false);
            }

            // Same condition as the block above, so userName is only sent on registration.
            if ("1".equals(smsType)) {
                jsonObject.put("userName", name);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
        return jsonObject;
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject response) {
        // The password field is passed along so the parser can save it with the login info.
        return Json2FhtUserInfo.json2FhtUserInfo(context, response, password);
    }
}
