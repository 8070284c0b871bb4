/*
 * Stand-in for com.tencent.bugly.beta.Beta (in-app upgrade service), written from this app's
 * callers (plugin/BugLyPlugin, UserActivity, UserFragment). It asks no server: there is never a
 * new version.
 */
package com.tencent.bugly.beta;

import android.util.Log;

import java.io.File;

/**
 * 应用升级(本地替代: 始终没有新版本). 配置字段只保存, 不起作用.
 */
public class Beta {
    private static final String TAG = "Beta";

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
     * 手动检查更新: 答复为没有新版本
     */
    public static void checkUpgrade() {
        Log.i(TAG, "checkUpgrade: 已是最新版本 (no new version)");
    }

    /**
     * 待安装的升级信息; 没有新版本, 所以总是null
     */
    public static Object getUpgradeInfo() {
        return null;
    }
}
