/*
 * Turns the data object of a premium-statistics reply into one TeamStatistics that holds summary
 * figures and the matching order list. json2TeamStatistics reads the first element of
 * countStatistics for the summary strings. It then hands orderMainDips.rows to json2OrderList,
 * which builds one Order per row. Every field is read through the JsonUtils getters, so the key
 * names here must match the reply. Any exception that escapes is reported to CrashReport and
 * logged, and the method returns null, so callers must treat null as nothing to show.
 */
package com.zendenor.insurance.model.fht.my.team.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.team.vo.TeamStatistics;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2TeamStatistics {
    /**
     * Returns null when countStatistics is absent, is not an array, or is empty. When it has
     * entries, only index 0 is read and the rest are ignored. An empty rows array still returns
     * the summary, but a missing orderMainDips, or a rows value that is not an array, makes the
     * whole result null.
     */
    public static TeamStatistics json2TeamStatistics(JSONObject data) {
        TeamStatistics teamStatistics = null;

        try {
            // isNull is true both for a missing key and for a JSON null value, so either case ends
            // here.
            if (data.isNull("countStatistics")) return teamStatistics;

            JSONArray statisticsArray = null;

            // Reading the array in its own try means a non-array value is only logged. It then
            // ends at the length check below rather than in the outer catch.
            try {
                statisticsArray = data.getJSONArray("countStatistics");
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }

            if (statisticsArray == null || statisticsArray.length() == 0) return teamStatistics;

            teamStatistics = new TeamStatistics();

            // The cast throws ClassCastException if element 0 is not an object, and the outer
            // catch turns that into null.
            JSONObject statistics = (JSONObject) statisticsArray.get(0);

            if (statistics == null) return null;

            // Every summary figure, amounts included, is kept as a string; nothing is parsed as a
            // number here.
            String businessPremium = JsonUtils.getStringFromJson(statistics, "businessPremium");
            String currentusername = JsonUtils.getStringFromJson(statistics, "currentusername");
            String gradename = JsonUtils.getStringFromJson(statistics, "gradename");
            String gradetype = JsonUtils.getStringFromJson(statistics, "gradetype");
            String policys = JsonUtils.getStringFromJson(statistics, "policys");
            String realname = JsonUtils.getStringFromJson(statistics, "realname");
            String roleName = JsonUtils.getStringFromJson(statistics, "roleName");
            String totalpremium = JsonUtils.getStringFromJson(statistics, "totalpremium");
            String trafficPremium = JsonUtils.getStringFromJson(statistics, "trafficPremium");
            String userName = JsonUtils.getStringFromJson(statistics, "username");
            String vehicleTax = JsonUtils.getStringFromJson(statistics, "vehicleTax");

            teamStatistics.setBusinessPremium(businessPremium);
            teamStatistics.setCurrentusername(currentusername);
            teamStatistics.setGradename(gradename);
            teamStatistics.setGradetype(gradetype);
            teamStatistics.setPolicys(policys);
            teamStatistics.setRealname(realname);
            teamStatistics.setRoleName(roleName);
            teamStatistics.setTotalpremium(totalpremium);
            teamStatistics.setTrafficPremium(trafficPremium);
            teamStatistics.setUsername(userName);
            teamStatistics.setVehicleTax(vehicleTax);

            // From here on, each early exit returns null instead of the partly filled
            // teamStatistics, so the summary is delivered only together with a readable
            // orderMainDips object.
            if (data.isNull("orderMainDips")) return null;

            JSONObject orderMainDips = data.getJSONObject("orderMainDips");

            if (orderMainDips == null) return null;

            JSONArray rows = null;

            // Unlike countStatistics, a rows value that cannot be read as an array ends the parse
            // with null after logging.
            try {
                rows = orderMainDips.getJSONArray("rows");
            } catch (Exception e) {
                LogUtils.v("json2TeamStatistics列表出错" + e.toString());
                return null;
            }

            // An empty rows array still yields the summary; its order list keeps whatever
            // TeamStatistics holds by default.
            if (rows == null || rows.length() == 0) return teamStatistics;

            teamStatistics.setOrderList(json2OrderList(rows));

            return teamStatistics;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2TeamStatistics列表出错" + e.toString());
        }

        return null;
    }

    /**
     * Builds one Order per object in rows, in array order, and returns null for an empty array. A
     * single try wraps the whole loop, so an exception on any row discards the rows already
     * converted and returns null.
     */
    public static List<Order> json2OrderList(JSONArray rows) {
        try {
            int length = rows.length();

            if (length == 0) return null;

            List<Order> list = new ArrayList<Order>();

            for (int i = 0; i < length; i++) {
                JSONObject json = (JSONObject) rows.get(i);

                if(json==null) continue;

                // Only id (long), the four amounts (double) and deliveryStatus (int) use typed
                // getters. All other fields, including commissionBrokerFee and vehicleScoring,
                // stay strings.
                long id = JsonUtils.getLongFromJson(json,"id");

                String companyLogo = JsonUtils.getStringFromJson(json, "companyLogo");
                String orderId = JsonUtils.getStringFromJson(json, "orderId");
                String cdate = JsonUtils.getStringFromJson(json, "cdate");
                String userCode = JsonUtils.getStringFromJson(json, "userCode");
                String bname = JsonUtils.getStringFromJson(json, "bname");
                String companyName = JsonUtils.getStringFromJson(json, "companyName");
                String licenseNo = JsonUtils.getStringFromJson(json, "licenseNo");
                String ostate = JsonUtils.getStringFromJson(json, "ostate");
                String isVtrafficInsurance = JsonUtils.getStringFromJson(json, "isVtrafficInsurance");
                double premium = JsonUtils.getDoubleFromJson(json, "premium");
                double vbusinessPremium = JsonUtils.getDoubleFromJson(json, "vbusinessPremium");
                double vtrafficPremium = JsonUtils.getDoubleFromJson(json, "vtrafficPremium");
                double vehicleVesselTax = JsonUtils.getDoubleFromJson(json, "vehicleVesselTax");
                String companyMark = JsonUtils.getStringFromJson(json, "companyMark");
                String vehicleScoring = JsonUtils.getStringFromJson(json, "vehicleScoring");
                String commissionBrokerFee = JsonUtils.getStringFromJson(json, "commissionBrokerFee");

                // These defaults, an empty string and 0, stand if either optional read throws.
                // Both reads share one try, so a failure on combinationProposalNo also leaves
                // deliveryStatus at 0.
                String combinationProposalNo = "";
                int deliveryStatus = 0;

                try {
                    combinationProposalNo = JsonUtils.getStringFromJson(json, "combinationProposalNo");
                    deliveryStatus = JsonUtils.getIntFromJson(json, "deliveryStatus");
                } catch (Exception e) {
                    // optional fields: keep the defaults
                }

                // The logistics fields and the p-prefixed address fields are read outside the
                // guarded block. Any exception from them reaches the outer catch and aborts the
                // whole list.
                String logisticsCompany = JsonUtils.getStringFromJson(json, "logisticsCompany");
                String logisticsNum = JsonUtils.getStringFromJson(json, "logisticsNum");

                String pname = JsonUtils.getStringFromJson(json, "pname");
                String pphone = JsonUtils.getStringFromJson(json, "pphone");
                String province = JsonUtils.getStringFromJson(json, "province");
                String pcity = JsonUtils.getStringFromJson(json, "pcity");
                String parea = JsonUtils.getStringFromJson(json, "parea");
                String paddress = JsonUtils.getStringFromJson(json, "paddress");

                Order order = new Order();
                order.setId(id);
                order.setLogisticsNum(logisticsNum);
                order.setLogisticsCompany(logisticsCompany);
                order.setCompanyLogo(companyLogo);
                order.setOrderId(orderId);
                order.setCdate(cdate);
                order.setUserCode(userCode);
                order.setBname(bname);
                order.setCompanyName(companyName);
                order.setLicenseNo(licenseNo);
                order.setOstate(ostate);
                order.setIsVtrafficInsurance(isVtrafficInsurance);
                order.setPremium(premium);
                order.setVbusinessPremium(vbusinessPremium);
                order.setVtrafficPremium(vtrafficPremium);
                order.setVehicleVesselTax(vehicleVesselTax);
                order.setCompanyMark(companyMark);
                order.setDeliveryStatus(deliveryStatus);
                order.setVehicleScoring(vehicleScoring);
                order.setCommissionBrokerFee(commissionBrokerFee);
                order.setCombinationProposalNo(combinationProposalNo);

                order.setPname(pname);
                order.setPphone(pphone);
                order.setProvince(province);
                order.setPcity(pcity);
                order.setParea(parea);
                order.setPaddress(paddress);

                list.add(order);
            }

            return list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
        }

        return null;
    }
}
