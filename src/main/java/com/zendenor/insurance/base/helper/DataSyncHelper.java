/*
 * Enum singleton whose static init stores the given context in a static field and logs each call.
 */
package com.zendenor.insurance.base.helper;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;

public enum DataSyncHelper {
    INSTANCE;
    static Context mCtx;

    public static void init(Context context) {
        mCtx = context;
        LogUtils.v("-------- init DataSyncHelper");
    }

    public void sync(int delay) {
    }
}
