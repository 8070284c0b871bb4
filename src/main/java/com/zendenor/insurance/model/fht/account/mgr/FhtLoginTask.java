/*
 * Builds and parses the account login request: the setters fill the fields, initParams turns them
 * into the JSON body, and parseResponse passes the reply and the sent password to
 * Json2FhtUserInfo, which builds the user and saves login state.
 */
package com.zendenor.insurance.model.fht.account.mgr;

import android.content.Context;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 登录后台服务
 */

public class FhtLoginTask extends OkHttpFhtPostJsonTask<FhtUserInfo> {
    private String openId;
    private String userName;
    private String passWord;
    private Context context;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * Needed only by parseResponse, where it is handed on so the login info can be saved.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected JSONObject initParams() {
        // Any failure while filling the body is reported to the crash service and yields null
        // rather than a partial object.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("openId", openId);
            jsonObject.put("account", userName);
            jsonObject.put("password", passWord);
            jsonObject.put("systemSign", "1");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
        return jsonObject;
    }

    @Override
    protected FhtUserInfo parseResponse(JSONObject response) {
        return Json2FhtUserInfo.json2FhtUserInfo(context, response, passWord);
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/manager/sys/applogin/phone/getToken.shtml";
    }
}
