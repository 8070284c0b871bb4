package com.zendenor.insurance.model.insurance.ocr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 腾讯AI接口请求签名: the parameters sorted by name, joined as name=URL-encoded value with &,
 * followed by app_key=<key>; the MD5 of that in upper case is the sign.
 */
public class TencentAISignSort {

    private TencentAISignSort() {
    }

    /**
     * 计算签名; empty values are left out.
     */
    public static String getSignature(Map<String, String> params, String appKey) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            builder.append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
        }
        builder.append("app_key=").append(URLEncoder.encode(appKey, "UTF-8"));
        return MD5.md5(builder.toString()).toUpperCase();
    }

    /**
     * 表单请求参数 name=URL-encoded value joined with &, sorted by name; null values are left out.
     */
    public static String getParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
