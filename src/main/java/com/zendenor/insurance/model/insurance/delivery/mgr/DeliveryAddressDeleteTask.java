/*
 * Deletes one delivery address on the server and reports whether the request succeeded. Callers
 * set id and userCode before execution; initParams adds the login token, and parseResponse ignores
 * the body and looks only at the result code.
 */
package com.zendenor.insurance.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class DeliveryAddressDeleteTask extends OkHttpPostJsonTask<Boolean> {
    private String id;
    private String userCode;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With no logged-in user, the body goes out empty, without token, id or userCode.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("删除收单地址数据失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("id", id);
            jsonObject.put("userCode", userCode);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("DeliveryAddressDeleteTask " + e.toString());
            // A failing put yields a fresh empty object, which drops any keys already added.
            return new JSONObject();
        }
        return jsonObject;
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        // True only when the base task's result code is zero.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://api.insurer.example/console/addressInfo/phone/tokenCheck/delete";
    }
}
