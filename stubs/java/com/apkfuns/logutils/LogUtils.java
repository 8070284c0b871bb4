/*
 * Stand-in for com.apkfuns.logutils.LogUtils (logutils), written from this app's callers
 * (plugin/LogUtilsPlugin and the v/d/e calls across the app); it hands every message on to
 * android.util.Log.
 */
package com.apkfuns.logutils;

import android.util.Log;

/**
 * 日志工具: v/d/e 输出到 android.util.Log, 受 LogConfig 控制
 */
public final class LogUtils {

    private static final LogConfig LOG_CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return LOG_CONFIG;
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, String.valueOf(msg));
    }

    /**
     * 第一个参数之后的值以空格隔开接在后面
     */
    public static void v(String msg, Object... args) {
        // Extra values are only joined with spaces, so a %s placeholder in msg stays literal here,
        // whereas the library formats msg with the arguments.
        print(Log.VERBOSE, join(msg, args));
    }

    public static void d(Object msg) {
        print(Log.DEBUG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        print(Log.ERROR, String.valueOf(msg));
    }

    private static String join(String msg, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }

    private static void print(int priority, String msg) {
        if (!LOG_CONFIG.allowLog || priority < LOG_CONFIG.level) {
            return;
        }
        Log.println(priority, LOG_CONFIG.tagPrefix, msg);
    }

    /**
     * 日志配置, 各 config 方法可链式调用
     */
    public static final class LogConfig {
        private boolean allowLog = true;
        private String tagPrefix = "LogUtils";
        private boolean showBorders;
        private int level = Log.VERBOSE;

        private LogConfig() {
        }

        /**
         * 是否输出日志
         */
        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        /**
         * 日志tag
         */
        public LogConfig configTagPrefix(String tagPrefix) {
            if (tagPrefix != null && tagPrefix.length() > 0) {
                this.tagPrefix = tagPrefix;
            }
            return this;
        }

        /**
         * 记下是否要边框; 本替代实现不画边框
         */
        public LogConfig configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }

        /**
         * 最低输出级别, 取 android.util.Log 的级别值(VERBOSE=2 ... ERROR=6); 小于2时全部输出
         */
        public LogConfig configLevel(int level) {
            this.level = level;
            return this;
        }
    }
}
