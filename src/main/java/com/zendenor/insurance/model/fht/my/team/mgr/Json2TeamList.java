/*
 * Parses the "rows" array of a team list response into Team objects, keeping only rows whose
 * "leaf" string equals the requested leaf. For each kept row, five text fields plus the leaf are
 * copied into a new Team. Failures are reported through CrashReport, printed and logged, and null
 * is returned for a missing rows key, an empty array or any exception.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.team.vo.Team;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2TeamList {

    public static List<Team> json2TeamList(JSONObject json, String leaf) {
        try {
            if(json == null || json.isNull("rows")) {
                return null;
            }

            List<Team> teamList = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("rows");
            int len = jsonArray.length();
            // An empty rows array returns null. A non-empty array where no row matches leaf
            // returns an empty list, so two results that both show no teams come back differently.
            if (len == 0) {
                return null;
            }
            for (int i = 0; i < len; i++) {
                // A non-object element throws ClassCastException here and ends the whole parse
                // with null.
                JSONObject json_info = (JSONObject) jsonArray.get(i);
                if (json_info != null) {
                    String rowLeaf = JsonUtils.getStringFromJson(json_info, "leaf");
                    // equals is called on the argument, so a null leaf throws inside the try and
                    // the call returns null, while a null rowLeaf simply fails the match.
                    if(leaf.equals(rowLeaf)) {
                        String userName = JsonUtils.getStringFromJson(json_info, "userName");
                        String createTime = JsonUtils.getStringFromJson(json_info, "createTime");
                        String enterpriseName = JsonUtils.getStringFromJson(json_info, "enterpriseName");
                        String gradeName = JsonUtils.getStringFromJson(json_info, "gradeName");
                        String realName = JsonUtils.getStringFromJson(json_info, "realName");

                        Team vo = new Team();
                        vo.setRealName(realName);
                        vo.setUserName(userName);
                        vo.setEnterpriseName(enterpriseName);
                        vo.setLeaf(rowLeaf);
                        vo.setCreateTime(createTime);
                        vo.setGradeName(gradeName);
                        teamList.add(vo);
                    }
                }
            }
            return teamList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2TeamList Json解析我的团队列表出错" + e.toString());
            return null;
        }
    }
}
