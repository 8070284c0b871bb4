/*
 * Updates the delivery address stored on an order, where the order is the id given through setId.
 * initParams copies the address onto the keys pname, pcity, paddress, parea and pphone, then adds
 * province, token and orderId. parseResponse reports success when the result code is zero.
 */
package com.zendenor.insurance.model.insurance.delivery.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class DeliveryUpdateTask extends OkHttpFhtPostJsonTask<Boolean> {
    /**
     * Sent as orderId, and stays 0 if setId is never called.
     */
    private long id;
    private DeliveryAddress deliveryAddress;

    public void setId(long id) {
        this.id = id;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // With no login or no address set, only an empty object is sent.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || deliveryAddress == null) {
                LogUtils.e("更新地址失败 token null");
                return jsonObject;
            }
            jsonObject.put("pname", deliveryAddress.getName());
            jsonObject.put("pcity", deliveryAddress.getCity());
            jsonObject.put("paddress", deliveryAddress.getAddress());
            // The address's district goes out under the key parea.
            jsonObject.put("parea", deliveryAddress.getDistrict());
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("pphone", deliveryAddress.getPhone());
            jsonObject.put("province", deliveryAddress.getProvince());
            jsonObject.put("orderId", id);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Only reached when a put throws, so null is handed back to the base task.
        return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject json) {
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://api.insurer.example/manager/sys/manager/tokenCheck/updateUserAddress";
    }
}
