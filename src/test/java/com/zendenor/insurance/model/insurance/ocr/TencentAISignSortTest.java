/*
 * Posts plate-recognition requests and checks which signatures the endpoint accepts. A request
 * signed over its own values with the app key gets result code 0 and the plate written into its
 * image. The same request with a changed timestamp, or one signed with another key, gets 16388 and
 * no plate. PlateTask runs the shared OCR post task with a form the test builds, and post waits
 * until that task answers.
 */
package com.zendenor.insurance.model.insurance.ocr;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.base.http.OkHttpFhtPostOcrTask;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The OCR requests are signed over what they carry: the plate-recognition server takes a request
 * signed the way the OCR tasks sign it, and refuses one whose values or key don't match its sign.
 */
public class TencentAISignSortTest extends AppTestBase {

    private static final String APP_KEY = "YOUR_TENCENT_AI_APP_KEY";

    @Test
    public void serverTakesOnlyRequestsSignedOverWhatTheyCarry() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "YOUR_TENCENT_AI_APP_ID");
        params.put("time_stamp", System.currentTimeMillis() / 1000 + "");
        params.put("nonce_str", RandomNonceStrUtil.getRandomString());
        // The image is the Base64 of a text holding a known plate, so the plate the server reads
        // can be compared; it is put in before signing so the sign covers it.
        params.put("image", Base64Util.encode("OCR-TEXT\nplate=粤B6Q789\nOCR-END".getBytes(StandardCharsets.UTF_8)));
        // The sign is computed while the map has no sign entry and is added only afterwards, so it
        // never covers itself.
        params.put("sign", TencentAISignSort.getSignature(params, APP_KEY));
        PlateTask signed = post(TencentAISignSort.getParams(params));
        assertEquals(0, signed.getResCode());
        assertEquals("粤B6Q789", signed.plate);

        Map<String, String> changed = new HashMap<>(params);
        // Only the timestamp moves, by one second, while the old sign stays, so the refusal shows
        // that the sign covers the timestamp.
        changed.put("time_stamp", Long.parseLong(params.get("time_stamp")) + 1 + "");
        PlateTask tampered = post(TencentAISignSort.getParams(changed));
        assertEquals(16388, tampered.getResCode());
        assertNull(tampered.plate);

        // The old sign is removed before re-signing so that it is not among the values the new
        // signature is computed over.
        params.remove("sign");
        params.put("sign", TencentAISignSort.getSignature(params, "OTHER_APP_KEY"));
        assertEquals(16388, post(TencentAISignSort.getParams(params)).getResCode());
    }

    private static PlateTask post(String form) {
        PlateTask task = new PlateTask(form);
        task.execPostJson();
        waitFor(() -> task.answered);
        return task;
    }

    /** The plate recognition call with a form made by the test. */
    private static class PlateTask extends OkHttpFhtPostOcrTask<String> {
        private final String form;
        boolean answered;
        String plate;

        PlateTask(String form) {
            this.form = form;
        }

        @Override
        protected String initAction() {
            return "https://api.ai.qq.com/fcgi-bin/ocr/ocr_plateocr";
        }

        @Override
        protected String initParams() {
            return form;
        }

        @Override
        protected String parseResponse(JSONObject response) {
            // The parser turns the response JSON into the plate text that onSuccess stores.
            return Json2IdLicensePlateOcr.json2IdLicensePlateOcr(response);
        }

        @Override
        public void onSuccess(String result) {
            plate = result;
            answered = true;
        }
    }
}
