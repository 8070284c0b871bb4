/*
 * Base for one upload. execUploadImage takes the URL from initAction and a ready-made RequestBody
 * from initRequestBody, sends it as an HTTP PUT through OkHttpUtils under a random tag, and passes
 * the reply to the hooks. preParse stores resultCode and resultMessage in resCode and resDesc; the
 * callback then either triggers a new login on code 6 or hands the JSON to parseResponse and
 * onSuccess. Network failures, unparseable replies and exceptions thrown while handling a reply
 * end in onError, whose default only logs the message.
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
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * okHttp上传图片
 */

public abstract class OkHttpUploadImageTask<T> {

    /**
     * Set by genTag on the first execUploadImage and reused by cancel; null until then.
     */
    private String requestTag = null;
    /**
     * 返回状态码
     */
    private int resCode;
    /**
     * 请求时返回的状态描述
     */
    private String resDesc;

    /**
     * 请求的URL地址
     *
     * @return String
     */
    protected abstract String initAction();

    /**
     * 添加需要传递到服务器的参数
     *
     * @return 请求体
     */
    protected abstract RequestBody initRequestBody();

    /**
     * 开始前执行的方法
     */
    public void onStart() {

    }

    /**
     * 响应成功后解析数据的方法
     */
    protected abstract T parseResponse(JSONObject response);

    /**
     * @param errorMsg 请求失败后，返回的错误信息.
     */
    public void onError(String errorMsg) {
        // The default failure handling only logs. Subclasses override it to show the message,
        // which can be null when an exception carries none.
        LogUtils.e("---errorMsg:" + errorMsg);
    }

    /**
     * 把确的数据业务封装 传送到接口进行调用. 请求成功后,返回对象为传入的泛型.
     *
     * @param baseResponse
     */
    public void onSuccess(T baseResponse) {

    }

    /**
     * The last value preParse stored: the server's resultCode, 1 or 7 after a parse failure, or 0
     * before any reply.
     */
    public int getResCode() {
        return resCode;
    }

    /**
     * resultMessage of the last reply, an empty string if that key is absent, or the fixed failure
     * text; null before any reply.
     */
    public String getResDesc() {
        return resDesc;
    }

    /**
     * 开始上传
     */
    public void execUploadImage() {
        requestTag = genTag();
        String url = initAction();
        RequestBody requestBody = initRequestBody();
        LogUtils.v(" ---http result url 请求地址:[" + requestTag + "] : " + url);
        LogUtils.v(" ---http result param 请求参数:[" + requestTag + "] : " + requestBody);
        // Unlike the JSON POST task, this sends a PUT carrying whatever RequestBody the subclass
        // built, tagged so that cancel can find it.
        OkHttpUtils.put()
                .tag(requestTag)
                .requestBody(requestBody)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancels any call still registered under this tag before reporting. A
                        // null exception becomes a generic network-error message.
                        cancel();
                        String errorMsg = (e == null) ? "网络错误" : e.getMessage();
                        OkHttpUploadImageTask.this.onError(errorMsg);
                        LogUtils.e("响应出错: " + errorMsg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---http result 响应成功:[" + requestTag + "] : " + response);
                            // There is no code 8 branch here. A failed preParse (code 1 or 7) is
                            // reported through onError; every other code except 6 goes on to
                            // parseResponse.
                            JSONObject parseJson = preParse(response);
                            if (parseJson == null) {
                                OkHttpUploadImageTask.this.onError(resDesc);
                                return;
                            }
                            // 6: 登录超时, 需要重新登录
                            if (resCode == 6) {
                                // Code 6 reports the localized timeout text, starts a new login
                                // through AppManagerHelper and skips parseResponse.
                                OkHttpUploadImageTask.this.onError(FhtMallApplication.getAppContext().getString(R.string.app_login_msg_time_out));
                                AppManagerHelper.INSTANCE.reLoginFht();
                                return;
                            }
                            T data = parseResponse(parseJson);
                            OkHttpUploadImageTask.this.onSuccess(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            LogUtils.e("响应出错: " + e.getMessage());
                            OkHttpUploadImageTask.this.onError(e.getMessage());
                        }
                    }
                });
        // onStart is called after the request has been handed to execute.
        this.onStart();
    }

    /**
     * 取消请求
     */
    public void cancel() {
        LogUtils.d("---base_str_cancel tag:" + requestTag);
        // Without a tag, execUploadImage has not run, so there is nothing to cancel.
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        OkHttpUtils.getInstance().cancelTag(requestTag);
    }

    private String genTag() {
        if (TextUtils.isEmpty(requestTag)) {
            // A random decimal tag from 0 to 999999, kept for the life of this instance.
            requestTag = ((int) (Math.random() * 1000000)) + "";
        }
        return requestTag;
    }

    /**
     * 前置解析(包括解析状态码,状态描述)
     *
     * @param response
     * @return json, 解析失败时为null
     */
    private JSONObject preParse(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // A missing resultCode or a reply that is not an object throws JSONException (code 1).
            // A non-numeric code makes Integer.valueOf throw NumberFormatException, which is
            // caught below as code 7.
            String codeStr = jsonObject.getString("resultCode");
            resCode = Integer.valueOf(codeStr);
            LogUtils.v(" ---http result 响应状态码:[" + requestTag + "] : " + resCode);
            // optString yields an empty string when resultMessage is absent, so resDesc is
            // non-null after a successful parse.
            resDesc = jsonObject.optString("resultMessage");
            LogUtils.v(" ---http result 响应状态描述:[" + requestTag + "] : " + resDesc);
        } catch (JSONException e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            LogUtils.v(" ---http result 响应后Json解析出错:[" + requestTag + "] : " + resDesc);
            return null;
        } catch (Exception e) {
            resCode = -1;
            e.printStackTrace();
            resCode = 7;
            resDesc = "未知错误";
            CrashReport.postCatchedException(e);
            LogUtils.v(" ---http result 响应后出错:[" + requestTag + "] : " + e.toString());
            return null;
        }
        return jsonObject;
    }

}
