/*
 * Stand-in for com.tencent.bugly.crashreport.CrashReport (crash report service), written from
 * this app's callers (plugin/BugLyPlugin and the postCatchedException calls across the app).
 * Nothing is uploaded: caught exceptions are written to the local log with the user data.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 崩溃/异常上报(只写本地日志)
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    private static final Map<String, String> USER_DATA = new LinkedHashMap<>();
    private static String userId;

    private CrashReport() {
    }

    /**
     * 记录一个已捕获的异常, 附带用户id和自定义数据
     */
    public static void postCatchedException(Throwable throwable) {
        Log.e(TAG, "caught exception, userId=" + userId + ", userData=" + userData(), throwable);
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (USER_DATA) {
            USER_DATA.put(key, value);
        }
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        Log.i(TAG, "development device: " + isDevelopmentDevice);
    }

    private static String userData() {
        synchronized (USER_DATA) {
            return USER_DATA.toString();
        }
    }
}
