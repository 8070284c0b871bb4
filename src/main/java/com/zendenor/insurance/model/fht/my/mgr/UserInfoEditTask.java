/*
 * Sends an edited user profile to the server as one JSON POST and, on success, copies the
 * submitted values into the cached login user. Callers set the fields through the setters before
 * the task runs, because initParams reads them when it builds the request body. The body nests the
 * profile under "sysUserVo" next to a "type" flag and the login token. parseResponse treats only a
 * result code of 0 as success. It then updates the shared FhtUserInfo held by FhtLoginHelper, so
 * other screens see the new data without fetching it again.
 */
package com.zendenor.insurance.model.fht.my.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 修改用户资料
 */

public class UserInfoEditTask extends OkHttpFhtPostJsonTask<Boolean> {

    private String name;
    private String birthday;
    private String qq;
    private String idCardNo;
    private String addressStr;
    private String province;
    private String city;

    /**
     * Both are sent in the request, but only sex is written back into the cached user after
     * success.
     */
    private String sex,userCode;
    /**
     * Sent as "id" inside sysUserVo; it is not copied back into the cached user.
     */
    private int id;

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject paramsObject = new JSONObject();
            // With no logged-in user it returns an empty object, so the request carries no token
            // and no profile.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("修改用户资料失败 token null");
                return paramsObject;
            }
            JSONObject params = new JSONObject();
            params.put("address", addressStr);
            params.put("birthdayEx", birthday);
            params.put("id", id);
            params.put("identifyNumber", idCardNo);
            // The identity document type is always sent as "1"; callers cannot change it.
            params.put("identifyType", "1");
            params.put("qq", qq);
            params.put("province",province);
            params.put("city", city);
            params.put("sex", sex);
            params.put("userCode",userCode);
            params.put("userName", name);


            // The profile goes under "sysUserVo", while "type" and "token" sit at the top level of
            // the body.
            paramsObject.put("sysUserVo",params);
            paramsObject.put("type","0");
            paramsObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            return paramsObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject response) {
        // Only result code 0 counts as success; any other code leaves the cached user unchanged
        // and returns false.
        boolean isSuccess = (getResCode() == 0);

        if(isSuccess){
            // The cached object is changed in place and then handed back to the helper, so
            // whatever the helper does on set also runs.
            FhtUserInfo info = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            info.setAddress(addressStr);
            info.setCity(city);
            info.setProvince(province);
            info.setIdentifyNumber(idCardNo);
            info.setBirthday(birthday);
            info.setQq(qq);
            info.setSex(sex);
            info.setBirthday(birthday);
            // The local name field is stored as the cached userName, matching the "userName" key
            // in the request.
            info.setUserName(name);
            FhtLoginHelper.INSTANCE.setFhtUserInfo(info);
        }

        return isSuccess;
    }

    @Override
    protected String initAction() {
        return "https://bx.portal.example/console/personalInfo/phone/tokenCheck/update";
    }


}
