/*
 * Posts only the login token to the same reward-list address that TeamAwardHistoryTask uses, with
 * no showHistory or paging fields. Json2TeamAward.json2TeamAwardMonth parses the reply into a
 * single TeamAward.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.team.vo.TeamAward;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class TeamAwardMonthTask extends OkHttpFhtPostJsonTask<TeamAward> {
    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();

            // When no user is logged in, the body is empty rather than null; null comes only from
            // the catch below.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) return params;

            params.put("token", FhtLoginHelper.INSTANCE.getToken());

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected TeamAward parseResponse(JSONObject jsonObject) {
        if(jsonObject==null||jsonObject.isNull("data")) return null;

        return Json2TeamAward.json2TeamAwardMonth(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://app.example/manager/team/tokenCheck/showTeamRewardList.shtml";
    }
}
