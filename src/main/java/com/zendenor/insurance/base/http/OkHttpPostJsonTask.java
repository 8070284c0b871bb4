/*
 * Base for one JSON POST request. execPostJson asks the subclass for the URL (initAction) and the
 * body (initParams), sends the body as application/json through OkHttpUtils under a random tag,
 * and routes the reply to the overridable hooks. preParse copies resultCode and resultMessage into
 * resCode and resDesc, and the callback branches on them: code 6 leads to onError plus a new
 * login, code 8 leads to onEmpty, and every other code goes through parseResponse to onSuccess.
 * Transport failures, unparseable replies and exceptions thrown while handling a reply all end in
 * onError. The tag is kept in requestTag so that cancel can abort the call.
 */
package com.zendenor.insurance.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器异步请求任务(Json参数)
 */

public abstract class OkHttpPostJsonTask<T> {
    /**
     * 任务tag
     */
    private String requestTag = null;
    /**
     * 请求时返回的状态码
     */
    private int resCode;
    /**
     * 请求时返回的状态描述
     */
    private String resDesc;

    /**
     * Holds whatever preParse stored last: the server's resultCode, 1 for malformed JSON, 7 for
     * other parse failures, or 0 before any reply has arrived.
     */
    public int getResCode() {
        return resCode;
    }

    /**
     * The resultMessage of the last reply, an empty string when that key is absent, or the fixed
     * text preParse sets on failure; null before any reply.
     */
    public String getResDesc() {
        return resDesc;
    }

    /**
     * 开始前执行的方法
     */
    public void onStart() {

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
     *
     * @param errorMsg 错误但是不含有任何信息
     */
    public void onEmpty(String errorMsg) {

    }

    /**
     * @param errorMsg 请求失败后，返回的错误信息.
     */
    public void onError(String errorMsg) {

    }

    /**
     * 把确的数据业务封装 传送到接口进行调用. 请求成功后,返回对象为传入的泛型.
     *
     * @param baseResponse
     */
    public void onSuccess(T baseResponse) {

    }

    /**
     * 初始化的参数添加到Json
     *
     * @return String
     */
    private String generateParams() {
        // Returns null in two cases: initParams returned null, or it threw. When it threw, the
        // exception is printed, sent to CrashReport and logged with the request tag.
        try {
            JSONObject jsonObject = initParams();
            if (jsonObject == null) {
                return null;
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result param 请求参数错误:[" + requestTag + "] : " + e.toString());
        }
        return null;
    }

    /**
     * 开始Post
     */
    public void execPostJson() {
        // The tag is set before the request is built so that the callbacks and cancel refer to the
        // same one. genTag only makes a new tag while requestTag is empty, so a reused instance
        // keeps its first tag.
        requestTag = genTag();
        String url = initAction();
        String params = generateParams();
        LogUtils.v(" --------------------------开始异步网络请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---请求参数:[" + requestTag + "] : " + params);

        // The tag is attached to the request so that cancelTag in cancel can find it. Replies come
        // back through the anonymous StringCallback, which forwards them to this task's hooks
        // through OkHttpPostJsonTask.this.
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(params)
                .tag(requestTag)//添加请求tag
                .build()
                .execute(new StringCallback() {

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // Cancels every call still registered under this tag before
                                 // reporting. A null exception is reported with a generic
                                 // network-error message.
                                 cancel();
                                 String errorMsg = (e == null) ? "网络错误" : e.getMessage();
                                 OkHttpPostJsonTask.this.onError(errorMsg);
                                 LogUtils.e("响应出错: " + errorMsg);
                                 LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                                     // preParse sets resCode and resDesc as a side effect. On
                                     // failure it returns null and sets resCode to 1 or 7, and
                                     // the parse error is reported through onError.
                                     JSONObject parseJson = preParse(response);
                                     if (parseJson == null) {
                                         OkHttpPostJsonTask.this.onError(resDesc);
                                         LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                                         return;
                                     }
                                     // 6: 登录超时, 需要重新登录
                                     if (resCode == 6) {
                                         // Code 6 reports the localized timeout string through
                                         // onError and then asks AppManagerHelper to start a new
                                         // login. parseResponse is not called and the
                                         // end-of-request log line is not written.
                                         OkHttpPostJsonTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                                         AppManagerHelper.INSTANCE.reLoginFht();
                                         return;
                                     }
                                     // 8: 没有数据
                                     if (resCode == 8) {
                                         // Code 8 passes the server's message to onEmpty and
                                         // returns, so parseResponse never sees this reply.
                                         OkHttpPostJsonTask.this.onEmpty(resDesc);
                                         return;
                                     }
                                     // Every code other than 6 and 8 reaches parseResponse,
                                     // including non-zero ones; a subclass can read getResCode to
                                     // tell them apart.
                                     T data = parseResponse(parseJson);
                                     OkHttpPostJsonTask.this.onSuccess(data);
                                     LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                                 } catch (Throwable e) {
                                     // Catches Throwable, so an exception from parseResponse, from
                                     // onSuccess itself or from the re-login call is reported
                                     // through onError with its message, which may be null.
                                     LogUtils.e("响应出错: " + e.getMessage());
                                     e.printStackTrace();
                                     OkHttpPostJsonTask.this.onError(e.getMessage());
                                     LogUtils.v(" --------------------------异步网络请求结束---------------------------");
                                 }
                             }
                         }
                );
        // onStart is called only after execute has been called on the request.
        this.onStart();
    }

    /**
     * 取消请求
     */
    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // An empty tag means execPostJson has not run yet, so there is nothing to cancel.
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            // Math.random() lies in [0, 1), so the tag is a decimal string from 0 to 999999; for
            // example, 0.4271 gives "427100".
            requestTag = ((int) (Math.random() * 1000000)) + "";
        }
        return requestTag;
    }

    /**
     * 前置解析
     *
     * @param response
     * @return 解析失败时为null
     */
    private JSONObject preParse(String response) {
        JSONObject jsonObject = null;
        try {
            // A reply that is not a JSON object, or that lacks resultCode, throws JSONException
            // and ends with code 1. getString also accepts a number, so both "resultCode":"8" and
            // "resultCode":8 give 8.
            jsonObject = new JSONObject(response);
            String codeStr = jsonObject.getString("resultCode");
            // A non-numeric code such as "ok" makes Integer.valueOf throw NumberFormatException.
            // That is not a JSONException, so it falls to the second catch and gives code 7.
            resCode = Integer.valueOf(codeStr);
            resDesc = jsonObject.optString("resultMessage");
            LogUtils.v(" ---响应状态/描述:[" + requestTag + "] : " + resCode + "/" + resDesc);
        } catch (JSONException e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.e(" ---响应后Json解析出错:[" + requestTag + "] : " + resDesc);
            return null;
        } catch (Exception e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.e(" ---响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
        return jsonObject;
    }

}
