/*
 * Requests the list of items on one commercial-insurance policy and turns the reply into Program
 * objects. initParams builds the body from the login token and businessId, and initAction gives
 * the address. parseResponse reads each element of "data" into a new Program holding only a name
 * and a premium. setBusinessId has to be called before the task runs, because initParams reads the
 * field when the body is built.
 */
package com.zendenor.insurance.model.insurance.policy.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商业险保单的险种明细（险种名称和保费）
 */
public class PolicyBusinessTask extends OkHttpFhtPostJsonTask<List<Program>> {

    /**
     * 商业险保单id; stays 0 unless setBusinessId is called before the task runs.
     */
    private long businessId;

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no logged-in user the body is an empty object, carrying neither the token nor
            // businessId. Only a log line marks this case.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取商业险明细失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            // businessId is put as a JSON number; it is still 0 if setBusinessId was never called.
            jsonObject.put("businessId", businessId);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // A failure while building the body is reported to Bugly and gives null instead of an
            // object.
            return null;
        }
    }

    /**
     * Only rationName and premium of each row are read. A missing "data", an empty array and any
     * parse error all give null.
     */
    @Override
    protected List<Program> parseResponse(JSONObject response) {
        if (response == null || response.isNull("data")) {
            return null;
        }
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            int len = jsonArray.length();
            // An empty item list returns null, the same as a parse error, so the two cases look
            // alike to whoever receives the result.
            if (len == 0) {
                return null;
            }
            List<Program> programList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                // Program fields other than rationName and premium keep their defaults.
                Program program = new Program();
                program.setRationName(JsonUtils.getStringFromJson(jsonObject, "rationName"));
                program.setPremium(JsonUtils.getStringFromJson(jsonObject, "premium"));
                programList.add(program);
            }
            return programList;
        } catch (Exception e) {
            // The error is reported to Bugly and logged, then the method falls through to return
            // null.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("PolicyBusinessTask 解析商业险明细出错" + e.toString());
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://bx.insurer.example/console/myOrder/phone/tokenCheck/getPolicyItems";
    }
}
