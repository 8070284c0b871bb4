/*
 * Supplies the request body, address and reply parser for an OkHttpFhtPostJsonTask that asks for
 * the team reward list with showHistory set to true. Json2TeamAward.json2TeamAwardHistory turns
 * the reply into a list of TeamAward.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.team.vo.TeamAward;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class TeamAwardHistoryTask extends OkHttpFhtPostJsonTask<List<TeamAward>> {
    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();

            // When no user is logged in, an empty object is returned, so the request carries
            // neither the token nor any of the paging fields.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) return params;

            params.put("token", FhtLoginHelper.INSTANCE.getToken());

            params.put("sort", "id");
            params.put("order", "desc");
            // Page 1 with a limit of 100000 asks for the whole history in one reply, sorted by id
            // in descending order.
            params.put("page", "1");
            params.put("limit", "100000");
            params.put("likeSearch", "");
            params.put("showHistory", "true");

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected List<TeamAward> parseResponse(JSONObject jsonObject) {
        // A missing or JSON-null data key returns null without calling the parser.
        if(jsonObject==null||jsonObject.isNull("data")) return null;

        return Json2TeamAward.json2TeamAwardHistory(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://app.example/manager/team/tokenCheck/showTeamRewardList.shtml";
    }
}
