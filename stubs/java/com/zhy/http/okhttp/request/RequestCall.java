/*
 * Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils), written from this app's
 * callers: execute(callback) runs the request asynchronously through okhttp3 and delivers the
 * callback on the main looper; execute() runs it on the calling thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次可执行的请求
 */
public class RequestCall {
    /**
     * 回调里的请求id, 本应用不区分, 固定为0
     */
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * 同步执行, 在调用线程上返回响应(调用方负责关闭)
     */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    /**
     * 异步执行. onBefore, onResponse/onError, onAfter 均在主线程回调;
     * 被取消(cancelTag)的请求不再回调.
     */
    public void execute(final StringCallback callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, ID);
            }
        });
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call gets no callback at all here, not even onAfter. okhttputils
                // still reports it through onError with an IOException.
                if (call.isCanceled()) {
                    return;
                }
                sendFail(delivery, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendFail(delivery, call, new IOException("网络请求失败, 响应码: " + response.code()), callback);
                        return;
                    }
                    final String body = callback.parseNetworkResponse(response, ID);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, ID);
                            callback.onAfter(ID);
                        }
                    });
                } catch (Exception e) {
                    sendFail(delivery, call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendFail(Handler delivery, final Call call, final Exception e, final StringCallback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            }
        });
    }
}
