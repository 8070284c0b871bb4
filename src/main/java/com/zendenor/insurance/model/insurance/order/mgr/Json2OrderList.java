/*
 * Converts an order-list array into Order objects, one per element, reading each element's flat
 * fields through JsonUtils and copying them onto a new Order. The whole loop runs inside one try
 * block, so an exception on any element discards the results for all elements and returns null.
 * Only the three proposal-number fields are read under their own try, so their failure leaves them
 * empty instead.
 */
package com.zendenor.insurance.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投保订单列表Json解析
 */


public class Json2OrderList {
    /**
     * A null array throws on length(), and an empty array returns null. Callers therefore receive
     * null both for "no orders" and for a parse error.
     */
    public static List<Order> json2OrderList(JSONArray jsonResponse) {
        try {
            int length = jsonResponse.length();
            if (length == 0) {
                return null;
            }

            List<Order> l = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // Elements are cast directly; a non-object element raises ClassCastException,
                // which the outer catch turns into a null result for the whole list.
                JSONObject order = (JSONObject) jsonResponse.get(i);
                if (order == null) {
                    continue;
                }
                // The record id is read as a long, and orderId separately as a string; both are
                // stored on the Order.
                long id = JsonUtils.getLongFromJson(order, "id");
                boolean authenticity = JsonUtils.getBooleanFromJson(order, "authenticity");
                String companyLogo = JsonUtils.getStringFromJson(order, "companyLogo");
                String orderId = JsonUtils.getStringFromJson(order, "orderId");
                String cdate = JsonUtils.getStringFromJson(order, "cdate");
                String userCode = JsonUtils.getStringFromJson(order, "userCode");
                String bname = JsonUtils.getStringFromJson(order, "bname");
                String companyName = JsonUtils.getStringFromJson(order, "companyName");
                String licenseNo = JsonUtils.getStringFromJson(order, "licenseNo");
                String ostate = JsonUtils.getStringFromJson(order, "ostate");
                String isVtrafficInsurance = JsonUtils.getStringFromJson(order, "isVtrafficInsurance");
                double premium = JsonUtils.getDoubleFromJson(order, "premium");
                double vbusinessPremium = JsonUtils.getDoubleFromJson(order, "vbusinessPremium");
                double vtrafficPremium = JsonUtils.getDoubleFromJson(order, "vtrafficPremium");
                double vehicleVesselTax = JsonUtils.getDoubleFromJson(order, "vehicleVesselTax");
                String companyMark = JsonUtils.getStringFromJson(order, "companyMark");
                boolean eleSign = JsonUtils.getBooleanFromJson(order, "eleSign");

                // These start as empty strings so that a failure partway through the inner try
                // still leaves usable values. The reads run in the order underproposal,
                // traffUnderproposal, combinationProposalNo. If the second read throws,
                // underproposal keeps its value and the other two stay empty.
                String combinationProposalNo = "";
                String underproposal = "";
                String traffUnderproposal = "";
                try {
                    underproposal = JsonUtils.getStringFromJson(order, "underproposal");
                    traffUnderproposal = JsonUtils.getStringFromJson(order, "traffUnderproposal");
                    combinationProposalNo = JsonUtils.getStringFromJson(order, "combinationProposalNo");
                } catch (Exception e) {
                    // fields not read yet stay empty
                }

                String pname = JsonUtils.getStringFromJson(order, "pname");
                String pphone = JsonUtils.getStringFromJson(order, "pphone");
                String province = JsonUtils.getStringFromJson(order, "province");
                String pcity = JsonUtils.getStringFromJson(order, "pcity");
                String parea = JsonUtils.getStringFromJson(order, "parea");
                String paddress = JsonUtils.getStringFromJson(order, "paddress");
                // deliveryStatus is read as an int, while the logistics number and logistics
                // company are strings copied as they are.
                int deliveryStatus = JsonUtils.getIntFromJson(order, "deliveryStatus");
                String logisticsNum = JsonUtils.getStringFromJson(order, "logisticsNum");
                String logisticsCompany = JsonUtils.getStringFromJson(order, "logisticsCompany");

                Order vo = new Order();
                vo.setId(id);
                vo.setAuthenticity(authenticity);
                vo.setCompanyLogo(companyLogo);
                vo.setOrderId(orderId);
                vo.setLogisticsNum(logisticsNum);
                vo.setLogisticsCompany(logisticsCompany);
                vo.setCdate(cdate);
                vo.setUserCode(userCode);
                vo.setBname(bname);
                vo.setCompanyName(companyName);
                vo.setLicenseNo(licenseNo);
                vo.setOstate(ostate);
                vo.setIsVtrafficInsurance(isVtrafficInsurance);
                vo.setPremium(premium);
                vo.setVbusinessPremium(vbusinessPremium);
                vo.setVtrafficPremium(vtrafficPremium);
                vo.setVehicleVesselTax(vehicleVesselTax);
                vo.setCompanyMark(companyMark);
                vo.setEleSign(eleSign);
                vo.setCombinationProposalNo(combinationProposalNo);
                vo.setDeliveryStatus(deliveryStatus);
                vo.setPname(pname);
                vo.setPphone(pphone);
                vo.setProvince(province);
                vo.setPcity(pcity);
                vo.setParea(parea);
                vo.setPaddress(paddress);
                vo.setUnderproposal(underproposal);
                vo.setTraffUnderproposal(traffUnderproposal);
                // Each element that passed the null check adds exactly one Order, in array order.
                l.add(vo);
            }
            return l;

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
            return null;
        }
    }

}
