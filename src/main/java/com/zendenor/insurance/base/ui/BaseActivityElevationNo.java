package com.zendenor.insurance.base.ui;

import android.support.annotation.LayoutRes;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无阴影的基础页面: the same frame as BaseActivity, but the app bar casts no shadow, so a tab
 * bar in the content joins it without a seam. Used by the tab hosts and the list screens that
 * draw their own header.
 */
public class BaseActivityElevationNo extends BaseActivity {

    @LayoutRes
    @Override
    protected int getBaseLayoutResource() {
        return R.layout.base_activity_elevation_no;
    }

    /**
     * 通用事件: a plain text event posted on the bus; it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        LogUtils.v("页面事件: " + event);
    }
}
