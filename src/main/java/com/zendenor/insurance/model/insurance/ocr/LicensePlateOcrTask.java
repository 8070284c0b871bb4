/*
 * Runs a licence-plate OCR request and returns the plate text. setPathUrl stores the photo path,
 * and ocrParms compresses, Base64-encodes and signs it with the common parameters. initAction
 * names the endpoint, and parseResponse delegates to Json2IdLicensePlateOcr. The path must be set
 * before the base task calls initParams.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.zendenor.insurance.base.http.OkHttpFhtPostOcrTask;
import com.zendenor.insurance.base.utils.BitmapUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类描述:车牌识别
 */
public class LicensePlateOcrTask extends OkHttpFhtPostOcrTask<String> {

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

    private String ocrParms(String pathUrl) throws Exception {
        HashMap<String, String> postParaMap = new HashMap<String, String>();
        String timeStamp = System.currentTimeMillis() / 1000 + "";
        //公共部分
        postParaMap.put("app_id", "YOUR_TENCENT_AI_APP_ID");
        postParaMap.put("time_stamp", timeStamp);
        // A fresh 10-character nonce is drawn for each request, so requests built within the same
        // second normally carry different nonce_str values.
        postParaMap.put("nonce_str", RandomNonceStrUtil.getRandomString());
        postParaMap.put("image", Base64Util.encode(BitmapUtils.getCompressedUploadPhotoBitmapByteArray(
                pathUrl)));
        // sign is put last so that getSignature sees app_id, time_stamp, nonce_str and image
        // already in the map.
        postParaMap.put("sign", TencentAISignSort.getSignature(postParaMap, "YOUR_TENCENT_AI_APP_KEY"));
        return TencentAISignSort.getParams(postParaMap);
    }

    @Override
    protected String parseResponse(JSONObject response) {
        return Json2IdLicensePlateOcr.json2IdLicensePlateOcr(response);
    }

    @Override
    protected String initAction() {
        return "https://api.ai.qq.com/fcgi-bin/ocr/ocr_plateocr";
    }
}
