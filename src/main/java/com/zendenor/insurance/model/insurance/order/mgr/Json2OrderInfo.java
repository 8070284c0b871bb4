/*
 * Turns an order-detail JSON response into an OrderInfo. json2OrderInfo reads each scalar field
 * from the "data" object through JsonUtils and copies them onto a fresh OrderInfo. It fills the
 * program list via getProgramList, which builds one Program per array element with getProgramInfo.
 * All methods are static and keep no state. Failures are not thrown to the caller: each level
 * catches exceptions, reports them to Bugly's CrashReport, logs them and returns null, so callers
 * must handle null for both the order and its program list.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json数据解析成 具体VO
 */

public class Json2OrderInfo {


    /**
     * Returns null without reporting when response is null or when "data" is missing or JSON null.
     * Otherwise it returns a populated OrderInfo, or null after reporting if anything in the try
     * block throws.
     */
    public static OrderInfo json2OrderInfo(JSONObject response) {
        if (response == null || response.isNull("data")) {
            return null;
        }
        try {
            // getJSONObject throws JSONException if "data" is present but not an object, for
            // example a string, which lands in the outer catch and yields null.
            JSONObject root = response.getJSONObject("data");

            long id = JsonUtils.getLongFromJson(root, "id");
            boolean authenticity = JsonUtils.getBooleanFromJson(root, "authenticity");
            String companyLogo = JsonUtils.getStringFromJson(root, "companyLogo");
            String udate = JsonUtils.getStringFromJson(root, "udate");
            // The "cdate" key is stored through setCdateEx, so the JSON key and the setter name
            // differ here.
            String cdateEx = JsonUtils.getStringFromJson(root, "cdate");
            String companyMark = JsonUtils.getStringFromJson(root, "companyMark");
            String companyName = JsonUtils.getStringFromJson(root, "companyName");
            String combinationProposalNo = JsonUtils.getStringFromJson(root, "combinationProposalNo");


            String bname = JsonUtils.getStringFromJson(root, "bname");
            String bphone = JsonUtils.getStringFromJson(root, "bphone");
            String bprovince = JsonUtils.getStringFromJson(root, "bprovince");
            String bcity = JsonUtils.getStringFromJson(root, "bcity");
            String barea = JsonUtils.getStringFromJson(root, "barea");
            String baddress = JsonUtils.getStringFromJson(root, "baddress");
            String bidentifyNumber = JsonUtils.getStringFromJson(root, "bidentifyNumber");
            String dprovince = JsonUtils.getStringFromJson(root, "dprovince");
            String dcity = JsonUtils.getStringFromJson(root, "dcity");
            String businessPolicyNo = JsonUtils.getStringFromJson(root, "businessPolicyNo");
            String trafficPolicyNo = JsonUtils.getStringFromJson(root, "trafficPolicyNo");

            String pname = JsonUtils.getStringFromJson(root, "pname");
            String pphone = JsonUtils.getStringFromJson(root, "pphone");
            String province = JsonUtils.getStringFromJson(root, "province");
            String pcity = JsonUtils.getStringFromJson(root, "pcity");
            String parea = JsonUtils.getStringFromJson(root, "parea");
            String paddress = JsonUtils.getStringFromJson(root, "paddress");

            String tname = JsonUtils.getStringFromJson(root, "tname");
            String tphone = JsonUtils.getStringFromJson(root, "tphone");
            String tidentifyNumber = JsonUtils.getStringFromJson(root, "tidentifyNumber");

            String licenseNo = JsonUtils.getStringFromJson(root, "licenseNo");
            String modelName = JsonUtils.getStringFromJson(root, "modelName");
            String engineNo = JsonUtils.getStringFromJson(root, "engineNo");
            String frameNo = JsonUtils.getStringFromJson(root, "frameNo");
            String singeinDate = JsonUtils.getStringFromJson(root, "singeinDate");

            String isVtrafficInsurance = JsonUtils.getStringFromJson(root, "isVtrafficInsurance");
            double vbusinessPremium = JsonUtils.getDoubleFromJson(root, "vbusinessPremium");
            double vtrafficPremium = JsonUtils.getDoubleFromJson(root, "vtrafficPremium");
            double vehicleVesselTax = JsonUtils.getDoubleFromJson(root, "vehicleVesselTax");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(root, "vtrafficInsuranceDateEx");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(root, "vbusinessInsuranceDateEx");

            String ostate = JsonUtils.getStringFromJson(root, "ostate");
            double premium = JsonUtils.getDoubleFromJson(root, "premium");

            int deliveryStatus =  JsonUtils.getIntFromJson(root, "deliveryStatus");

            String logisticsNum = JsonUtils.getStringFromJson(root, "logisticsNum");
            String logisticsCompany = JsonUtils.getStringFromJson(root, "logisticsCompany");

            // These three start as empty strings and are read inside their own try, so a failure
            // here does not stop the order parse. Reads stop at the first throw: if vehicleScoring
            // throws, all three stay ""; if commissionBrokerFee throws, vehicleScoring keeps its
            // value and the other two stay "".
            String vehicleScoring = "";
            String commissionBrokerFee = "";
            String compbillcor = "";
            try {
                vehicleScoring = JsonUtils.getStringFromJson(root, "vehicleScoring");
                commissionBrokerFee = JsonUtils.getStringFromJson(root, "commissionBrokerFee");
                compbillcor = JsonUtils.getStringFromJson(root, "compbillcor");
            } catch (Exception e) {
                // optional fields: keep whatever was read so far, compbillcor stays empty
            }


            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setId(id);
            orderInfo.setAuthenticity(authenticity);
            orderInfo.setCompanyLogo(companyLogo);
            orderInfo.setUdate(udate);
            orderInfo.setCdateEx(cdateEx);
            orderInfo.setCombinationProposalNo(combinationProposalNo);
            orderInfo.setCompanyMark(companyMark);
            orderInfo.setCompanyName(companyName);
            orderInfo.setDcity(dcity);
            orderInfo.setDprovince(dprovince);
            orderInfo.setBusinessPolicyNo(businessPolicyNo);
            orderInfo.setTrafficPolicyNo(trafficPolicyNo);

            orderInfo.setBname(bname);
            orderInfo.setBphone(bphone);
            orderInfo.setBidentifyNumber(bidentifyNumber);
            orderInfo.setBaddress(baddress);
            orderInfo.setBprovince(bprovince);
            orderInfo.setBcity(bcity);
            orderInfo.setBarea(barea);

            orderInfo.setPname(pname);
            orderInfo.setPphone(pphone);
            orderInfo.setProvince(province);
            orderInfo.setPcity(pcity);
            orderInfo.setParea(parea);
            orderInfo.setPaddress(paddress);

            orderInfo.setTname(tname);
            orderInfo.setTphone(tphone);
            orderInfo.setTidentifyNumber(tidentifyNumber);

            orderInfo.setLicenseNo(licenseNo);
            orderInfo.setModelName(modelName);
            orderInfo.setEngineNo(engineNo);
            orderInfo.setFrameNo(frameNo);
            orderInfo.setSingeinDate(singeinDate);

            orderInfo.setIsVtrafficInsurance(isVtrafficInsurance);
            orderInfo.setVbusinessPremium(vbusinessPremium);
            orderInfo.setVtrafficPremium(vtrafficPremium);
            orderInfo.setVehicleVesselTax(vehicleVesselTax);
            orderInfo.setVtrafficInsuranceDateEx(vtrafficInsuranceDateEx);
            orderInfo.setVbusinessInsuranceDateEx(vbusinessInsuranceDateEx);

            orderInfo.setOstate(ostate);
            orderInfo.setPremium(premium);
            orderInfo.setDeliveryStatus(deliveryStatus);
            // 方案列表
            List<Program> programs = getProgramList(root, "orderRiskVoList");
            // programs is null when orderRiskVoList is missing, JSON null, empty or fails to
            // parse. That null is stored as is, so readers of the program list must check for it.
            orderInfo.setPrograms(programs);

            orderInfo.setLogisticsNum(logisticsNum);
            orderInfo.setLogisticsCompany(logisticsCompany);

            orderInfo.setVehicleScoring(vehicleScoring);
            orderInfo.setCommissionBrokerFee(commissionBrokerFee);
            orderInfo.setCompbillcor(compbillcor);
            return orderInfo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
        }
        return null;
    }

