/*
 * Stand-in for com.tencent.bugly.beta.Beta (in-app upgrade service), written from this app's
 * callers (plugin/BugLyPlugin, UserActivity, UserFragment). It asks no server: there is never a
 * new version, and a manual check tells the user so with a toast, as the service does.
 */
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * 应用升级(本地替代: 始终没有新版本). 配置字段只保存, 不起作用.
 */
public class Beta {
    private static final String TAG = "Beta";
    private static final String MSG_NO_NEW_VERSION = "当前已是最新版本";

    /**
     * 应用上下文, 由Bugly.init交给; 未初始化时手动检查只记日志
     */
    private static Context appContext;

    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long upgradeCheckPeriod;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static File storageDir;
    public static boolean autoDownloadOnWifi;
    public static boolean showInterruptedStrategy;
    public static boolean enableNotification;
    public static boolean canShowApkInfo;

    private Beta() {
    }

    /**
     * 由Bugly.init调用, 保存应用上下文
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 手动检查更新: 答复为没有新版本, 在主线程提示用户
     */
    public static void checkUpgrade() {
        Log.i(TAG, "checkUpgrade: " + MSG_NO_NEW_VERSION + " (no new version)");
        final Context context = appContext;
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, MSG_NO_NEW_VERSION, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 待安装的升级信息; 没有新版本, 所以总是null
     */
    public static Object getUpgradeInfo() {
        return null;
    }
}
