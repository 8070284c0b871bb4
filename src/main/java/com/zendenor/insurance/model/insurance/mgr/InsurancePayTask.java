/*
 * Builds the request that submits an insured order for payment and turns the reply into an
 * InsurancePay carrying the pay URL, order id and order state. The order and the delivery address
 * come through setters, which must be called first. User, company, order and address fields go
 * into a sub-object, which is serialized and URL-encoded into one outer field beside the token. A
 * failure while building the parameters or parsing the reply is reported to the crash reporter and
 * gives null.
 */
package com.zendenor.insurance.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.insurance.model.insurance.order.vo.InsurancePay;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.InsuranceTransfer;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLEncoder;

import org.json.JSONObject;

public class InsurancePayTask extends OkHttpFhtPostJsonTask<InsurancePay> {

    private InsuranceTransfer insuranceTransfer;

    public void setInsuranceTransfer(InsuranceTransfer insuranceTransfer) {
        this.insuranceTransfer = insuranceTransfer;
    }

    private DeliveryAddress deliveryAddress;

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }


    @Override protected JSONObject initParams() {
        try {

            JSONObject json = new JSONObject();

            // Both a logged-in user and an order are needed. Otherwise the outer object is
            // returned empty.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()&&insuranceTransfer!=null) {


                JSONObject subJSON = new JSONObject();
                    // The user code and the company mark are added only when their helpers return
                    // a value. A missing one is left out.
                    FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
                    if(fhtUserInfo!=null){
                        subJSON.put("userCode",fhtUserInfo.getUserCode());
                    }

                    Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
                    if(insurance!=null){
                        subJSON.put("companyMark",insurance.getCompanyMark());
                    }
                    //---payInfo---
                    subJSON.put("id", insuranceTransfer.getOrderId());
                    //---end payInfo---

                    //---deliveryAddress---

                if(deliveryAddress==null){
                        // This return comes before the token and the encoded sub-object are added,
                        // so with no address the outer object goes out empty.
                        return json;
                    }else{
                        subJSON.put("appCode", "phone");
                        subJSON.put("paddress", deliveryAddress.getAddress()); // ex ：XX道XX街 XX号
                        subJSON.put("parea", deliveryAddress.getDistrict());//  ex ：XX区
                        subJSON.put("pcity", deliveryAddress.getCity());// ex ：XX市
                        subJSON.put("pname", deliveryAddress.getName());// 收件人名
                        subJSON.put("pphone", deliveryAddress.getPhone());// 手机号
                        subJSON.put("province", deliveryAddress.getProvince());// ex : XX省
                        // This put replaces the userCode taken from the logged-in user, because a
                        // JSONObject keeps only the last value for each key.
                        subJSON.put("userCode", deliveryAddress.getUserCode());
                        //---end deliveryAddress---
                    }

                json.put("systemSign", "1");
                json.put("token", FhtLoginHelper.INSTANCE.getToken());
                // The flag travels with the encoded sub-object. URLEncoder turns its JSON text
                // into form encoding, so {"id":7} becomes %7B%22id%22%3A7%7D.
                json.put("isUrlEncode", "true");
                // 子参数以 URL 编码后的 JSON 字符串提交
                json.put("urlEncodeJson", URLEncoder.encode(subJSON.toString(),"UTF-8"));




            }else {
                LogUtils.e("支付效验失败 token null");
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override protected InsurancePay parseResponse(JSONObject response) {

        if (response != null && !response.isNull("data")) {
            try {

                JSONObject jsonData = response.getJSONObject("data");

                InsurancePay insurancePay =new InsurancePay();

                // A missing or null payUrl becomes an empty string. orderId and orderState are
                // read with getString, which throws if either is absent, and that makes the whole
                // result null.
                String payUrl = jsonData.isNull("payUrl")?"":jsonData.getString("payUrl");

                insurancePay.setPayUrl(payUrl);
                insurancePay.setOrderId(jsonData.getString("orderId"));
                insurancePay.setOrderState( jsonData.getString("orderState"));


                return insurancePay;
            } catch (Exception e) {
                LogUtils.v("InsurancePayTask error" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }

        return null;
    }

    @Override protected String initAction() {
        return "https://api.insurance.example/console/unifiedInsure/phone/tokenCheck/doInsurance";
    }
}
