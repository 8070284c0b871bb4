package com.zendenor.insurance.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zendenor.insurance.FhtMallApplication;

/**
 * App information
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether this is a debuggable (development) build: turns on logging and strict EventBus and
     * marks the device for the crash report.
     */
    public static boolean isDebug() {
        Context context = FhtMallApplication.getAppContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
