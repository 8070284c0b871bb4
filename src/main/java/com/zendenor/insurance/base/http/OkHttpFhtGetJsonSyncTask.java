package com.zendenor.insurance.base.http;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 向服务器同步请求任务(GET). The answer is not the app's resultCode envelope (e.g. WeChat's token
 * call), so the whole JSON object goes to parseResponse.
 */
public abstract class OkHttpFhtGetJsonSyncTask<T> {

    /**
     * 请求的URL地址
     *
     * @return String
     */
    protected abstract String initAction();

    /**
     * 响应成功后解析数据的方法
     */
    protected abstract T parseResponse(JSONObject response);

    /**
     * @param errorMsg 请求失败后，返回的错误信息.
     */
    public void onError(String errorMsg) {

    }

    /**
     * 请求成功后,返回对象为传入的泛型.
     *
     * @param baseResponse
     */
    public void onSuccess(T baseResponse) {

    }

    /**
     * 开始请求. Blocks the calling thread; onSuccess or onError runs on that thread before the
     * parsed result (null on error) is returned.
     */
    public T execPostJson() {
        String url = initAction();
        LogUtils.v(" --------------------------开始同步网络请求---------------------------");
        LogUtils.v(" ---请求地址: " + url);
        try {
            Response response = OkHttpUtils.get().url(url).build().execute();
            try {
                if (!response.isSuccessful()) {
                    onError("网络错误: " + response.code());
                    return null;
                }
                String body = response.body() == null ? "" : response.body().string();
                LogUtils.v(" ---响应成功/内容: " + body);
                T data = parseResponse(new JSONObject(body));
                onSuccess(data);
                return data;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.e("响应出错: " + e.getMessage());
            onError(e.getMessage());
            return null;
        } finally {
            LogUtils.v(" --------------------------同步网络请求结束---------------------------");
        }
    }
}
