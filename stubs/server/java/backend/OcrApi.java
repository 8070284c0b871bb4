// Stand-in backend for the app's servers: the Tencent AI OCR calls — licence plate,
// vehicle licence, ID card and bank card. It does no image recognition; see the rule below.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * 文字识别替身。
 * <p>
 * 请求：表单 app_id、time_stamp、nonce_str、image（图片的 Base64）、各接口的附加参数和 sign。
 * sign 的核对：除 sign 外的参数按键名升序，跳过空值，拼成 key=URLEncoder.encode(value, "UTF-8")，以 &amp; 连接，
 * 末尾加 &amp;app_key=YOUR_TENCENT_AI_APP_KEY（应用代码里写的 app key），取 MD5 的大写十六进制。
 * <p>
 * 识别规则：图片字节中任意位置（例如 PNG 的 tEXt 块、JPEG 的注释段、文件末尾）可以带一段 UTF-8 文本，
 * 以 ASCII 的 "OCR-TEXT" 开头、"OCR-END" 结尾，中间每行一个 KEY=VALUE。字节里没有这段文本时，从像素里读：
 * 图片按 8×8 像素的格子从左到右、一行行往下读，深色格（亮度低于一半）为 1、浅色格为 0，每 8 格一个字节
 * （高位在前），在读出的字节里同样找这段文本。应用上传前会把照片重新压成 JPEG，字节里的文本留不下，
 * 这样的格子却能原样留下。识别结果只由这些行给出：
 * 车牌识别用 plate；行驶证用 plate、owner、model、vin、engine、regdate（以及可选的 address、use、type）；
 * 身份证正面用 name、id（以及可选的 sex、nation、birth、address）；银行卡用 card（以及可选的 bank、valid）。
 * 没有这段文本或缺少该接口需要的键时答 16404（未识别到文字）。
 * <p>
 * 本替身的错误码（ret，同时写入 resultCode）：16385 app_id 无效、16386 time_stamp 无效、16387 缺少 nonce_str、
 * 16388 签名无效、4096 参数无效（缺图片、Base64 无效、不支持的证件面）、16404 未识别到文字。
 */
final class OcrApi {

