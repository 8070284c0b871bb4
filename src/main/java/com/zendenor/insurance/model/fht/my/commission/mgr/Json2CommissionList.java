/*
 * Converts a JSON array of withdrawal rows into Commission objects, copying five string fields and
 * turning the status code into a Chinese display label. It returns null both for an empty array
 * and for any error, so callers cannot tell the two apart.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.commission.vo.Commission;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2CommissionList {
    public static List<Commission> json2CommissionList(JSONArray jsonArr) {
        try {
            int size = jsonArr.length();
            if (size == 0) {
                return null;
            }
            List<Commission> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // An element that is not a JSONObject throws ClassCastException. The catch then
                // discards the whole list, not just that row.
                JSONObject obj = (JSONObject) jsonArr.get(i);
                if (obj != null) {
                    String commission = JsonUtils.getStringFromJson(obj, "commission");
                    String createTime = JsonUtils.getStringFromJson(obj, "createTime");
                    String remark = JsonUtils.getStringFromJson(obj, "remark");
                    String status = JsonUtils.getStringFromJson(obj, "status");
                    String updateTime = JsonUtils.getStringFromJson(obj, "updateTime");

                    // Codes map to labels as follows: 1 is approved, 2 is remitted, -1 is rejected
                    // and -2 is withdrawal failed. Any other value, such as 0, shows as pending
                    // review; for example, status "2" is stored as the remitted label. Switching
                    // on a null String throws NullPointerException, so a null status would also
                    // discard the whole list.
                    switch (status){
                        case "1":
                            status = "已过审";
                            break;
                        case "2":
                            status = "已汇款";
                            break;
                        case "-1":
                            status = "未过审";
                            break;
                        case "-2":
                            status = "提现失败";
                            break;
                        default:
                            status = "待审核";
                            break;
                    }
                    Commission item = new Commission();
                    item.setCommission(commission);
                    item.setCreateTime(createTime);
                    item.setRemark(remark);
                    item.setStatus(status);
                    item.setUpdateTime(updateTime);
                    list.add(item);
                }
            }
            return list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2CommissionList列表出错" + e.toString());
            return null;
        }
    }
}
