/*
 * Configures LogUtils once in init: logging is enabled only in debug builds, every tag gets the
 * fixed prefix, output is bordered and the level is set to 1.
 */
package com.zendenor.insurance.plugin;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.base.utils.AppUtils;

public class LogUtilsPlugin {
    private LogUtilsPlugin() {
    }

    private static LogUtilsPlugin logUtilsPlugin = new LogUtilsPlugin();

    public static LogUtilsPlugin getInstance() {
        return logUtilsPlugin;
    }

    public void init() {
        LogUtils.getLogConfig()
                .configAllowLog(AppUtils.isDebug())
                .configTagPrefix("[FHT_INSURANCE]")
                .configShowBorders(true)
                .configLevel(1);
    }
}
