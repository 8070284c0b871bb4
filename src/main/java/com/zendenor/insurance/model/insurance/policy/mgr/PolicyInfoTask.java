package com.zendenor.insurance.model.insurance.policy.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.order.mgr.Json2OrderInfo;
import com.zendenor.insurance.model.insurance.policy.vo.PolicyBusiness;
import com.zendenor.insurance.model.insurance.policy.vo.PolicyCompulsory;
import com.zendenor.insurance.model.insurance.policy.vo.PolicyInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 保单详情：订单信息、商业险保单和交强险保单
 */
public class PolicyInfoTask extends OkHttpFhtPostJsonTask<PolicyInfo> {

    /**
     * 订单id; stays 0 unless setId is called before the task runs.
     */
    private long id;

    public void setId(long id) {
        this.id = id;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取保单详情失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("id", id);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    /**
     * "data" holds orderInfo (read like the order detail), policyBusiness and policyCompulsory;
     * each of them may be absent or JSON null and then stays null.
     */
    @Override
    protected PolicyInfo parseResponse(JSONObject response) {
        if (response == null || response.isNull("data")) {
            return null;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            PolicyInfo policyInfo = new PolicyInfo();
            if (!data.isNull("orderInfo")) {
                // Json2OrderInfo reads the order from the "data" key of the object it gets.
                JSONObject orderResponse = new JSONObject();
                orderResponse.put("data", data.getJSONObject("orderInfo"));
                policyInfo.setOrderInfo(Json2OrderInfo.json2OrderInfo(orderResponse));
            }
            if (!data.isNull("policyBusiness")) {
                JSONObject business = data.getJSONObject("policyBusiness");
                PolicyBusiness policyBusiness = new PolicyBusiness();
                policyBusiness.setId(JsonUtils.getLongFromJson(business, "id"));
                policyBusiness.setPolicyNo(JsonUtils.getStringFromJson(business, "policyNo"));
                policyBusiness.setPremium(JsonUtils.getDoubleFromJson(business, "premium"));
                policyBusiness.setBeginDate(JsonUtils.getStringFromJson(business, "beginDate"));
                policyBusiness.setEndDate(JsonUtils.getStringFromJson(business, "endDate"));
                policyBusiness.setPstate(JsonUtils.getStringFromJson(business, "pstate"));
                policyInfo.setPolicyBusiness(policyBusiness);
            }
            if (!data.isNull("policyCompulsory")) {
                JSONObject compulsory = data.getJSONObject("policyCompulsory");
                PolicyCompulsory policyCompulsory = new PolicyCompulsory();
                policyCompulsory.setId(JsonUtils.getLongFromJson(compulsory, "id"));
                policyCompulsory.setOrderId(JsonUtils.getStringFromJson(compulsory, "orderId"));
                policyCompulsory.setPolicyNo(JsonUtils.getStringFromJson(compulsory, "policyNo"));
                policyCompulsory.setPremium(JsonUtils.getDoubleFromJson(compulsory, "premium"));
                policyCompulsory.setBeginDate(JsonUtils.getStringFromJson(compulsory, "beginDate"));
                policyCompulsory.setEndDate(JsonUtils.getStringFromJson(compulsory, "endDate"));
                policyCompulsory.setPstate(JsonUtils.getStringFromJson(compulsory, "pstate"));
                policyCompulsory.setCompanyMark(JsonUtils.getStringFromJson(compulsory, "companyMark"));
                policyCompulsory.setCuser(JsonUtils.getStringFromJson(compulsory, "cuser"));
                policyInfo.setPolicyCompulsory(policyCompulsory);
            }
            return policyInfo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("PolicyInfoTask 解析保单详情出错" + e.toString());
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://bx.insurer.example/console/myOrder/phone/tokenCheck/getPolicy";
    }
}
