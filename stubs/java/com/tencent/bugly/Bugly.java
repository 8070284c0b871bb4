/*
 * Stand-in for com.tencent.bugly.Bugly (crash report and upgrade service), written from this
 * app's caller (plugin/BugLyPlugin). It contacts no server: init notes the call in the log and
 * hands the context to the upgrade stand-in (Beta) for its messages.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.beta.Beta;

/**
 * 崩溃上报/升级服务初始化(本地替代, 不联网)
 */
public class Bugly {
    private static final String TAG = "Bugly";

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "init (local stand-in, no report is sent): appId=" + appId + ", debug=" + isDebug);
        Beta.init(context);
    }
}
