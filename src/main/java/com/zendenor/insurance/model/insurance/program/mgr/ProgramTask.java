/*
 * Posts a JSON request carrying the current insurance company's companyMark. It turns the reply's
 * data array into a ProgramAll through Json2Program and returns null when the reply cannot be
 * used.
 */
package com.zendenor.insurance.model.insurance.program.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.program.vo.ProgramAll;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class ProgramTask extends OkHttpFhtPostJsonTask<ProgramAll> {

    @Override
    protected String initAction() {
        return "https://api.insurer.example/console/unifiedInsure/phone/findRecommendKind";
    }


    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Reads the company mark from the FhtInsuranceHelper singleton; any exception here
            // makes initParams return null instead of a partial body.
            jsonObject.put("companyMark", FhtInsuranceHelper.INSTANCE.getInsurance().getCompanyMark());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected ProgramAll parseResponse(JSONObject response) {
        // A null response, or a data key that is missing or null, gives null; a data value that is
        // not an array throws in getJSONArray and also ends in null.
        if (response != null && !response.isNull("data")) {
            try {
                return Json2Program.json2InsuranceProgramAll(response.getJSONArray("data"));
            } catch (Exception e) {
                LogUtils.v("Json2Program error" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return null;
    }
}
