/*
 * Stand-in for com.zhy.http.okhttp.OkHttpUtils (okhttputils), written from this app's callers
 * (plugin/OkHttpPlugin, base/http/OkHttpPostJsonTask, OkHttpUploadImageTask and the other HTTP
 * task bases, ImageLoaderUtil); it hands every request on to okhttp3 (see RequestCall).
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口: 保存 OkHttpClient, 提供请求构建器, 按tag取消请求
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private volatile OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
    }

    /**
     * 此后的请求都使用传入的client
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        OkHttpUtils utils = getInstance();
        // Here a later call swaps the client for all later requests. okhttputils keeps the client
        // of the first initClient or getInstance call.
        if (okHttpClient != null) {
            utils.mOkHttpClient = okHttpClient;
        }
        return utils;
    }

    /**
     * 未调用 initClient 时使用默认的 OkHttpClient
     */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (this) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient();
                }
            }
        }
        return mOkHttpClient;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    /**
     * 取消所有带此tag的请求(排队中的和执行中的)
     */
    public void cancelTag(Object tag) {
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
