/*
 * Fetches the logged-in user's team members as one large page sorted by userID in descending
 * order. Json2TeamList turns the data object into a list of Team, and the leaf value set on this
 * task is passed along with it.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.team.vo.Team;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class TeamListTask extends OkHttpFhtPostJsonTask<List<Team>> {

    /**
     * Passed unchanged to Json2TeamList.json2TeamList; it stays "-1" unless setLeaf is called
     * before the reply is parsed.
     */
    private String leaf = "-1";

    public void setLeaf(String leaf) {
        this.leaf = leaf;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();

            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) return params;

            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("appCode", "android");

            params.put("isCheck", true);
            params.put("sort", "userID");
            params.put("order", "desc");

            // Unlike the reward tasks, this task sends page and limit as numbers and isCheck as a
            // boolean.
            params.put("page", 1);
            params.put("limit", 10000);

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected List<Team> parseResponse(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.isNull("data")) return null;

        JSONObject data = null;

        try {
            data = jsonObject.getJSONObject("data");

            int total = data.getInt("total");

            // A total of zero returns null without parsing. A missing or non-numeric total is only
            // logged and parsing continues. If data cannot be read as an object, a null data is
            // passed on to the converter.
            if (total == 0) return null;
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        return Json2TeamList.json2TeamList(data,leaf);
    }

    @Override
    protected String initAction() {
        return "https://app.example/manager/sys/team/phone/tokenCheck/getMyTeamUsers.shtml";
    }
}
