/*
 * Requests premium totals and order details for a pay-time window and converts the data object
 * with Json2TeamStatistics. expireTag chooses the window: "1" is today, "2" is yesterday, and "4"
 * uses the dates given through setBeginDate and setEndDate. initParams reads these fields when it
 * runs, so the setters have to be called before it.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.fht.my.team.vo.TeamStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class TeamStatisticsTask extends OkHttpFhtPostJsonTask<TeamStatistics> {

    /**
     * Used only when expireTag is "4"; in every other case the local variables of the same names
     * in initParams shadow these fields.
     */
    private String beginDate;
    private String endDate;
    private String expireTag;
    private String accountStr;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpireTag(String expireTag) {
        this.expireTag = expireTag;
    }

    public void setAccountStr(String accountStr) {
        this.accountStr = accountStr;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();

            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("TeamStatisticsTask token null");
                return params;
            }

            // Default window: begin is the current time and end is null. Any tag other than "1",
            // "2" or "4" keeps these values.
            String beginDate = DateUtils.formatDateTime(DateUtils.getNow(), "yyyy/MM/dd HH:mm:ss");
            String endDate = null;

            // A switch on a null String throws NullPointerException, which the catch below turns
            // into a null return, so expireTag must be set first.
            switch (expireTag){
                case "1":
                    beginDate = DateUtils.formatDateTime(DateUtils.getDayBegin(), "yyyy/MM/dd HH:mm:ss");
                    endDate = DateUtils.formatDateTime(DateUtils.getDayEnd(), "yyyy/MM/dd HH:mm:ss");
                    break;
                case "2":
                    beginDate = DateUtils.formatDateTime(DateUtils.getYesterdayBegin(), "yyyy/MM/dd HH:mm:ss");
                    endDate = DateUtils.formatDateTime(DateUtils.getYesterdayEnd(), "yyyy/MM/dd HH:mm:ss");
                    break;
                case "4":
                    beginDate = this.beginDate;
                    endDate = this.endDate;
                    break;
            }

            // For tag "4" with beginDate "B" and endDate "E", the filter reads
            // AND_BT_D_pay_time@B#E. A null endDate is concatenated as the text null.
            String search = "AND_BT_D_pay_time@" + beginDate + "#" + endDate;

            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("page", "1");
            // With org.json, putting a null value removes the key, so if accountStr was never set,
            // it is left out of the body.
            params.put("accountStr", accountStr);
            params.put("limit", "10000");
            params.put("sort", "pay_time");
            params.put("order", "desc");
            params.put("likeSearch", "");
            params.put("search", search);

            LogUtils.e("accountStr" + accountStr);

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected TeamStatistics parseResponse(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.isNull("data")) return null;

        JSONObject data = null;

        try {
            // A data value that is not an object returns null here instead of reaching the
            // converter.
            data = jsonObject.getJSONObject("data");
        } catch (Exception e) {
            return null;
        }

        return Json2TeamStatistics.json2TeamStatistics(data);
    }

    @Override
    protected String initAction() {
        return "https://app.example/manager/weChat/buyInsurance/tokenCheck/countPremiumAndDetailsList.shtml";
    }
}
