package com.zendenor.insurance.base.ui;

import android.support.annotation.LayoutRes;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.home.ui.HomeBannerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顶部横幅广告的折叠标题栏页面: the collapsing header shows the banner carousel instead of a
 * fixed image; the content sits in a NestedScrollView; the wash-car button floats at the bottom
 * and starts hidden.
 */
public class BaseActivityCoordinatorHorizontalBanner extends BaseActivity {

    private CollapsingToolbarLayout layoutCollapsingToolbar;
    private HomeBannerView horizontalBannerView;
    private NestedScrollView scrollviewNested;
    private View btnWashCar;

    @LayoutRes
    @Override
    protected int getBaseLayoutResource() {
        return R.layout.base_activity_coordinator_horizontal_banner;
    }

    @Override
    protected void onInitBaseView() {
        super.onInitBaseView();
        layoutCollapsingToolbar = findViewById(R.id.base_layout_collapsing_toolbar);
        horizontalBannerView = findViewById(R.id.base_horizontal_banner_view);
        scrollviewNested = findViewById(R.id.scrollview_nested);
        btnWashCar = findViewById(R.id.base_btn_wash_car);
    }

    /**
     * 通用事件: a plain text event posted on the bus; it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        LogUtils.v("页面事件: " + event);
    }

    public CollapsingToolbarLayout getLayoutCollapsingToolbar() {
        return layoutCollapsingToolbar;
    }

    /**
     * 横幅广告
     */
    public HomeBannerView getHorizontalBannerView() {
        return horizontalBannerView;
    }

    public NestedScrollView getScrollviewNested() {
        return scrollviewNested;
    }

    /**
     * 洗车按钮
     */
    public void hasShowWashCarBtn(int visibility) {
        btnWashCar.setVisibility(visibility);
    }
}
