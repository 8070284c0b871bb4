/*
 * Stand-in for com.zhy.http.okhttp.builder.PostStringBuilder (okhttputils), written from this
 * app's callers (base/http/OkHttpPostJsonTask): a POST whose body is a string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST字符串请求构建器
 */
public class PostStringBuilder {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String url;
    private Object tag;
    private String content;
    private MediaType mediaType;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /**
     * 内容为null时发送空的请求体; 未设mediaType时为 text/plain
     */
    public RequestCall build() {
        MediaType type = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
        // Null content goes out as an empty body here, whereas okhttputils rejects null content
        // with an IllegalArgumentException.
        RequestBody body = RequestBody.create(type, content == null ? "" : content);
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (tag != null) {
            builder.tag(tag);
        }
        return new RequestCall(builder.build());
    }
}
