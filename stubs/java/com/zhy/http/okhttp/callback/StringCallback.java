/*
 * Stand-in for com.zhy.http.okhttp.callback.StringCallback (okhttputils), written from this
 * app's callers (base/http/OkHttpPostJsonTask, OkHttpUploadImageTask): the response body as text.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 以字符串返回响应内容的回调, 所有方法都在主线程调用(parseNetworkResponse除外)
 */
public abstract class StringCallback {

    /**
     * 请求发出前
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * onResponse 或 onError 之后
     */
    public void onAfter(int id) {
    }

    /**
     * 在网络线程上读取响应内容
     */
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
