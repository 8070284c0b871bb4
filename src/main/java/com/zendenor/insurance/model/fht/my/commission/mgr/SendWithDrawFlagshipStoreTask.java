/*
 * Sends only the signed-in user's token to the flagship-store withdrawal endpoint and reports
 * whether the base task's result code was 0; the reply body is not read.
 */
package com.zendenor.insurance.model.fht.my.commission.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class SendWithDrawFlagshipStoreTask extends OkHttpFhtPostJsonTask<Boolean> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login an empty object is returned as the body, not null; null comes only
            // from an exception.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("旗舰店申请提现失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        return getResCode() == 0 ;
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager/sys/weChat/drawCash/tokenCheck/applyForPoint.shtml";
    }
}
