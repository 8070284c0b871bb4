package com.zendenor.insurance.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 基础页面: a plain app bar with a toolbar and a centred title above the screen's content.
 * <p>
 * Between the app bar and the content sits the screen's description line tv_title_desc, shown
 * only while it has text.
 * <p>
 * Subclasses call setContentView(R.layout.their_content) as usual. The layout is inflated into
 * the content container of the frame layout given by getBaseLayoutResource(), and the
 * ButterKnife bindings of the subclass are made afterwards, so they reach both the frame and the
 * content views.
 * <p>
 * The page registers itself with the EventBus in onCreate, before the subclass body runs, so a
 * sticky event is already there when the subclass reads it; it unregisters in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarCenterTitle;
    private AppBarLayout layoutAppbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManagerHelper.INSTANCE.addActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManagerHelper.INSTANCE.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 先放外框布局, 再把页面内容放进外框的 base_layout_content 中
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(getBaseLayoutResource());
        onInitBaseView();
        ViewGroup layoutContent = findViewById(R.id.base_layout_content);
        getLayoutInflater().inflate(layoutResID, layoutContent, true);
        ButterKnife.bind(this);
    }

    /**
     * 外框布局; it must hold app_bar, toolbar, toolbar_center_title and base_layout_content.
     */
    @LayoutRes
    protected int getBaseLayoutResource() {
        return R.layout.base_activity;
    }

    /**
     * Looks up the frame's views. The toolbar becomes the support action bar, so the screens'
     * onCreateOptionsMenu / onOptionsItemSelected work; its own title stays empty because the
     * screens show theirs in the centred title.
     */
    protected void onInitBaseView() {
        toolbar = findViewById(R.id.toolbar);
        toolbarCenterTitle = findViewById(R.id.toolbar_center_title);
        layoutAppbar = findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 通用事件: a plain text event posted on the bus; it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        LogUtils.v("页面事件: " + event);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getToolbarCenterTitle() {
        return toolbarCenterTitle;
    }

    public AppBarLayout getLayoutAppbar() {
        return layoutAppbar;
    }

    /**
     * 页面说明 (tv_title_desc of the plain frame): a line between the app bar and the content
     * that shows only while it has text, so the screens that never set it lose no space.
     */
    public static class TitleDescView extends AppCompatTextView {

        public TitleDescView(Context context) {
            super(context);
        }

        public TitleDescView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            super.setText(text, type);
            setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }
}
