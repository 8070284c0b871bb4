/*
 * Asks for the signed-in user's withdrawable commission using only the token, and hands the whole
 * reply to Json2WithDrawInfo, which reads its data object into a WithDraw.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.my.commission.vo.WithDraw;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class WithDrawInfoTask extends OkHttpFhtPostJsonTask<WithDraw> {
    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() ) {
                LogUtils.e("提现详情失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only when building the body throws; a missing login gives an empty object
        // instead.
        return null;
    }

    @Override
    protected WithDraw parseResponse(JSONObject jsonObject) {
        // The full reply is passed, not its data object. Json2WithDrawInfo unwraps data itself and
        // returns null when it is absent.
        return Json2WithDrawInfo.json2WithDrawInfo(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager//team/tokenCheck/getCommission.shtml";
    }
}
