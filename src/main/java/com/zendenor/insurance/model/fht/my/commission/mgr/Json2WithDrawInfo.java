/*
 * Builds one WithDraw from the data object of a full reply, copying commission and the personal,
 * level and team bonus amounts as strings, along with id, userId and userName. It returns null
 * when the reply or its data is null or missing, or when any read throws.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.commission.vo.WithDraw;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2WithDrawInfo {
    public static WithDraw json2WithDrawInfo(JSONObject jsonObject) {
        try {
            if (jsonObject != null && !jsonObject.isNull("data")) {
                // getJSONObject throws if data is not an object, for example a plain string, and
                // the catch returns null.
                JSONObject data = jsonObject.getJSONObject("data");
                WithDraw withDraw = new WithDraw();
                String commission = JsonUtils.getStringFromJson(data, "commission");
                // id is the only field read as an int; the amounts stay unparsed strings.
                int id = JsonUtils.getIntFromJson(data, "id");
                String levelBonus = JsonUtils.getStringFromJson(data, "levelBonus");
                String personalBonus = JsonUtils.getStringFromJson(data, "personalBonus");
                String teamBonus = JsonUtils.getStringFromJson(data, "teamBonus");
                String userId = JsonUtils.getStringFromJson(data, "userId");
                String userName = JsonUtils.getStringFromJson(data, "userName");
                withDraw.setCommission(commission);
                withDraw.setId(id);
                withDraw.setLevelBonus(levelBonus);
                withDraw.setPersonalBonus(personalBonus);
                withDraw.setTeamBonus(teamBonus);
                withDraw.setUserId(userId);
                withDraw.setUserName(userName);
                return withDraw;
            }
            return null;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2WithDrawInfo Json解析提现详情出错" + e.toString());
            return null;
        }
    }
}