    private static final String APP_ID = "YOUR_TENCENT_AI_APP_ID";
    private static final String APP_KEY = "YOUR_TENCENT_AI_APP_KEY";
    private static final byte[] START = "OCR-TEXT".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] END = "OCR-END".getBytes(StandardCharsets.US_ASCII);
    /**
     * 像素里一位所占格子的边长
     */
    private static final int CELL = 8;

    private OcrApi() {
    }

    static void register(BackendServer server) {
        server.route("/fcgi-bin/ocr/ocr_plateocr", call -> recognize(call, "plate"));
        server.route("/fcgi-bin/ocr/ocr_driverlicenseocr", call -> recognize(call, "driver"));
        server.route("/fcgi-bin/ocr/ocr_idcardocr", call -> recognize(call, "idcard"));
        server.route("/fcgi-bin/ocr/ocr_creditcardocr", call -> recognize(call, "card"));
    }

    private static Reply recognize(Call call, String what) throws UnsupportedEncodingException {
        Map<String, String> form = call.form();
        String image = form.get("image");
        if (image != null) {
            // 未做 URL 编码的 Base64 经表单解码后 + 变成了空格
            form.put("image", image.replace(' ', '+'));
        }
        if (!APP_ID.equals(form.get("app_id"))) {
            return reply(16385, "app_id无效", null);
        }
        if (form.get("time_stamp") == null || !form.get("time_stamp").matches("\\d+")) {
            return reply(16386, "time_stamp无效", null);
        }
        if (form.get("nonce_str") == null || form.get("nonce_str").isEmpty()) {
            return reply(16387, "缺少nonce_str", null);
        }
        if (!sign(form).equalsIgnoreCase(String.valueOf(form.get("sign")))) {
            return reply(16388, "签名无效", null);
        }
        byte[] bytes;
        try {
            bytes = image == null ? new byte[0] : Base64.getMimeDecoder().decode(form.get("image"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return reply(4096, "图片数据无效", null);
        }
        Map<String, String> text = readText(bytes);
        switch (what) {
            case "plate": {
                if (!text.containsKey("plate")) {
                    return reply(16404, "未识别到车牌", null);
                }
                JSONArray items = new JSONArray();
                items.put(item("车牌", text.get("plate").toUpperCase(Locale.ROOT)));
                return reply(0, "ok", Json.obj("item_list", items));
            }
            case "driver": {
                if (!"0".equals(form.get("type"))) {
                    return reply(4096, "仅支持行驶证正页", null);
                }
                String[][] labels = {{"plate", "车牌号码"}, {"owner", "所有人"}, {"model", "品牌型号"},
                        {"vin", "识别代码"}, {"engine", "发动机号"}, {"regdate", "注册日期"}, {"address", "住址"},
                        {"use", "使用性质"}, {"type", "车辆类型"}};
                JSONArray items = new JSONArray();
                for (String[] label : labels) {
                    if (text.containsKey(label[0])) {
                        String value = text.get(label[0]);
                        items.put(item(label[1], "plate".equals(label[0]) ? value.toUpperCase(Locale.ROOT) : value));
                    }
                }
                if (items.length() == 0) {
                    return reply(16404, "未识别到行驶证文字", null);
                }
                return reply(0, "ok", Json.obj("item_list", items));
            }
            case "idcard": {
                if (!"0".equals(form.get("card_type"))) {
                    return reply(4096, "仅支持身份证正面", null);
                }
                if (!text.containsKey("name") || !text.containsKey("id")) {
                    return reply(16404, "未识别到身份证文字", null);
                }
                return reply(0, "ok", Json.obj("name", text.get("name"), "sex", text.get("sex"),
                        "nation", text.get("nation"), "birth", text.get("birth"), "address", text.get("address"),
                        "id", text.get("id").toUpperCase(Locale.ROOT), "frontimage", "", "backimage", "",
                        "authority", "", "valid_date", ""));
            }
            default: {
                if (!text.containsKey("card")) {
                    return reply(16404, "未识别到卡号", null);
                }
                JSONArray items = new JSONArray();
                items.put(item("卡号", text.get("card")));
                if (text.containsKey("bank")) {
                    items.put(item("银行信息", text.get("bank")));
                }
                if (text.containsKey("valid")) {
                    items.put(item("有效期", text.get("valid")));
                }
                return reply(0, "ok", Json.obj("item_list", items));
            }
        }
    }

    private static JSONObject item(String label, String value) {
        // Every item gets the fixed confidence 0.99 in this stub, whereas the Tencent AI OCR
        // service reports a confidence for each field it recognises.
        return Json.obj("item", label, "itemstring", value, "itemconf", 0.99);
    }

    /**
     * 腾讯 AI 的应答：ret / msg，另写同值的 resultCode / resultMessage；失败时不带 data
     */
    private static Reply reply(int ret, String message, JSONObject data) {
        JSONObject json = Json.obj("ret", ret, "msg", message, "resultCode", ret, "resultMessage", message);
        if (data != null) {
            Json.put(json, "data", data);
        }
        return Reply.json(json);
    }

    static String sign(Map<String, String> form) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            builder.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                    .append('&');
        }
        builder.append("app_key=").append(URLEncoder.encode(APP_KEY, "UTF-8"));
        return Valid.md5(builder.toString());
    }

    /**
     * 取 "OCR-TEXT" 与 "OCR-END" 之间的 KEY=VALUE 行；键名转小写
     */
    static Map<String, String> readText(byte[] bytes) {
        Map<String, String> map = new LinkedHashMap<>();
        if (indexOf(bytes, START, 0) < 0) {
            bytes = readCells(bytes);
        }
        int start = indexOf(bytes, START, 0);
        if (start < 0) {
            return map;
        }
        start += START.length;
        int end = indexOf(bytes, END, start);
        if (end < 0) {
            return map;
        }
        String text = new String(bytes, start, end - start, StandardCharsets.UTF_8);
        for (String line : text.split("\\r?\\n")) {
            int eq = line.indexOf('=');
            if (eq > 0 && !line.substring(eq + 1).trim().isEmpty()) {
                map.put(line.substring(0, eq).trim().toLowerCase(Locale.ROOT), line.substring(eq + 1).trim());
            }
        }
        return map;
    }

    /**
     * 像素格子里的字节；不是图片时为空
     */
    private static byte[] readCells(byte[] bytes) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return new byte[0];
        }
        int columns = image.getWidth() / CELL;
        byte[] cells = new byte[columns * (image.getHeight() / CELL) / 8];
        for (int bit = 0; bit < cells.length * 8; bit++) {
            int rgb = image.getRGB(bit % columns * CELL + CELL / 2, bit / columns * CELL + CELL / 2);
            int light = ((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114;
            if (light < 128 * 1000) {
                cells[bit / 8] |= (byte) (0x80 >>> (bit % 8));
            }
        }
        return cells;
    }

    private static int indexOf(byte[] bytes, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= bytes.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (bytes[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
