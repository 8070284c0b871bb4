package com.zendenor.insurance.base.ui;

import android.support.annotation.LayoutRes;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 白色标题栏的无阴影页面: like BaseActivityElevationNo, with a white toolbar and dark title.
 */
public class BaseActivityElevationNoWhite extends BaseActivityElevationNo {

    @LayoutRes
    @Override
    protected int getBaseLayoutResource() {
        return R.layout.base_activity_elevation_no_white;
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
