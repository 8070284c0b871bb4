/*
 * Submits a withdrawal request carrying the token and the four amounts from a WithDraw set
 * beforehand, and returns the reply's data field as a string.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.commission.vo.WithDraw;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class SendWithDrawTask extends OkHttpFhtPostJsonTask<String> {

    private WithDraw withDraw;

    /**
     * Must be set before initParams runs; a null WithDraw yields an empty body.
     */
    public void setWithDraw(WithDraw withDraw) {
        this.withDraw = withDraw;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || withDraw == null) {
                LogUtils.e("申请提现失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            // A getter that returns null makes put remove that key, so that amount is left out of
            // the body.
            jsonObject.put("commission", withDraw.getCommission());//佣金
            jsonObject.put("personalBonus", withDraw.getPersonalBonus());//个人佣金
            jsonObject.put("levelBonus", withDraw.getLevelBonus());//级差佣金
            jsonObject.put("teamBonus", withDraw.getTeamBonus());//团队佣金
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected String parseResponse(JSONObject jsonObject) {
        if (jsonObject != null && !jsonObject.isNull("data")) {
            try {
                // getString also turns a numeric or boolean data value into its text. Any failure
                // is swallowed, and null is returned.
                return jsonObject.getString("data");
            }catch (Exception e){}
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager/sys/weChat/drawCash/tokenCheck/applyForDrawCash.shtml";
    }
}
