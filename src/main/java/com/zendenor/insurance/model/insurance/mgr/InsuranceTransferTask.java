/*
 * Saves a finished premium calculation for a logged-in user. The caller passes the calculation
 * result as a string, and initParams sends it URL-encoded together with the user's token. The data
 * object of the response is turned into an InsuranceTransfer.
 */
package com.zendenor.insurance.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.vo.InsuranceTransfer;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 保存报价结果
 */
public class InsuranceTransferTask extends OkHttpFhtPostJsonTask<InsuranceTransfer> {
    private String premiumCalculationResult;

    public void setPremiumCalculationResult(String premiumCalculationResult) {
        this.premiumCalculationResult = premiumCalculationResult;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // An anonymous user or an empty result gives an empty parameter object instead of
            // null. A log line records which of the two checks failed.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("保存保费失败 token null");
                return params;
            }
            if (TextUtils.isEmpty(premiumCalculationResult)){
                LogUtils.e("保存保费失败 Result null");
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("isUrlEncode","true");
            params.put("systemSign","1");
            // The result string is sent as given, UTF-8 URL-encoded. Encoding errors are caught
            // below and give null.
            params.put("urlEncodeJson",URLEncoder.encode(premiumCalculationResult,"UTF-8"));
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected InsuranceTransfer parseResponse(JSONObject jsonObject) {
        // Missing or null data yields null, and so does a parse exception after it has been
        // reported.
        if (jsonObject != null && !jsonObject.isNull("data")) {
            try {
                return Json2InsuranceTransfer.json2InsuranceTransfer(jsonObject.getJSONObject("data"));
            } catch (Exception e) {
                LogUtils.v("json2InsuranceCarBrands error" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://bx.insurer.example/console/unifiedInsure/phone/tokenCheck/saveQuotation";
    }
}
