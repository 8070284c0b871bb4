/*
 * Requests the signed-in user's withdrawal sub-order list as one very large page, sorted by
 * updateTime descending and filtered by likeSearch. The rows array inside the reply's data object
 * is turned into Commission objects through Json2CommissionList. The three overrides are the base
 * task's hooks for the request body, reply parsing and URL.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.commission.vo.Commission;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class CommissionListTask extends OkHttpFhtPostJsonTask<List<Commission>> {

    private String likeSearch;

    /**
     * Must be called before initParams builds the body. A null value makes JSONObject.put drop the
     * likeSearch key entirely.
     */
    public void setLikeSearch(String likeSearch) {
        this.likeSearch = likeSearch;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login the body is an empty object with no token, not null.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取佣金明细列表失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("page", "1");
            jsonObject.put("limit", "1000000000");
            jsonObject.put("likeSearch", likeSearch);
            jsonObject.put("order", "desc");
            jsonObject.put("sort", "updateTime");
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only when building the body throws.
        return null;
    }

    @Override
    protected List<Commission> parseResponse(JSONObject jsonObject) {
        // Null comes back when data is missing or null, when data has no rows array (getJSONArray
        // throws and is caught), or when the converter returns null, as it does for an empty rows
        // array.
        if (jsonObject != null && !jsonObject.isNull("data")) {
            try {
                JSONObject infoJson = jsonObject.getJSONObject("data");
                return Json2CommissionList.json2CommissionList(infoJson.getJSONArray("rows"));
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager/sys/AuditPolicy/tokenCheck/getWithDrawCashSubOrderList.shtml";
    }
}
