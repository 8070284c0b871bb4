/*
 * Requests the logged-in user's orders and parses the nested data.data array into Order objects. A
 * state of "0" switches to the pre-report list. setOState drives both the endpoint choice in
 * initAction and the filter in initParams, so it must be set before the task runs.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**获取订单列表
 */

public class OrderListTask extends OkHttpFhtPostJsonTask<List<Order>> {

    /**
     * A null state means no filter on the order list.
     */
    private String oState;//订单列表状态("0" 时查询预报列表)

    public void setOState(String oState) {
        this.oState = oState;
    }

    @Override
    protected String initAction() {
        // Only the exact string "0" selects the pre-report endpoint. Null, empty and every other
        // value use the order-list endpoint.
        if (!TextUtils.isEmpty(oState) && "0".equals(oState)) {
            return "https://insurance.example/console/unifiedInsure/phone/tokenCheck/preInsuredRecord";//预报列表
        }
        return "https://insurance.example/console/myOrder/phone/tokenCheck/findForPage";//订单列表
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取保险订单列表失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            // Asks for rows starting at 0 with a length of 100000, both sent as strings, so the
            // whole list comes back in one request instead of being paged.
            jsonObject.put("start", "0");
            jsonObject.put("length", "100000");
            // The ostate filter is nested under orderMainVo and is added only for a non-empty
            // state other than "0". For example "2" adds {"orderMainVo":{"ostate":"2"}}, while "0"
            // adds nothing because the endpoint already differs.
            if (!TextUtils.isEmpty(oState) && !"0".equals(oState)) {
                JSONObject o = new JSONObject();
                o.put("ostate", oState);
                jsonObject.put("orderMainVo", o);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // If building fails, null is returned instead of a body without token or paging.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    protected List<Order> parseResponse(JSONObject jsonObject) {
        // Expects {"data":{"data":[...]}}. A null reply, a missing or null outer or inner data, or
        // any parse error all give null rather than an empty list.
        if (jsonObject == null || jsonObject.isNull("data")) return null;
        try {
            JSONObject o = jsonObject.getJSONObject("data");
            if (o != null && !o.isNull("data")) {
                return Json2OrderList.json2OrderList(o.getJSONArray("data"));
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }
}
