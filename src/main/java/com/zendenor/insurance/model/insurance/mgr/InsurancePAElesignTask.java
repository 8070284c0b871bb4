/*
 * Sends the phone number to be used for an order's electronic signature and reports success as a
 * boolean. Both setters must be called before the parameters are built. The order id is put as a
 * number, not as a string.
 */
package com.zendenor.insurance.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class InsurancePAElesignTask extends OkHttpFhtPostJsonTask<Boolean> {

  private long id;
  private String phone;

  public void setId(long id) {
    this.id = id;
  }
  public void setPhone(String phone) {
    this.phone = phone;
  }

  @Override
  protected JSONObject initParams() {
    try {
      JSONObject json = new JSONObject();

      // With no logged-in user, an empty object is returned, so nothing that identifies the order
      // or the phone is sent.
      if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
        json.put("token", FhtLoginHelper.INSTANCE.getToken());
        json.put("orderId", id);
        json.put("eleSignMobilePhone", phone);
      } else {
        LogUtils.e("提交电子签名手机号失败 token null");
      }
      return json;
    } catch (Exception e) {
      e.printStackTrace();
      CrashReport.postCatchedException(e);
    }
    return null;
  }

  @Override protected Boolean parseResponse(JSONObject response) {
    // The reply body is ignored. The result is true only when the inherited result code equals 0.
    return getResCode() == 0;
  }

  @Override protected String initAction() {
    return "https://api.insurance.example/console/unifiedInsure/phone/tokenCheck/sendEleSign";
  }
}
