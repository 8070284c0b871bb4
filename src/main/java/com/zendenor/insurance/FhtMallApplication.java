package com.zendenor.insurance;

import android.app.Application;
import android.content.Context;

import com.zendenor.insurance.base.helper.DataSyncHelper;
import com.zendenor.insurance.base.helper.LocationHelper;
import com.zendenor.insurance.model.pay.weixin.mgr.WeiXinPayHandle;
import com.zendenor.insurance.plugin.BugLyPlugin;
import com.zendenor.insurance.plugin.EventBusPlugin;
import com.zendenor.insurance.plugin.LogUtilsPlugin;
import com.zendenor.insurance.plugin.OkHttpPlugin;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: runs the inits that nothing else calls and keeps the app context and the
 * WeChat API for the screens.
 */
public class FhtMallApplication extends Application {
    /**
     * The WeChat app id, the same placeholder the WeChat token request names.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static Context appContext;

    /**
     * WeChat API, registered with WX_APP_ID in onCreate; login, share and the WeChat callback use it.
     */
    public static IWXAPI mWxApi;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Logging and the event bus come first, since the later inits log and post events.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        LogUtilsPlugin.getInstance().init();
        EventBusPlugin.getInstance().init();
        OkHttpPlugin.getInstance().init();
        BugLyPlugin.getInstance().init(this);
        LocationHelper.INSTANCE.init(this);
        DataSyncHelper.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
        WeiXinPayHandle.init(this, WX_APP_ID);
    }
}
