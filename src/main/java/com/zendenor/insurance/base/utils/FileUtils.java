package com.zendenor.insurance.base.utils;

import android.content.Context;
import android.os.Environment;

import com.zendenor.insurance.FhtMallApplication;

import java.io.File;

/**
 * Files of the app
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 拍照/选图目录: the app's pictures folder on external storage (no permission needed), or in
     * internal storage when that is not mounted. The folder is created if missing.
     */
    public static String getUsedCarSDPath() {
        Context context = FhtMallApplication.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
