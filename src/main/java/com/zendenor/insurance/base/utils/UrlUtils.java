/*
 * Opens a web address inside the app's WebViewActivity, passing it as the Intent's data; a null
 * address or context does nothing.
 */
package com.zendenor.insurance.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zendenor.insurance.base.ui.WebViewActivity;

/**
 * Opening of web pages
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * 在应用内网页中打开; the page address is the Intent data.
     */
    public static void openWithWebViewActivity(Uri uri, Context context) {
        if (uri == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setData(uri);
        // Outside an Activity there is no task to join, so a new task is requested; without it
        // startActivity would throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
