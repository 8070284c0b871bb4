/*
 * Turns team award JSON responses into TeamAward objects. json2TeamAwardMonth reads the single
 * object under "data", and json2TeamAwardHistory reads the array at data.content. Both pass each
 * object to the private json2TeamAward, which copies numeric and text keys into setters. In the
 * public methods, any exception is reported through CrashReport, printed and logged, and the
 * caller gets null. Callers must therefore treat null as covering no data, an empty history and a
 * parse failure alike.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.team.vo.TeamAward;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2TeamAward {

    public static TeamAward json2TeamAwardMonth(JSONObject json) {
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // returns null without going through the catch.
            if(json == null || json.isNull("data")) {
                return null;
            }
            // getJSONObject throws if "data" holds something other than an object, such as a
            // string; that falls into the catch and also yields null.
            JSONObject json_info = json.getJSONObject("data");
            return json2TeamAward(json_info);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2TeamAward Json列表出错" + e.toString());
            return null;
        }
    }

    /**
     * There is no null check on json here. A null argument throws NullPointerException inside the
     * try and ends in the catch, which returns null.
     */
    public static List<TeamAward> json2TeamAwardHistory(JSONObject json) {
        try {
            List<TeamAward> list = new ArrayList<>();
            // A missing "data" or "content" key makes getJSONObject or getJSONArray throw, so the
            // result is null rather than an empty list.
            JSONObject json_data = json.getJSONObject("data");
            JSONArray jsonArray = json_data.getJSONArray("content");
            int len = jsonArray.length();
            // An empty content array returns null instead of an empty list, so callers cannot tell
            // it apart from a failure by the return value alone.
            if (len == 0) {
                return null;
            }
            for (int i = 0; i < len; i++) {
                // The cast throws ClassCastException when an element is not an object, for example
                // a bare number. That aborts the whole list instead of skipping the one entry.
                JSONObject json_info = (JSONObject)jsonArray.get(i);
                if(json_info != null) {
                    TeamAward vo = json2TeamAward(json_info);
                    list.add(vo);
                }
            }
            return list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2TeamStatisticsHistory列表出错" + e.toString());
            return null;
        }
    }

    /**
     * Returns null for null input. Otherwise each value is fetched by its exact JSON key through
     * JsonUtils, then passed to the matching setter on a fresh TeamAward.
     */
    private static TeamAward json2TeamAward(JSONObject json_info) {

        if(json_info == null) {
            return null;
        }

        double businessPremium = JsonUtils.getDoubleFromJson(json_info, "businessPremium");
        double commission = JsonUtils.getDoubleFromJson(json_info, "commission");
        String createDate = JsonUtils.getStringFromJson(json_info, "createDate");
        String createTime = JsonUtils.getStringFromJson(json_info, "createTime");
        double levelCommission = JsonUtils.getDoubleFromJson(json_info, "levelCommission");
        double personalCommission = JsonUtils.getDoubleFromJson(json_info, "personalCommission");
        int policys = JsonUtils.getIntFromJson(json_info, "policys");
        int teamPolicys = JsonUtils.getIntFromJson(json_info, "teamPolicys");
        double premium = JsonUtils.getDoubleFromJson(json_info, "premium");
        double teamBusinessPremium = JsonUtils.getDoubleFromJson(json_info, "teamBusinessPremium");
        String teamName = JsonUtils.getStringFromJson(json_info, "teamName");
        double teamPremium = JsonUtils.getDoubleFromJson(json_info, "teamPremium");
        double threeLevelBusinessPremium = JsonUtils.getDoubleFromJson(json_info, "threeLevelBusinessPremium");
        double threeLevelCommission = JsonUtils.getDoubleFromJson(json_info, "threeLevelCommission");
        int threeLevelNum = JsonUtils.getIntFromJson(json_info, "threeLevelNum");
        int threeLevelPolicys = JsonUtils.getIntFromJson(json_info, "threeLevelPolicys");
        double threeLevelPremium = JsonUtils.getDoubleFromJson(json_info, "threeLevelPremium");
        // Keys are matched by exact spelling, including the lowercase t in this one, so changing
        // the string changes which value is read.
        double threeLevelTrafficPremium = JsonUtils.getDoubleFromJson(json_info, "threeLeveltrafficPremium");
        double trafficPremium = JsonUtils.getDoubleFromJson(json_info, "trafficPremium");
        double twoLevelBusinessPremium = JsonUtils.getDoubleFromJson(json_info, "twoLevelBusinessPremium");
        double twoLevelCommission = JsonUtils.getDoubleFromJson(json_info, "twoLevelCommission");
        int twoLevelNum = JsonUtils.getIntFromJson(json_info, "twoLevelNum");
        int twoLevelPolicys = JsonUtils.getIntFromJson(json_info, "twoLevelPolicys");
        double twoLevelPremium = JsonUtils.getDoubleFromJson(json_info, "twoLevelPremium");
        double twoLevelTrafficPremium = JsonUtils.getDoubleFromJson(json_info, "twoLevelTrafficPremium");

        // A new object is built for each call, so entries in the history list never share state.
        TeamAward vo = new TeamAward();
        vo.setBusinessPremium(businessPremium);
        vo.setCommission(commission);
        vo.setCreateDate(createDate);
        vo.setCreateTime(createTime);
        vo.setLevelCommission(levelCommission);
        vo.setPersonalCommission(personalCommission);
        vo.setPolicys(policys);
        vo.setTeamPolicys(teamPolicys);
        vo.setPremium(premium);
        vo.setTeamBusinessPremium(teamBusinessPremium);
        vo.setTeamName(teamName);
        vo.setTeamPremium(teamPremium);
        vo.setThreeLevelBusinessPremium(threeLevelBusinessPremium);
        vo.setThreeLevelCommission(threeLevelCommission);
        vo.setThreeLevelNum(threeLevelNum);
        vo.setThreeLevelPolicys(threeLevelPolicys);
        vo.setThreeLevelPremium(threeLevelPremium);
        vo.setTwoLevelTrafficPremium(threeLevelTrafficPremium);
        vo.setTrafficPremium(trafficPremium);

        vo.setTwoLevelBusinessPremium(twoLevelBusinessPremium);
        vo.setTwoLevelCommission(twoLevelCommission);
        vo.setTwoLevelNum(twoLevelNum);
        vo.setTwoLevelPolicys(twoLevelPolicys);
        vo.setTwoLevelPremium(twoLevelPremium);
        vo.setTwoLevelTrafficPremium(twoLevelTrafficPremium);

        return vo;
    }
}