    /**
     * 解析返回的方案列表信息
     */
    private static List<Program> getProgramList(JSONObject content, String url) {
        // url is used only as the key of the array inside content; a missing key or a JSON null
        // value there gives null.
        if (content.isNull(url)) {
            return null;
        }
        try {
            // getJSONArray throws if the value is not an array, which the catch below turns into
            // null.
            JSONArray arrays = content.getJSONArray(url);
            int index = 0, len = arrays.length();
            // An empty array also returns null rather than an empty list, so callers cannot tell
            // empty from missing.
            if (len == 0) {
                return null;
            }
            List<Program> content_list = new ArrayList<>();
            while (index < len) {
                // The cast requires every element to be an object. A JSON null element comes back
                // from get as JSONObject.NULL and a string element stays a String, and either
                // makes the cast throw, so the catch discards the whole list. For example, [{...},
                // null] returns null, not one program.
                Program program = getProgramInfo((JSONObject) arrays.get(index));
                if (program != null) {
                    content_list.add(program);
                }
                index++;
            }
            return content_list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OrderInfo Json解析车险方案列表出错" + e.toString());
        }
        return null;
    }

    /**
     * 解析方案项
     */
    private static Program getProgramInfo(JSONObject content) {

        // Guards against null input; with a non-null content it builds a Program from the two
        // keys.
        if (content == null) {
            return null;
        }
        String rationName = JsonUtils.getStringFromJson(content, "rationName");
        // Premium is kept as a string on each Program, whereas the order-level premium is read as
        // a double.
        String premium = JsonUtils.getStringFromJson(content, "premium");

        Program program = new Program();
        program.setPremium(premium);
        program.setRationName(rationName);

        return program;
    }
}
