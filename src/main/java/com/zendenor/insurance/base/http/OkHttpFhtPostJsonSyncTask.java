/*
 * Posts a JSON body to the server synchronously and turns the resultCode envelope into a return
 * value and one callback. execPostJson takes the URL and parameters from the subclass, sends them
 * with OkHttpUtils, and reads and closes the body. preParse then fills resCode and resDesc, and
 * only after that are the codes checked. resCode and resDesc are instance state shared by
 * preParse, execPostJson and the getters, and they hold the values of the most recent request.
 */
package com.zendenor.insurance.base.http;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器同步请求任务(Json参数), for background work such as data sync. Same request and
 * resultCode handling as OkHttpPostJsonTask, but execPostJson blocks and returns the result.
 */
public abstract class OkHttpFhtPostJsonSyncTask<T> {
    /**
     * 请求时返回的状态码
     */
    private int resCode;
    /**
     * 请求时返回的状态描述
     */
    private String resDesc;

    public int getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    /**
     * 请求的URL地址
     *
     * @return String
     */
    protected abstract String initAction();

    /**
     * 添加需要传递到服务器的参数
     *
     * @return 先new一个 JSONObject然后添加参数put进去最后return
     */
    protected abstract JSONObject initParams();

    /**
     * 响应成功后解析数据的方法
     */
    protected abstract T parseResponse(JSONObject response);

    /**
     * 请求成功后数据为空或者该用户没有信息的情况
     */
    public void onEmpty(String errorMsg) {

    }

    /**
     * @param errorMsg 请求失败后，返回的错误信息.
     */
    public void onError(String errorMsg) {

    }

    /**
     * 请求成功后,返回对象为传入的泛型.
     */
    public void onSuccess(T baseResponse) {

    }

    /**
     * 开始Post. Blocks the calling thread and returns the parsed data, or null on error, code 6
     * (登录超时) and code 8 (没有数据). The callbacks run on the calling thread.
     */
    public T execPostJson() {
        String url = initAction();
        String params;
        try {
            JSONObject jsonObject = initParams();
            // A null JSONObject from initParams is sent as an empty body.
            params = jsonObject == null ? "" : jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            // If initParams throws, the exception goes to Bugly and the request still goes ahead,
            // with an empty body.
            params = "";
        }
        LogUtils.v(" --------------------------开始同步网络请求---------------------------");
        LogUtils.v(" ---请求地址: " + url);
        LogUtils.v(" ---请求参数: " + params);
        try {
            Response response = OkHttpUtils.postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(params)
                    .build()
                    .execute();
            String body;
            try {
                if (!response.isSuccessful()) {
                    onError("网络错误: " + response.code());
                    return null;
                }
                // The body is read into a string before the finally closes the response. The
                // finally also closes it on the non-2xx path.
                body = response.body() == null ? "" : response.body().string();
            } finally {
                response.close();
            }
            LogUtils.v(" ---响应成功/内容: " + body);
            JSONObject parseJson = preParse(body);
            if (parseJson == null) {
                // resDesc already holds the message that preParse set, json解析错误 or 未知错误, and that
                // message becomes the error text.
                onError(resDesc);
                return null;
            }
            // 6: 登录超时, 需要重新登录
            if (resCode == 6) {
                onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                // reLoginFht clears the held login and starts the login page from the application
                // context with FLAG_ACTIVITY_NEW_TASK, so no page is needed here.
                AppManagerHelper.INSTANCE.reLoginFht();
                return null;
            }
            // 8: 没有数据
            if (resCode == 8) {
                onEmpty(resDesc);
                return null;
            }
            // Every code except 6 and 8, for example 0 or 2, reaches parseResponse with the whole
            // object, so the subclass sees other codes only through getResCode().
            T data = parseResponse(parseJson);
            onSuccess(data);
            return data;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.e("响应出错: " + e.getMessage());
            onError(e.getMessage());
            return null;
        } finally {
            LogUtils.v(" --------------------------同步网络请求结束---------------------------");
        }
    }

    /**
     * 前置解析: reads resultCode and resultMessage like OkHttpPostJsonTask (1: json解析错误,
     * 7: 未知错误).
     *
     * @return 解析失败时为null
     */
    private JSONObject preParse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A body {"resultCode":"0","resultMessage":"ok"} gives resCode 0 and resDesc "ok". A
            // missing resultCode throws JSONException, which gives code 1. A value "abc" makes
            // Integer.valueOf throw NumberFormatException, which falls to the second catch and
            // gives code 7.
            resCode = Integer.valueOf(jsonObject.getString("resultCode"));
            resDesc = jsonObject.optString("resultMessage");
            return jsonObject;
        } catch (JSONException e) {
            resCode = 1;
            resDesc = "json解析错误";
        } catch (Exception e) {
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
        }
        LogUtils.e(" ---响应后出错: " + resDesc);
        return null;
    }
}
