/*
 * Saves one delivery address, creating or updating it depending on whether the address has a
 * nonzero id. initAction and initParams both use that id test, so setDeliveryAddress must be
 * called before execution. The address fields are nested under addressInfoVo, serialised,
 * URL-encoded as UTF-8 and sent as one string beside the token.
 */
package com.zendenor.insurance.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

public class DeliveryEditTask extends OkHttpFhtPostJsonTask<Boolean> {
    private DeliveryAddress deliveryAddress;

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    protected String initAction() {
        // A missing address or id 0 counts as a new record and selects the save endpoint. Any
        // other id selects update.
        if (deliveryAddress == null || deliveryAddress.getId() == 0) {
            return "https://api.insurer.example/console/addressInfo/phone/tokenCheck/save";
        } else {
            return "https://api.insurer.example/console/addressInfo/phone/tokenCheck/update";
        }
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // A missing login or address sends an empty body instead of failing.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || deliveryAddress == null) {
                LogUtils.e("保存保费失败 token null");
                return jsonObject;
            }

            JSONObject addressInfoVoJson = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("address", deliveryAddress.getAddress());
            object.put("city", deliveryAddress.getCity());
            object.put("district", deliveryAddress.getDistrict());
            object.put("isUse", deliveryAddress.getIsUse());
            object.put("name", deliveryAddress.getName());
            object.put("phone", deliveryAddress.getPhone());
            object.put("province", deliveryAddress.getProvince());

            // The id goes into the body only for existing records, which matches the update
            // endpoint that initAction picks.
            if (deliveryAddress != null && deliveryAddress.getId() != 0) {
                object.put("id", deliveryAddress.getId());
            }

            addressInfoVoJson.put("addressInfoVo", object);
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("isUrlEncode", "true");

            // For example, {"addressInfoVo":{...}} becomes %7B%22addressInfoVo%22%3A%7B...%7D%7D,
            // and URLEncoder also turns spaces into plus signs.
            String urlEncodeJson = URLEncoder.encode(addressInfoVoJson.toString(), "UTF-8");
            jsonObject.put("urlEncodeJson", urlEncodeJson);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Reached only when a put or the encoding throws, so the base task gets null in place of a
        // body.
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        return getResCode() == 0;
    }
}
