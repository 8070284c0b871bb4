/*
 * Runs an identity-card OCR request and returns an IdCardOcr. ocrParms compresses and
 * Base64-encodes the photo at the path given to setPathUrl into a signed parameter string.
 * parseResponse delegates the JSON reply to Json2IdCardOcr, which keeps only the name and id.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.zendenor.insurance.base.http.OkHttpFhtPostOcrTask;
import com.zendenor.insurance.base.utils.BitmapUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 类描述:身份证识别
 */
public class IdCardOcrTask extends OkHttpFhtPostOcrTask<IdCardOcr> {

    private String pathUrl;

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    @Override
    protected String initParams() {
        // Exceptions from compressing, encoding or signing are printed and reported to crash
        // reporting, and null is returned as the body.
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
        postParaMap.put("nonce_str", RandomNonceStrUtil.getRandomString());

        // card_type is set with the other fields before sign is computed, so the signature input
        // includes it.
        postParaMap.put("card_type", Integer.toString(0));
        postParaMap.put("image", Base64Util.encode(BitmapUtils.getCompressedUploadPhotoBitmapByteArray(
                pathUrl)));

        postParaMap.put("sign", TencentAISignSort.getSignature(postParaMap, "YOUR_TENCENT_AI_APP_KEY"));
        return TencentAISignSort.getParams(postParaMap);
    }

    @Override
    protected IdCardOcr parseResponse(JSONObject response) {
        return Json2IdCardOcr.json2IdCardOcr(response);
    }

    @Override
    protected String initAction() {
        return "https://api.ai.qq.com/fcgi-bin/ocr/ocr_idcardocr";
    }
}
