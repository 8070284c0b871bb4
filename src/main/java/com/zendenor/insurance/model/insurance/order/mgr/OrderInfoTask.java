/*
 * Requests the details of one order. setId must be called before the task runs, initParams builds
 * the body from the login token and that id, and parseResponse hands the whole response to
 * Json2OrderInfo.json2OrderInfo.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 保险订单信息详情
 */


public class OrderInfoTask extends OkHttpFhtPostJsonTask<OrderInfo> {

    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no logged-in user the body is an empty object, lacking both token and id. An
            // exception while building returns null.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取保险订单详情失败 token null");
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
    protected OrderInfo parseResponse(JSONObject jsonObject) {
        // The task's result is whatever that parser returns for this response object.
        return Json2OrderInfo.json2OrderInfo(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://bx.insurer.example/console/myOrder/phone/tokenCheck/getOrder";
    }

}
