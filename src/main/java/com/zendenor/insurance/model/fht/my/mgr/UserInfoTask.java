/*
 * Fetches the logged-in user's profile from the server and merges it into the cached FhtUserInfo
 * that FhtLoginHelper holds. initParams sends only the login token. parseResponse reads the "data"
 * object, copies the profile fields onto the cached user and stores it back through the helper. It
 * then returns that same object. Any failure path returns null and leaves the cache as it was.
 */
package com.zendenor.insurance.model.fht.my.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 获取用户资料
 */

public class UserInfoTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    @Override
    protected JSONObject initParams() {
        try {
            JSONObject paramsObject = new JSONObject();
            // Without a login the body is an empty object, so no token is sent.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取用户资料失败 token null");
                return paramsObject;
            }

            paramsObject.put("token", FhtLoginHelper.INSTANCE.getToken());

            return paramsObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject response) {

        boolean isSuccess = (getResCode() == 0);

        // A non-zero result code, a missing response, or a missing or JSON-null "data" all return
        // null before anything is parsed.
        if (!isSuccess || response == null || response.isNull("data")) {
            return null;
        }
        try{
            // getJSONObject throws if "data" is not an object; the catch below turns that into a
            // null result.
            JSONObject dataJsonObject = response.getJSONObject("data");
            if(dataJsonObject == null){
                return null;
            }
            String userName = JsonUtils.getStringFromJson(dataJsonObject,"userName");
            String userCode = JsonUtils.getStringFromJson(dataJsonObject,"userCode");
            String sex = JsonUtils.getStringFromJson(dataJsonObject,"sex");
            String birthday = JsonUtils.getStringFromJson(dataJsonObject,"birthday");
            String qq = JsonUtils.getStringFromJson(dataJsonObject,"qq");
            String identifyNumber = JsonUtils.getStringFromJson(dataJsonObject,"identifyNumber");
            String province = JsonUtils.getStringFromJson(dataJsonObject,"province");
            String city = JsonUtils.getStringFromJson(dataJsonObject,"city");
            String address = JsonUtils.getStringFromJson(dataJsonObject,"address");
            // regTime is read only here; the edit task never sends or changes it.
            String regTime = JsonUtils.getStringFromJson(dataJsonObject,"regTime");

            FhtUserInfo info = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            // TextUtils.isEmpty is true for both null and "". So a record with userName "" and
            // userCode "u01" shows "u01" as its name.
            info.setUserName(TextUtils.isEmpty(userName) ? userCode : userName);
            info.setSex(sex);
            info.setBirthday(birthday);
            info.setQq(qq);
            info.setIdentifyNumber(identifyNumber);
            info.setCity(city);
            info.setProvince(province);
            info.setAddress(address);
            info.setRegTime(regTime);
            // Setting the object back lets the helper store the merged profile. The returned value
            // is that same cached instance, not a copy.
            FhtLoginHelper.INSTANCE.setFhtUserInfo(info);

            return info;
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected String initAction() {
        return "https://bx.portal.example/console/personalInfo/phone/tokenCheck/findByPK";
    }


}
