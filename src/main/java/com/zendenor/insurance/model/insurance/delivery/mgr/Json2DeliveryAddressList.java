/*
 * Converts a JSON array of address records into DeliveryAddress objects. Each field is read
 * through the JsonUtils helpers and copied onto a new instance, in array order. An empty array and
 * any exception both give null, so callers cannot tell a failure from an empty result.
 */
package com.zendenor.insurance.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2DeliveryAddressList {
    public static List<DeliveryAddress> json2DeliveryAddressList(JSONArray data) {
        try {
            int carSuggestLength = data.length();
            // Zero length gives null, not an empty list, and DeliveryAddressListTask passes that
            // null on unchanged.
            if (carSuggestLength == 0) return null;
            List<DeliveryAddress> deliveryAddressList = new ArrayList<>();
            for (int i = 0; i < carSuggestLength; i++) {
                // An element that is not a JSON object, such as a number or JSONObject.NULL, fails
                // this cast. The catch below then discards the whole list, including entries
                // already converted.
                JSONObject deliveryAddressJson = (JSONObject) data.get(i);
                if(deliveryAddressJson == null) continue;

                String address = JsonUtils.getStringFromJson(deliveryAddressJson, "address");
                String cdate = JsonUtils.getStringFromJson(deliveryAddressJson, "cdate");
                String city = JsonUtils.getStringFromJson(deliveryAddressJson, "city");
                String cuser = JsonUtils.getStringFromJson(deliveryAddressJson, "cuser");
                String district = JsonUtils.getStringFromJson(deliveryAddressJson, "district");
                // DeliveryEditTask uses this id to choose between save and update. A record whose
                // id reads as 0 would therefore be saved as a new address when edited.
                int id = JsonUtils.getIntFromJson(deliveryAddressJson, "id");
                String isUse = JsonUtils.getStringFromJson(deliveryAddressJson, "isUse");
                String isValid = JsonUtils.getStringFromJson(deliveryAddressJson, "isValid");
                String name = JsonUtils.getStringFromJson(deliveryAddressJson, "name");
                String phone = JsonUtils.getStringFromJson(deliveryAddressJson, "phone");
                String province = JsonUtils.getStringFromJson(deliveryAddressJson, "province");
                String userCode = JsonUtils.getStringFromJson(deliveryAddressJson, "userCode");
                String uuser = JsonUtils.getStringFromJson(deliveryAddressJson, "uuser");
                int version = JsonUtils.getIntFromJson(deliveryAddressJson, "version");


                DeliveryAddress deliveryAddress = new DeliveryAddress();
                deliveryAddress.setAddress(address);
                deliveryAddress.setCdate(cdate);
                deliveryAddress.setCity(city);
                deliveryAddress.setCuser(cuser);
                deliveryAddress.setDistrict(district);
                deliveryAddress.setId(id);
                deliveryAddress.setIsUse(isUse);
                deliveryAddress.setName(name);
                deliveryAddress.setPhone(phone);
                deliveryAddress.setProvince(province);
                deliveryAddress.setUuser(uuser);
                deliveryAddress.setUserCode(userCode);
                deliveryAddress.setVersion(version);

                // Results keep the order of the source array, which is the order the adapter
                // displays.
                deliveryAddressList.add(deliveryAddress);
            }
            return deliveryAddressList;
        } catch (Exception e) {
            // Failures are sent to the crash reporter and logged. The caller then receives null,
            // exactly as for an empty array.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2DeliveryAddressList列表出错" + e.toString());
            return null;
        }
    }
}
