/*
 * Turns an HTML string into styled text for a TextView; null becomes empty text.
 */
package com.zendenor.insurance.base.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * HTML text (e.g. strings with <font> or <br>) for TextViews.
 */
public class HtmlUtils {

    private HtmlUtils() {
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        // From Android N the one-argument fromHtml is deprecated. FROM_HTML_MODE_LEGACY keeps that
        // older behaviour, with block elements separated by blank lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
