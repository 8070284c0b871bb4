package com.zendenor.insurance.model.fht.my.bankcard.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 绑定银行卡
 * <p>
 * Any result code other than 0 means the card was not bound; the caller then shows the response
 * description.
 */
public class BankCardBindingTask extends OkHttpFhtPostJsonTask<Boolean> {

    /**
     * 持卡人姓名
     */
    private String cardName;
    /**
     * 银行卡号
     */
    private String bankCard;

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject paramsObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("绑定银行卡失败 token null");
                return paramsObject;
            }
            paramsObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            paramsObject.put("cardName", cardName);
            paramsObject.put("bankCard", bankCard);
            return paramsObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * On success the card number is kept in the user info, so the user centre opens the card
     * info screen from then on.
     */
    @Override
    protected Boolean parseResponse(JSONObject response) {
        boolean isSuccess = (getResCode() == 0);

        if (isSuccess) {
            FhtUserInfo info = FhtLoginHelper.INSTANCE.getFhtUserInfo();
            if (info != null) {
                info.setBankCard(bankCard);
                FhtLoginHelper.INSTANCE.setFhtUserInfo(info);
            }
        }

        return isSuccess;
    }

    @Override
    protected String initAction() {
        return "https://portal.example/manager/sys/bankCard/tokenCheck/bindBankCard.shtml";
    }
}
