/*
 * Reads the rows array of a reply's data object into CommissionNotice objects, copying id,
 * cityName, createTime, remark and enterpriseName from each row. It returns null when data is
 * null, when rows is missing, null or empty, or when anything throws.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.commission.vo.CommissionNotice;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2CommissionNoticeList {
    public static List<CommissionNotice> json2CommissionNoticeList(JSONObject data) {
        try {
            if (data != null && !data.isNull("rows")) {
                List<CommissionNotice> infos = new ArrayList<>();
                // getJSONArray throws if rows is present but is not an array; the catch then
                // returns null.
                JSONArray arr = data.getJSONArray("rows");
                int size = arr.length();
                if (size == 0) {
                    return null;
                }
                for (int i = 0; i < size; i++) {
                    // A row that is not an object fails the cast, and the catch drops every row,
                    // not just that one.
                    JSONObject obj = (JSONObject) arr.get(i);
                    if (obj != null) {
                        // id is read as an int; the other fields stay strings as JsonUtils returns
                        // them.
                        int id = JsonUtils.getIntFromJson(obj, "id");
                        String cityName = JsonUtils.getStringFromJson(obj, "cityName");
                        String createTime = JsonUtils.getStringFromJson(obj, "createTime");
                        String remark = JsonUtils.getStringFromJson(obj, "remark");
                        String enterpriseName = JsonUtils.getStringFromJson(obj, "enterpriseName");
                        CommissionNotice commissionNotice = new CommissionNotice();
                        commissionNotice.setCityName(cityName);
                        commissionNotice.setId(id);
                        commissionNotice.setCreateTime(createTime);
                        commissionNotice.setRemark(remark);
                        commissionNotice.setEnterpriseName(enterpriseName);
                        infos.add(commissionNotice);
                    }
                }
                return infos;
            }
            return null;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2CommissionNoticeList Json解析佣金公告列表出错" + e.toString());
            return null;
        }
    }
}
