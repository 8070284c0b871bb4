/*
 * Supplies the OkHttpFhtPostJsonTask hooks for a card-info request. initParams builds a body
 * holding only the login token, initAction gives the endpoint, and parseResponse copies the
 * response's data object field by field onto a new BankCard.
 */
package com.zendenor.insurance.model.fht.my.bankcard.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.bankcard.vo.BankCard;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 我的银行卡信息
 * <p>
 * Result code 4 means no card is bound yet; the caller then opens the binding screen.
 */
public class BankCardInfoTask extends OkHttpFhtPostJsonTask<BankCard> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login this returns an empty object rather than null. The token is the only
            // parameter, so nothing else is left out.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取银行卡信息失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only if building the object throws.
        return null;
    }

    /**
     * Returns null when "data" is missing or JSON null (for example with result code 4) or when
     * reading it throws.
     */
    @Override
    protected BankCard parseResponse(JSONObject response) {
        if (response == null || response.isNull("data")) {
            return null;
        }
        try {
            // getJSONObject throws when data holds a non-object value such as a string. That case
            // lands in the catch and gives null.
            JSONObject data = response.getJSONObject("data");
            BankCard bankCard = new BankCard();
            bankCard.setBankcard(JsonUtils.getStringFromJson(data, "bankcard"));
            bankCard.setBankname(JsonUtils.getStringFromJson(data, "bankname"));
            bankCard.setAbbreviation(JsonUtils.getStringFromJson(data, "abbreviation"));
            bankCard.setCardname(JsonUtils.getStringFromJson(data, "cardname"));
            bankCard.setCardTime(JsonUtils.getStringFromJson(data, "cardTime"));
            bankCard.setBankimage(JsonUtils.getStringFromJson(data, "bankimage"));
            // iscreditcard is the only numeric field. The other six keys are strings copied under
            // the same names onto the matching setters.
            bankCard.setIscreditcard(JsonUtils.getIntFromJson(data, "iscreditcard"));
            return bankCard;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("BankCardInfoTask 解析银行卡信息出错" + e.toString());
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager/sys/bankCard/tokenCheck/getBankCardInfo.shtml";
    }
}
