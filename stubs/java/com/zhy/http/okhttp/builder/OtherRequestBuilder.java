/*
 * Stand-in for com.zhy.http.okhttp.builder.OtherRequestBuilder (okhttputils), written from this
 * app's callers (base/http/OkHttpUploadImageTask: put().tag().requestBody().url().build()).
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 带请求体的其他方法(PUT)请求构建器
 */
public class OtherRequestBuilder {
    private final String method;
    private String url;
    private Object tag;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OtherRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * 请求体为null时发送空的请求体
     */
    public RequestCall build() {
        // A missing body is sent as an empty one here. okhttputils throws IllegalArgumentException
        // when a PUT has neither a body nor content.
        RequestBody body = requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody;
        Request.Builder builder = new Request.Builder().url(url).method(method, body);
        if (tag != null) {
            builder.tag(tag);
        }
        return new RequestCall(builder.build());
    }
}
