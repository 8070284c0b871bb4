/*
 * Stand-in for com.zhy.http.okhttp.builder.GetBuilder (okhttputils), written from this app's
 * callers (OkHttpUtils.get() for the GET tasks): a plain GET.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * GET请求构建器
 */
public class GetBuilder {
    private String url;
    private Object tag;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (tag != null) {
            builder.tag(tag);
        }
        return new RequestCall(builder.build());
    }
}
