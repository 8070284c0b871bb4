package com.zendenor.insurance.base.http;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 向腾讯AI异步请求识别任务(表单参数). The answer carries ret/msg instead of resultCode/resultMessage;
 * ret is kept as the response code (0 = 识别成功), msg as its description.
 */
public abstract class OkHttpFhtPostOcrTask<T> {
    /**
     * 任务tag
     */
    private String requestTag = null;
    /**
     * 请求时返回的状态码(ret)
     */
    private int resCode;
    /**
     * 请求时返回的状态描述(msg)
     */
    private String resDesc;

    public int getResCode() {
        return resCode;
    }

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
     * @return 已签名的表单参数 k=v&k=v…, null when it could not be built
     */
    protected abstract String initParams();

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
     * 请求成功后,返回对象为传入的泛型. Called for every answer; callers check getResCode().
     */
    public void onSuccess(T baseResponse) {

    }

    /**
     * 开始Post. The callbacks arrive on the main thread, as for OkHttpPostJsonTask.
     */
    public void execPostJson() {
        if (TextUtils.isEmpty(requestTag)) {
            requestTag = ((int) (Math.random() * 1000000)) + "";
        }
        String url = initAction();
        String params = initParams();
        LogUtils.v(" --------------------------开始识别请求---------------------------");
        LogUtils.v(" ---请求地址:[" + requestTag + "] : " + url);
        // The image could not be read or signed: there is nothing to send.
        if (params == null) {
            onError("图片读取失败");
            return;
        }
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(params)
                .tag(requestTag)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String errorMsg = (e == null) ? "网络错误" : e.getMessage();
                        LogUtils.e("响应出错: " + errorMsg);
                        OkHttpFhtPostOcrTask.this.onError(errorMsg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.v(" ---响应成功/内容:[" + requestTag + "] : " + response);
                            T data = parseResponse(preParse(response));
                            OkHttpFhtPostOcrTask.this.onSuccess(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                            LogUtils.e("响应出错: " + e.getMessage());
                            OkHttpFhtPostOcrTask.this.onError(e.getMessage());
                        }
                    }
                });
        this.onStart();
    }

    /**
     * 前置解析: ret → resCode, msg → resDesc.
     *
     * @return 解析失败时为null (resCode 1)
     */
    private JSONObject preParse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            resCode = Integer.valueOf(jsonObject.getString("ret"));
            resDesc = jsonObject.optString("msg");
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            resCode = 1;
            resDesc = "json解析错误";
            return null;
        }
    }
}
