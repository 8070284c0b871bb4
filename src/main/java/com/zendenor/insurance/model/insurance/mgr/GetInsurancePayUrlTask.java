/*
 * Builds the request that asks the server for an order's payment data and returns the reply's data
 * field as a string. setId must be called before the parameters are built, because the order id is
 * read from the field at that point. An unset id stays 0. Failures are reported to the crash
 * reporter and give null.
 */
package com.zendenor.insurance.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class GetInsurancePayUrlTask extends OkHttpFhtPostJsonTask<String> {

  private long id;

  public void setId(long id) {
    this.id = id;
  }

  @Override
  protected JSONObject initParams() {
    try {
      JSONObject json = new JSONObject();
      // With no logged-in user, the empty object is returned, so the request carries neither a
      // token nor an order id.
      if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
        json.put("token", FhtLoginHelper.INSTANCE.getToken());
        // The id is sent as a decimal string, so 42 becomes "42".
        json.put("orderId", String.valueOf(id));
      } else {
        LogUtils.e("支付效验失败 token null");
      }
      return json;
    } catch (Exception e) {
      e.printStackTrace();
      CrashReport.postCatchedException(e);
    }
    return null;
  }

  @Override protected String parseResponse(JSONObject response) {
    // A missing or JSON-null data field gives null.
    if (response != null && !response.isNull("data")) {
      try {
        return response.getString("data");
      } catch (Exception e) {
        LogUtils.v("InsurancePayTask error" + e.toString());
        CrashReport.postCatchedException(e);
        return null;
      }
    } else {
      return null;
    }
  }

  @Override protected String initAction() {
    return "https://api.insurance.example/console/unifiedInsure/phone/tokenCheck/pay";
  }
}
