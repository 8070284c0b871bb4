/*
 * Posts a phone number, license number, code and SMS type as a JSON body to a save endpoint, and
 * reports whether the server answered with result code 0. initParams reads the fields when it
 * builds the body, so the setters must be called beforehand.
 */
package com.zendenor.insurance.model.insurance.mgr;

import com.zendenor.insurance.base.http.OkHttpFhtPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class OwnerTeampInfoTask extends OkHttpFhtPostJsonTask<Boolean> {

    private String mobilePhone;
    private String licenseNo;
    private String code;
    private String smsType;
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }



    @Override
    protected JSONObject initParams() {
                // org.json's put removes a key whose value is null, so any field left unset is
                // omitted from the body instead of being sent as null.
                try{
                    JSONObject jo = new JSONObject();
                    jo.put("mobilePhone",mobilePhone);
                    jo.put("licenseNo",licenseNo);
                    jo.put("code",code);
                    jo.put("smsType",smsType);
                    return jo;
                }catch (Exception e){
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                return null;
    }

    @Override
    protected Boolean parseResponse(JSONObject jo) {
        // Success depends only on the base task's result code; the response object passed in is
        // not read.
        if (getResCode() == 0) {

            return true;
        }
        return false;
    }

    @Override
    protected String initAction() {
        return "https://insurance.example/manager/networkMarketing/save.shtml";
    }
}
