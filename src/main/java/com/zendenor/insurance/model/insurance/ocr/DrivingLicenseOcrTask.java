/*
 * Runs a vehicle-license OCR request and returns a DrivingLicenseOcr. ocrParms compresses and
 * Base64-encodes the photo from setPathUrl, then signs it together with the other request
 * parameters. parseResponse pulls the item_list array out of the reply's data object and lets
 * Json2DrivingLicenseOcr map it onto the result fields. Here ocrParms is protected, so a subclass
 * can override it.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.http.OkHttpFhtPostOcrTask;
import com.zendenor.insurance.base.utils.BitmapUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述:行驶证识别
 */
public class DrivingLicenseOcrTask extends OkHttpFhtPostOcrTask<DrivingLicenseOcr> {

    private String pathUrl;

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    @Override
    protected String initParams() {
        try {
            return ocrParms(pathUrl);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }

    }

    protected String ocrParms(String pathUrl) throws Exception {
        HashMap<String, String> postParaMap = new HashMap<String, String>();
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        //公共部分
        postParaMap.put("app_id", "YOUR_TENCENT_AI_APP_ID");
        postParaMap.put("time_stamp", timeStamp);
        postParaMap.put("nonce_str", RandomNonceStrUtil.getRandomString());
        postParaMap.put("image", Base64Util.encode(BitmapUtils.getCompressedUploadPhotoBitmapByteArray(
                pathUrl)));
        // The type parameter is added before sign, so the map handed to getSignature already
        // contains it.
        postParaMap.put("type", String.valueOf(0));
        postParaMap.put("sign", TencentAISignSort.getSignature(postParaMap, "YOUR_TENCENT_AI_APP_KEY"));
        return TencentAISignSort.getParams(postParaMap);
    }

    @Override
    protected DrivingLicenseOcr parseResponse(JSONObject response) {

        // A null response, or a data key that is absent or JSON null, yields null without reaching
        // the parser.
        if (null == response || response.isNull("data")) {
            return null;
        }
        try {
            JSONObject data = response.getJSONObject("data");
            if (null == data) {
                return null;
            }
            // getJSONArray throws when item_list is absent or not an array. The catch below logs
            // that and returns null.
            JSONArray jsonArray = data.getJSONArray("item_list");
            return Json2DrivingLicenseOcr.json2DrivingLicenseOcr(jsonArray);

        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }


    @Override
    protected String initAction() {
        return "https://api.ai.qq.com/fcgi-bin/ocr/ocr_driverlicenseocr";
    }
}
