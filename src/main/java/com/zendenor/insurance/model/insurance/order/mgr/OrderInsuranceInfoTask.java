/*
 * Fetches the details of one insurance order and turns the reply into an OrderInfo. The overrides
 * give the base POST task its endpoint, its JSON body and its parser. setId must be called before
 * the body is built, or orderId goes out as the default 0.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**获取订单详情
 */

public class OrderInsuranceInfoTask extends OkHttpFhtPostJsonTask<OrderInfo> {

    /**
     * Order to look up. Written by setId and read only when initParams builds the body.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            // With no logged-in user, an empty object is returned rather than null, so the body
            // carries neither token nor orderId.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取保险订单详情失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("orderId", id);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // Any failure while building the body yields null instead of a partly filled object.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    protected OrderInfo parseResponse(JSONObject jsonObject) {
        // Conversion of the whole reply, including null or missing fields, is left entirely to
        // Json2OrderInsuranceInfo.
        return Json2OrderInsuranceInfo.json2OrderInsuranceInfo(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/console/unifiedInsure/phone/tokenCheck/contineDoInsure";//查询订单详情
    }
}
