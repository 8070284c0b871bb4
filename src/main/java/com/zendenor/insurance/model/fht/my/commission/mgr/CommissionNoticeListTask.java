/*
 * Fetches up to 10000 announcements for the signed-in account, newest id first, and converts the
 * reply's data object into CommissionNotice objects through Json2CommissionNoticeList. Unlike the
 * commission list task, page and limit are sent as numbers, not strings.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.commission.vo.CommissionNotice;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class CommissionNoticeListTask extends OkHttpFhtPostJsonTask<List<CommissionNotice>> {

    private String leaf = "-1";


    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login the body is an empty object with no token.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("appCode", "android");
            jsonObject.put("sort", "id");
            jsonObject.put("order", "desc");
            jsonObject.put("page", 1);
            jsonObject.put("limit", 10000);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected List<CommissionNotice> parseResponse(JSONObject jsonObject) {
        if (jsonObject != null && !jsonObject.isNull("data")) {
            JSONObject infoJson = null;
            try {
                infoJson = jsonObject.getJSONObject("data");
                int total = infoJson.getInt("total");
                // A total of 0 returns null without looking at rows.
                if (total == 0) {
                    return null;
                }
            } catch (Exception e) {
                // A missing or non-numeric total only logs here, and parsing still goes on. If
                // getJSONObject itself threw, infoJson stays null and the converter returns null
                // for it.
                LogUtils.e(e.toString());
            }
            return Json2CommissionNoticeList.json2CommissionNoticeList(infoJson);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager/announcement/tokenCheck/showAnnouncementListByAccount.shtml";
    }
}
