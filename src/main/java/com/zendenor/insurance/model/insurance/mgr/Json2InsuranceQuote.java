/*
 * Converts a premium-calculation response object into an InsuranceQuote. It copies the scalar
 * fields through the JsonUtils readers and builds a list of Program entries from the
 * "recommendKindVoList" array. json2PremiumCalculation drives the conversion and calls
 * getProgramList, which calls getProgramInfo once per array element. Failures are reported to
 * Bugly, logged and turned into null results, so callers must check for null at both the quote
 * level and the list level.
 */
package com.zendenor.insurance.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2InsuranceQuote {
    /**
     * Every field is read before any setter runs. If a reader throws, the half-built quote is
     * dropped and null is returned, so no partly filled quote escapes. The method is
     * package-private, so only classes in this package call it.
     */
    static InsuranceQuote json2PremiumCalculation(JSONObject jo){
        try{
            InsuranceQuote quote = new InsuranceQuote();

            // The raw response text is stored on the quote. A null jo throws NullPointerException
            // here, which the outer catch turns into a null result.
            quote.setResponeResult(jo.toString());

            String orderMainDrafId = JsonUtils.getStringFromJson(jo,"orderMainDrafId");
            String bname = JsonUtils.getStringFromJson(jo,"bname");
            String companyMark = JsonUtils.getStringFromJson(jo,"companyMark");
            String companyName = JsonUtils.getStringFromJson(jo,"companyName");
            String licenseNo = JsonUtils.getStringFromJson(jo,"licenseNo");
            String licenseType = JsonUtils.getStringFromJson(jo,"licenseType");
            String platModelName = JsonUtils.getStringFromJson(jo,"platModelName");
            String quotationNo = JsonUtils.getStringFromJson(jo,"quotationNo");
            String remark = JsonUtils.getStringFromJson(jo,"remark");

            String resultCode = JsonUtils.getStringFromJson(jo,"resultCode");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(jo,"vbusinessInsuranceDateEx");
            String vbusinessInsuranceEndDateEx = JsonUtils.getStringFromJson(jo,"vbusinessInsuranceEndDateEx");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(jo,"vtrafficInsuranceDateEx");
            String vtrafficInsuranceEndDateEx = JsonUtils.getStringFromJson(jo,"vtrafficInsuranceEndDateEx");

            // The four amounts are read as doubles. The traffic total set below is derived from
            // two of them rather than read from the response.
            double premium = JsonUtils.getDoubleFromJson(jo,"premium");
            double vehicleVesselTax = JsonUtils.getDoubleFromJson(jo,"vehicleVesselTax");
            double vbusinessPremium = JsonUtils.getDoubleFromJson(jo,"vbusinessPremium");
            double vtrafficPremium = JsonUtils.getDoubleFromJson(jo,"vtrafficPremium");

            String isVtrafficInsurance = JsonUtils.getStringFromJson(jo,"isVtrafficInsurance");

            boolean eleSign = JsonUtils.getBooleanFromJson(jo,"eleSign");

            // compbillcor has no initial value, so the catch must assign it to satisfy Java's
            // definite-assignment rule. vehicleScoring and commissionBrokerFee start as empty
            // strings and keep whatever was assigned before a failing read. For example, if
            // reading "commissionBrokerFee" throws, vehicleScoring keeps its read value,
            // commissionBrokerFee stays "" and compbillcor becomes "", and the quote is still
            // built.
            String vehicleScoring = "",commissionBrokerFee="",compbillcor;
            try{
                vehicleScoring = JsonUtils.getStringFromJson(jo,"vehicleScoring");
                commissionBrokerFee = JsonUtils.getStringFromJson(jo,"commissionBrokerFee");
                compbillcor = JsonUtils.getStringFromJson(jo,"compbillcor");
            }catch (Exception e){
                compbillcor = "";
            }

            String jsCheckCode = JsonUtils.getStringFromJson(jo,"jsCheckCode");
            String jsQueryCode = JsonUtils.getStringFromJson(jo,"jsQueryCode");

            quote.setOrderMainDrafId(orderMainDrafId);
            quote.setBname(bname);
            quote.setCompanyMark(companyMark);
            quote.setCompanyName(companyName);
            quote.setLicenseNo(licenseNo);
            quote.setLicenseType(licenseType);
            quote.setPlatModelName(platModelName);
            quote.setQuotationNo(quotationNo);
            quote.setRemark(remark);
            quote.setResultCode(resultCode);
            quote.setVbusinessInsuranceDateEx(vbusinessInsuranceDateEx);
            quote.setVbusinessInsuranceEndDateEx(vbusinessInsuranceEndDateEx);
            quote.setVtrafficInsuranceDateEx(vtrafficInsuranceDateEx);
            quote.setVtrafficInsuranceEndDateEx(vtrafficInsuranceEndDateEx);
            quote.setPremium(premium);
            quote.setVehicleVesselTax(vehicleVesselTax);
            quote.setVbusinessPremium(vbusinessPremium);
            quote.setVtrafficPremium(vtrafficPremium);
            // The traffic total is tax plus traffic premium: a vehicleVesselTax of 300.0 and a
            // vtrafficPremium of 950.0 give 1250.0.
            quote.setVtrafficPremiumTotal(vehicleVesselTax+vtrafficPremium);
            quote.setIsVtrafficInsurance(isVtrafficInsurance);
            quote.setEleSign(eleSign);

            quote.setVehicleScoring(vehicleScoring);
            quote.setCommissionBrokerFee(commissionBrokerFee);
            quote.setCompbillcor(compbillcor);

           // The program list may be null when the key is absent or JSON null, when the array is
           // empty, or when parsing it failed. None of these cases aborts the quote.
           quote.setProgramList(getProgramList(jo,"recommendKindVoList"));

            quote.setJsCheckCode(jsCheckCode);
            quote.setJsQueryCode(jsQueryCode);

            return quote;

        }catch (Exception e){
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2PremiumCalculation 出错"+e.toString());
            return null;
        }

    }
    /**
     * Returns null, never an empty list, in three cases: the key is absent or JSON null, the array
     * has no elements, or an exception is thrown while reading it. Otherwise it returns the
     * non-null programs in array order.
     */
    private static List<Program> getProgramList(JSONObject object, String listMark){
            if(object.isNull(listMark)){
                    return null;
            }
        try{
            JSONArray ja = object.getJSONArray(listMark);
            int size = ja.length();
            if(size == 0){
                return null;
            }
            List<Program> programs = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                // An element that is not a JSONObject makes this cast throw. The catch below then
                // returns null for the whole list rather than skipping that one element.
                JSONObject jo  = (JSONObject) ja.get(i);
                Program programInfo = getProgramInfo(jo);
                if (programInfo != null){
                    programs.add(programInfo);
                }
            }
            return programs;
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2InsuranceQuote Json解析车险方案列表出错"+e.toString());
        }
        // Reached only after an exception, since every successful path returns inside the try.
        return null;

    }
    /**
     * Copies the listed keys into a new Program. id and mid are read as longs, while premium is
     * kept as a string here, unlike the double premium on the quote. Returns null only for a null
     * element.
     */
    private static Program getProgramInfo(JSONObject jo){
        if (jo != null){
            String isInsure = JsonUtils.getStringFromJson(jo,"isInsure");
            String cdate = JsonUtils.getStringFromJson(jo,"cdate");
            String cuser = JsonUtils.getStringFromJson(jo,"cuser");
            String factor5 = JsonUtils.getStringFromJson(jo,"factor5");
            long id = JsonUtils.getLongFromJson(jo,"id");
            String isSuminsured = JsonUtils.getStringFromJson(jo,"isSuminsured");
            String isValid = JsonUtils.getStringFromJson(jo,"isValid");
            String kindCode = JsonUtils.getStringFromJson(jo,"kindCode");
            String kindSign = JsonUtils.getStringFromJson(jo,"kindSign");
            long mid = JsonUtils.getLongFromJson(jo,"mid");
            String nonDeductible = JsonUtils.getStringFromJson(jo,"nonDeductible");
            String rationName = JsonUtils.getStringFromJson(jo,"rationName");
            String riskCode = JsonUtils.getStringFromJson(jo,"riskCode");
            String udate = JsonUtils.getStringFromJson(jo,"udate");
            String riskName = JsonUtils.getStringFromJson(jo,"riskName");
            String uuser = JsonUtils.getStringFromJson(jo,"uuser");
            String valueType = JsonUtils.getStringFromJson(jo,"valueType");
            String premium = JsonUtils.getStringFromJson(jo,"premium");

            Program p = new Program();
            p.setCdate(cdate);
            p.setCuser(cuser);
            p.setFactor5(factor5);
            p.setId(id);
            p.setIsInsure(isInsure);
            p.setIsSuminsured(isSuminsured);
            p.setIsValid(isValid);
            p.setKindCode(kindCode);
            p.setKindSign(kindSign);
            p.setMid(mid);
            p.setNonDeductible(nonDeductible);
            p.setRationName(rationName);
            p.setRiskCode(riskCode);
            p.setUdate(udate);
            p.setRiskName(riskName);
            p.setUuser(uuser);
            p.setValueType(valueType);
            p.setPremium(premium);

            return p;

        }
        return null;
    }
}
