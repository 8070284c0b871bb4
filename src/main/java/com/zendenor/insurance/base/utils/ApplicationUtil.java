/*
 * Opens the system settings page of this app's own package, given as a package URI, where the user
 * can change its permissions; a null context does nothing.
 */
package com.zendenor.insurance.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * System screens of this application
 */
public class ApplicationUtil {

    private ApplicationUtil() {
    }

    /**
     * 打开本应用的系统详情页(权限设置).
     */
    public static void jumpToApplicationDetail(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // A context that is not an Activity (application or service) has no task to start into, so
        // FLAG_ACTIVITY_NEW_TASK is needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
