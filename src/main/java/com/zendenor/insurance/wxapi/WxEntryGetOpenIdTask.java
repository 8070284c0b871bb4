/*
 * Trades a WeChat OAuth authorization code for the user's openid with a synchronous GET and
 * returns that openid, or null.
 */
package com.zendenor.insurance.wxapi;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.http.OkHttpFhtGetJsonSyncTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class WxEntryGetOpenIdTask extends OkHttpFhtGetJsonSyncTask<String> {
    private String code;

    @Override
    protected String initAction() {
        // The code is appended to the query without encoding, so setCode must run first; a null
        // code becomes the text null.
        return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";

    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected String parseResponse(JSONObject rtnResponseJson) {
        // A null reply, a missing or JSON-null openid, or a read error all give null; a read error
        // is also logged and reported.
        if (rtnResponseJson != null) {
            try {
                if (!rtnResponseJson.isNull("openid")) {
                    return rtnResponseJson.getString("openid");
                }
                return null;
            } catch (Exception e) {
                LogUtils.v("WxEntryGetOpenIdTask error" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return null;
    }
}
