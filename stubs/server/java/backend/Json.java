// Stand-in backend for the app's servers: small org.json helpers used by the handlers.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的小工具：构造对象时 null 值写成 ""（应用按键读取：每个键都要在，且不为 null）
 */
final class Json {

    private Json() {
    }

    /**
     * 按 键, 值, 键, 值 … 构造对象
     */
    static JSONObject obj(Object... keyValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(json, (String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return json;
    }

    /**
     * 宽松读取字符串：缺失或 JSON null 为 ""，数字按 Java 形式转成文本
     */
    static String str(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "").trim();
    }

    static double num(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return 0;
        }
        return json.optDouble(key, 0);
    }

    static long lng(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return 0;
        }
        return json.optLong(key, 0);
    }

    static JSONObject child(JSONObject json, String key) {
        JSONObject child = json == null ? null : json.optJSONObject(key);
        return child == null ? new JSONObject() : child;
    }

    /**
     * 金额保留两位小数
     */
    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * 金额的文本形式（Java 的 double 写法，0 为 "0.0"：佣金页按文本把 "0.0" 当作无佣金）
     */
    static String moneyText(double value) {
        return Double.toString(money(value));
    }
}
