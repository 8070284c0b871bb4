/*
 * Builds an InsuranceTransfer from a response object by reading "orderId" and passing the
 * "addressList" array to Json2DeliveryAddressList. Any exception is reported to Bugly, logged and
 * turned into a null result.
 */
package com.zendenor.insurance.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.delivery.mgr.Json2DeliveryAddressList;
import com.zendenor.insurance.model.insurance.vo.InsuranceTransfer;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2InsuranceTransfer {
    static InsuranceTransfer json2InsuranceTransfer(JSONObject jo){
        try {

            InsuranceTransfer insuranceTransfer = new InsuranceTransfer();

            String orderId = JsonUtils.getStringFromJson(jo, "orderId");

            // getJSONArray throws when "addressList" is absent or not an array, so a missing list
            // yields a null transfer rather than one without addresses.
            insuranceTransfer.setDeliveryAddressList( Json2DeliveryAddressList.json2DeliveryAddressList(jo.getJSONArray("addressList")));
            insuranceTransfer.setOrderId(orderId);
            return insuranceTransfer;

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2InsuranceTransfer 出错"+e.toString());
            return null;
        }



    }

}
