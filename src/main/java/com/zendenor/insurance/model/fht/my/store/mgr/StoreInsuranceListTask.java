/*
 * Requests the insurance-expiry vehicles of one store within a date window and parses them into
 * StoreInsurance objects. Callers set businessId and expireTag, plus beginDate and endDate for a
 * custom range, before the task runs. initParams turns the tag into start and end dates. It signs
 * their concatenation with a fixed suffix through MD5 and sends the upper-cased digest with them.
 * The "data" array of the response goes to Json2StoreInsuranceCarList.
 */
package com.zendenor.insurance.model.fht.my.store.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.fht.my.store.vo.StoreInsurance;
import com.zendenor.insurance.model.insurance.ocr.MD5;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店保险到期车辆列表
 */

public class StoreInsuranceListTask extends OkHttpFhtPostJsonTask<List<StoreInsurance>> {

    private int businessId;

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * Used only when expireTag is "4"; for any other tag these two values are ignored.
     */
    private String beginDate;
    private String endDate;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }


    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    private String expireTag;

    public void setExpireTag(String expireTag) {
        this.expireTag = expireTag;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject paramsObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                return paramsObject;
            }
            paramsObject.put("business_id", businessId);

            // Today's date as yyyy-MM-dd is the start of every preset window and also the base for
            // the month offsets.
            String sDate = DateUtils.formatDateTime(DateUtils.getNow(), "yyyy-MM-dd");
            String start_date;
            String end_date;

            // expireTag must be set first: a switch on a null String throws, and the catch then
            // returns null params. Tags "1" to "3" give a window from today to that many months
            // ahead, "4" uses the caller's dates, and any other value leaves the end open.
            switch (expireTag) {
                case "1":// 一个月
                    start_date = sDate;
                    end_date = DateUtils.addMonth(sDate, 1);
                    break;
                case "2":// 二个月
                    start_date = sDate;
                    end_date = DateUtils.addMonth(sDate, 2);
                    break;
                case "3":// 三个月
                    start_date = sDate;
                    end_date = DateUtils.addMonth(sDate, 3);
                    break;
                case "4":// 自定义
                    start_date = beginDate;
                    end_date = endDate;
                    break;
                default:
                    start_date = sDate;
                    end_date = null;
                    break;
            }

            paramsObject.put("start_date", start_date);
            // JSONObject.put with a null value removes the key. So in the default case, or for tag
            // "4" without an endDate, "end_date" is left out of the body.
            paramsObject.put("end_date", end_date);
            // String concatenation turns a null end into the text "null". For example, in the
            // default case the signed string is today's date, then "null", then the suffix.
            String sign = start_date + end_date + "SIGN_SALT_PLACEHOLDER";
            sign = MD5.md5(sign);
            // The digest is upper-cased before it is sent, so the server must compare it in that
            // case.
            paramsObject.put("sign", sign.toUpperCase());

            return paramsObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected List<StoreInsurance> parseResponse(JSONObject response) {
        // A missing response or JSON-null "data" gives null before any parsing.
        if (response == null || response.isNull("data")) {
            return null;
        }
        JSONArray dataJSONArray;
        try {
            // A "data" value that is not an array throws, is logged, and gives null.
            dataJSONArray = response.getJSONArray("data");
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
        return Json2StoreInsuranceCarList.json2StoreInsuranceCarList(dataJSONArray);
    }

    @Override
    protected String initAction() {
        return "https://cd.portal.example/api/fht/baoxianExpireList";
    }


}
