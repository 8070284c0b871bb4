/*
 * Wraps the WeChat SDK to launch an app payment and report its outcome through a callback. A
 * single shared instance is created by init and may be null until then. doPay stores the callback,
 * checks that the WeChat client is present and new enough, checks that every signed order field is
 * filled in, and sends a PayReq. The result arrives later: WeiXinPayCallbackActivity receives it
 * and passes its error code to onResp, which calls the matching callback and then drops it.
 */
package com.zendenor.insurance.model.pay.weixin.mgr;

import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.model.pay.weixin.vo.WeiXinPayParameter;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinPayHandle {
    private IWXAPI wxApi;
    private WeiXinPayParameter wxPayParameter;
    private WXPayResultCallBack mCallback;
    /**
     * Process-wide instance; getInstance returns null until init has run.
     */
    private static WeiXinPayHandle wxPay = null;

    private WeiXinPayHandle(Context context, String appId) {
        // The API object is created without an app id and registered right after, so it is bound
        // to appId before any request is sent.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        // Only the first call creates the instance; later calls with another context or appId are
        // ignored.
        if (wxPay == null) {
            wxPay = new WeiXinPayHandle(context, appId);
        }
    }

    /**
     * 可以为空
     *
     * @return
     */
    public static WeiXinPayHandle getInstance() {
        return wxPay;
    }


    public IWXAPI getWXApi() {
        return wxApi;
    }

    public void doPay(WeiXinPayParameter parameter, WXPayResultCallBack callBack) {
        // The callback is stored before the checks so that the early-exit branches and the later
        // onResp can both reach it.
        this.wxPayParameter = parameter;
        this.mCallback = callBack;
        // 检查是否安装了微信客户端
        if (!check()) {
            if (mCallback != null) {
                mCallback.onUnInstalled();
            }
            return;
        }
        //检查参数
        if (this.wxPayParameter == null ||
                TextUtils.isEmpty(wxPayParameter.getAppid())
                || TextUtils.isEmpty(wxPayParameter.getPartnerid())
                || TextUtils.isEmpty(wxPayParameter.getPrepayid())
                || TextUtils.isEmpty(wxPayParameter.getPackageStr())
                || TextUtils.isEmpty(wxPayParameter.getNoncestr())
                || TextUtils.isEmpty(wxPayParameter.getTimestamp())
                || TextUtils.isEmpty(wxPayParameter.getSign())

                ) {
            // Reached if the parameter is null or any one of the seven fields is null or empty,
            // because TextUtils.isEmpty treats both the same way; nothing is sent to WeChat.
            if (mCallback != null) {
                mCallback.onError();
            }
            return;
        }

        PayReq req = new PayReq();
        req.appId = wxPayParameter.getAppid();
        req.partnerId = wxPayParameter.getPartnerid();
        req.prepayId = wxPayParameter.getPrepayid();
        req.packageValue = wxPayParameter.getPackageStr();
        req.nonceStr = wxPayParameter.getNoncestr();
        req.timeStamp = wxPayParameter.getTimestamp();
        req.sign = wxPayParameter.getSign();
        // sendReq only hands the request to the WeChat client; the payment result comes back
        // asynchronously through onResp, not as a return value.
        wxApi.sendReq(req);
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError();

        void onCancel();

        void onUnInstalled();
    }


    /**
     * Maps the SDK error code to the callback: ERR_OK goes to onSuccess, ERR_COMM to onError and
     * ERR_USER_CANCEL to onCancel. Any other code matches no case and calls nothing.
     */
    public void onResp(int errCode) {
        LogUtils.e("onResp" + errCode);
        if (mCallback == null) {
            return;
        }
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                mCallback.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                mCallback.onError();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                mCallback.onCancel();
                break;
        }
        // Clearing the callback after each response means a second response for the same payment
        // reaches no listener until doPay runs again.
        mCallback = null;

    }


    /**
     * 检查是否安装了微信客户端
     *
     * @return
     */
    private boolean check() {
        // Payment needs both an installed client and a supported API level of at least
        // Build.PAY_SUPPORTED_SDK_INT; failing either one counts as not installed.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

}
