/*
 * Turns the "data" array of the store-list response into Store objects, one for each JSON element.
 * StoreListTask uses it to fill its result. Each element's snake_case keys are copied into the
 * Store through the matching setters. The array order is kept. An empty array returns null instead
 * of an empty list, and an exception also returns null, so callers must treat null as "nothing to
 * show".
 */
package com.zendenor.insurance.model.fht.my.store.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.JsonUtils;
import com.zendenor.insurance.model.fht.my.store.vo.Store;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 门店列表转换器
 */

public class Json2StoreList {
    /**
     * 门店列表
     */
    public static List<Store> json2StoreList(JSONArray jsonArray) {
        try {
            // A null array throws here and ends in the catch, which returns null.
            int count = jsonArray.length();
            if (count == 0) {
                return null;
            }
            List<Store> list = new ArrayList<>();
            JSONObject jsonObject;
            for (int i = 0; i < count; i++) {
                Object object = jsonArray.get(i);
                if (object == null) {
                    continue;
                }
                // An element that is not a JSON object makes this cast fail, and the whole result
                // becomes null rather than skipping that element.
                jsonObject = (JSONObject) object;

                // Only id is read as an int; every other store field is kept as a string.
                int id = JsonUtils.getIntFromJson(jsonObject, "id");
                String business_name = JsonUtils.getStringFromJson(jsonObject, "business_name");
                String account = JsonUtils.getStringFromJson(jsonObject, "account");
                String address_info = JsonUtils.getStringFromJson(jsonObject, "address_info");
                String contact = JsonUtils.getStringFromJson(jsonObject, "contact");
                String phone = JsonUtils.getStringFromJson(jsonObject, "phone");
                String  yewu_name = JsonUtils.getStringFromJson(jsonObject, "yewu_name");
                String yewu_mobile = JsonUtils.getStringFromJson(jsonObject, "yewu_mobile");
                String real_name = JsonUtils.getStringFromJson(jsonObject, "real_name");
                String toubao_username = JsonUtils.getStringFromJson(jsonObject, "toubao_username");

                Store vo = new Store();
                vo.setId(id);
                vo.setBusinessName(business_name);
                vo.setAccount(account);
                vo.setAddressInfo(address_info);
                vo.setContact(contact);
                vo.setPhone(phone);
                // The yewu fields are set mobile first and then name; the order has no effect
                // because each setter fills its own field.
                vo.setYewuMobile(yewu_mobile);
                vo.setYewuName(yewu_name);
                vo.setRealName(real_name);
                vo.setToubaoUsername(toubao_username);
                list.add(vo);
            }
            return list;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2StoreList列表出错" + e.toString());
        }
        return null;
    }


}
