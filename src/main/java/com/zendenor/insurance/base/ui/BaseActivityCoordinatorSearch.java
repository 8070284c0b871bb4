package com.zendenor.insurance.base.ui;

import android.support.annotation.LayoutRes;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带搜索框的折叠标题栏页面.
 * <p>
 * The collapsing header carries the title lines and a search row (search box plus the search
 * button ib_search); the content fills the rest, with the submit button btn_submit under it.
 * The content is not wrapped in a scroll view: these screens are lists that scroll themselves.
 * btn_submit and the bottom FAB start hidden.
 */
public class BaseActivityCoordinatorSearch extends BaseActivity {

    private CollapsingToolbarLayout layoutCollapsingToolbar;
    private ImageView imgCoordinatorLayoutBg;
    private TextView tvTitle;
    private TextView tvTitleDesc;
    private TextView tvTitleOther;
    private EditText etSearch;
    private Button btnSubmit;
    private FloatingActionButton fabBottom;

    @LayoutRes
    @Override
    protected int getBaseLayoutResource() {
        return R.layout.base_activity_coordinator_search;
    }

    @Override
    protected void onInitBaseView() {
        super.onInitBaseView();
        layoutCollapsingToolbar = findViewById(R.id.base_layout_collapsing_toolbar);
        imgCoordinatorLayoutBg = findViewById(R.id.img_coordinator_layout_bg);
        tvTitle = findViewById(R.id.base_tv_title);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        tvTitleOther = findViewById(R.id.tv_title_other);
        etSearch = findViewById(R.id.base_et_search);
        btnSubmit = findViewById(R.id.btn_submit);
        fabBottom = findViewById(R.id.base_fab_bottom);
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

    public ImageView getImgCoordinatorLayoutBg() {
        return imgCoordinatorLayoutBg;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvTitleDesc() {
        return tvTitleDesc;
    }

    public TextView getTvTitleOther() {
        return tvTitleOther;
    }

    /**
     * 搜索框
     */
    public EditText getEtSearch() {
        return etSearch;
    }

    /**
     * 底部确定按钮 (btn_submit)
     */
    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public FloatingActionButton getFabBottom() {
        return fabBottom;
    }
}
