/*
 * Converts a JSON array of company objects into OpenCompany values, copying four string fields
 * from each element. The keys differ from the setter names: "insuranceCompanyName" becomes
 * companyName and "logoImg" becomes logo. An empty array and any exception both give null rather
 * than a list, so a null result can mean either "none" or "failed".
 */
package com.zendenor.insurance.model.insurance.opencompany.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2OpenCompany {


    public static List<OpenCompany> json2OpenCompanyList(JSONArray jsonArray) {

        try {

            int length = jsonArray.length();

            // An empty array returns null, not an empty list. Callers receiving the result must
            // therefore handle null.
            if (length == 0)
                return null;

            List<OpenCompany> openCompanyList = new ArrayList<>();

            for (int i = 0; i < length; i++) {

                // The cast throws for an element that is not a JSON object. That exception ends
                // the whole conversion in the catch block, so one bad element makes the method
                // return null instead of being skipped.
                JSONObject json = (JSONObject) jsonArray.get(i);

                if (json != null) {

                    String companyMark = JsonUtils.getStringFromJson(json, "companyMark");

                    String companyName = JsonUtils.getStringFromJson(json, "insuranceCompanyName");

                    String logo = JsonUtils.getStringFromJson(json, "logoImg");

                    String englishName = JsonUtils.getStringFromJson(json, "insuranceCompanyEnglishName");

                    // A fresh object is built for each element, so entries never share state. The
                    // selected flag keeps its default until the adapter sets it.
                    OpenCompany openCompany = new OpenCompany();


                    openCompany.setCompanyMark(companyMark);
                    openCompany.setCompanyName(companyName);
                    openCompany.setInsuranceCompanyEnglishName(englishName);
                    openCompany.setLogo(logo);

                    openCompanyList.add(openCompany);

                }


            }


            return openCompanyList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OpenCompany 解析已开通保险公司列表出错" + e.toString());
        }

        return null;
    }
}
