/*
 * Sends a delete request for one order. setId must be called before the task runs; initParams
 * builds the body from the login token and that id.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 删除订单
 */


public class OrderDelTask extends OkHttpFhtPostJsonTask<Boolean> {

    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no logged-in user the returned body is empty, holding neither token nor id. An
            // exception while building returns null.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("删除订单信息失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("id", id);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        // True only when the base task's response code is 0; the response body is not inspected.
        return getResCode()==0;
    }

    @Override
    protected String initAction() {
        return "https://bx.insurer.example/console/myOrder/phone/tokenCheck/delete";
    }

}
