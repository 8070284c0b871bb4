package com.zendenor.insurance.base.utils;

import android.view.View;

/**
 * View helpers
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * visible 为 true 时显示, 否则 GONE; a null view is ignored.
     */
    public static void setVisibleOrGone(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
