/*
 * Posts a JSON body holding an area id to a fixed endpoint and turns the response's "data" array
 * into a company list through Json2OpenCompany. initParams reads the area field, so setArea has to
 * run before the task executes, as the activity does. Errors while building the body or parsing
 * the reply are reported to Bugly, and null is returned in their place.
 */
package com.zendenor.insurance.model.insurance.opencompany.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取已开启保险公司列表
 */

public class GetOpenCompanyTask extends OkHttpFhtPostJsonTask<List<OpenCompany>> {

    @Override
    protected String initAction() {
        return "https://insurance.example/manager/sys/pointExchangeRate/phone/getInsuranceCompany";
    }

    private String area;

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();

            // With org.json, putting a null value removes the key, so an unset area produces a
            // body with no areaId at all.
            params.put("areaId", area);

            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        return null;
    }

    @Override
    protected List<OpenCompany> parseResponse(JSONObject response) {
        try {

            // A reply that is null, lacks "data", or has a JSON null there ends at the final
            // return null, just as a parse failure does.
            if (response != null && !response.isNull("data")) {

                return Json2OpenCompany.json2OpenCompanyList(response.getJSONArray("data"));
            }

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("GetOpenCompanyTask 解析已开通保险公司列表出错" + e.toString());
        }

        return null;
    }
}
