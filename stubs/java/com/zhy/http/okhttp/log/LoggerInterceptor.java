/*
 * Stand-in for com.zhy.http.okhttp.log.LoggerInterceptor (okhttputils), written from this app's
 * caller (plugin/OkHttpPlugin): logs each request and, if asked, its response through
 * android.util.Log.
 */
package com.zhy.http.okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 请求/响应日志拦截器
 */
public class LoggerInterceptor implements Interceptor {
    private static final String DEFAULT_TAG = "OkHttpUtils";

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        logResponse(response);
        return response;
    }

    private void logRequest(Request request) {
        // All lines go out at debug level, while okhttputils writes its request and response logs
        // with Log.e. So a log filter set above debug hides them here.
        Log.d(tag, "request : " + request.method() + " " + request.url());
        if (request.headers().size() > 0) {
            Log.d(tag, "headers : " + request.headers().toString().trim());
        }
        RequestBody body = request.body();
        if (body == null) {
            return;
        }
        try {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Log.d(tag, "requestBody : " + buffer.readUtf8());
            } else {
                Log.d(tag, "requestBody : (" + body.contentType() + ", " + body.contentLength() + " bytes)");
            }
        } catch (IOException e) {
            Log.e(tag, "requestBody : " + e.toString());
        }
    }

    private void logResponse(Response response) {
        Log.d(tag, "response : " + response.code() + " " + response.request().url());
        if (!showResponse || response.body() == null) {
            return;
        }
        MediaType type = response.body().contentType();
        if (!isText(type)) {
            Log.d(tag, "responseBody : (" + type + ")");
            return;
        }
        try {
            Log.d(tag, "responseBody : " + response.peekBody(Long.MAX_VALUE).string());
        } catch (IOException e) {
            Log.e(tag, "responseBody : " + e.toString());
        }
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
