package com.zendenor.insurance.base.utils;

import org.json.JSONObject;

/**
 * Lenient field readers for the Json2* parsers. A missing object, an absent key or a JSON null
 * gives the type's empty value ("", 0, 0.0, false) instead of an exception. Numbers and numeric
 * strings convert into each other as org.json does ("12" reads as 12, 12.5 reads as "12.5").
 */
public class JsonUtils {

    private JsonUtils() {
    }

    private static boolean absent(JSONObject jsonObject, String key) {
        return jsonObject == null || key == null || jsonObject.isNull(key);
    }

    public static String getStringFromJson(JSONObject jsonObject, String key) {
        if (absent(jsonObject, key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static int getIntFromJson(JSONObject jsonObject, String key) {
        if (absent(jsonObject, key)) {
            return 0;
        }
        return jsonObject.optInt(key, 0);
    }

    public static long getLongFromJson(JSONObject jsonObject, String key) {
        if (absent(jsonObject, key)) {
            return 0L;
        }
        return jsonObject.optLong(key, 0L);
    }

    public static double getDoubleFromJson(JSONObject jsonObject, String key) {
        if (absent(jsonObject, key)) {
            return 0d;
        }
        // optDouble gives NaN for text that is no number; that reads as 0 too.
        double value = jsonObject.optDouble(key, 0d);
        return Double.isNaN(value) ? 0d : value;
    }

    public static boolean getBooleanFromJson(JSONObject jsonObject, String key) {
        if (absent(jsonObject, key)) {
            return false;
        }
        // optBoolean takes true and "true" (any case).
        return jsonObject.optBoolean(key, false);
    }
}
