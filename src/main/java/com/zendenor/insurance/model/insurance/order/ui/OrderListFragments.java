/*
 * Hosts three order-list tabs on a ViewPager, one OrderListFragment for each state code: "2", "0"
 * and "6", in that order. onCreate sets the layout, then configures the tab strip, the toolbar and
 * the pager. It restores the selected tab last, because tabs exist only once the pager is
 * attached. mCurrentTab tracks the selected tab for setTabName and is updated by onTabSelected,
 * which also fades in the chosen tab while onTabUnselected dims the one left. The refresh button
 * posts an OrderEvent, and OrderListFragment.refreshEvent reloads its list when it receives it.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.zendenor.insurance.base.ui.IndicatorLineUtil;
import com.zendenor.insurance.model.insurance.order.mgr.OrderEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：订单列表Activity (待支付,未完成,已完成)切换显示
 */

public class OrderListFragments extends BaseActivityElevationNo implements TabLayout.OnTabSelectedListener {
    /**
     * Saved-state key that currentTable reads the selected tab index from.
     */
    public static final String CURRENT_TAB = "current_tab";
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.iv_refresh)
    ImageButton ivRefresh;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    int mCurrentTab;
    Animation mTabAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_fragments);
        setupTabLayout();
        setupToolbar();
        initViewPage();
        // Must run after initViewPage, because getTabAt finds tabs only once setupWithViewPager
        // has created them.
        currentTable(savedInstanceState);
    }

    //设置Tabs
    private void setupTabLayout() {
        // 设置TabLayout的高度
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        // The 52 dp height is converted to pixels for the screen density (e.g. 156 px at density
        // 3.0). The cast requires the tab strip's parent to be an AppBarLayout.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = height;
        tabLayout.setLayoutParams(layoutParams);
        // Fixed mode with fill gravity spreads the three tabs evenly across the width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // 布局完成后设置指示器
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(tabLayout, 30, 30);
            }
        });
    }

    //设置工具栏
    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.order_list_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The base class's app bar is hidden, though its toolbar still receives a title and an
        // icon.
        getLayoutAppbar().setVisibility(View.GONE);
        // Loaded once and reused on every tab selection.
        mTabAnimation = AnimationUtils.loadAnimation(this, R.anim.base_tab_layout_fade_in_from_bottom);
    }

    //恢复当前选中的Tab
    void currentTable(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);
        // Tab 0 is already selected by default, so there is nothing to restore.
        if (mCurrentTab == 0) {
            return;
        }
        TabLayout.Tab tabCur = tabLayout.getTabAt(mCurrentTab);
        if (tabCur==null){
            return;
        }
        tabCur.select();
    }

    //动态修改tab名称
    public void setTabName(String title){
        // Renames whichever tab is selected now; an index with no tab is ignored.
        if (tabLayout.getTabAt(mCurrentTab)==null){
            return;
        }
        TabLayout.Tab tab=tabLayout.getTabAt(mCurrentTab);
        if (tab==null){
            return;
        }
        tab.setText(title);
    }

    void initViewPage() {
        BaseTabLayoutPagerIconsTextColorAdapter mBaseTabLayoutPagerIconsTextColorAdapter = setupAdapter();
        mViewPager.setAdapter(mBaseTabLayoutPagerIconsTextColorAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = mBaseTabLayoutPagerIconsTextColorAdapter.createTabView(i);
            if (tabView != null && tab != null) {
                // The custom views replace the default ones. The first starts at full opacity and
                // the rest at 0.7, matching the alphas the selection listeners apply.
                tab.setCustomView(tabView);
                // 给第一个tabView设置成选择状态
                tabView.setAlpha(i == 0 ? 1.0f : 0.7f);
            }
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(1);
            tabView.startAnimation(mTabAnimation);
        }
        mCurrentTab = tab.getPosition();
        // Skipped when the pager already shows this page, as happens when a swipe caused the
        // selection.
        if (mViewPager.getCurrentItem() != mCurrentTab) {
            mViewPager.setCurrentItem(mCurrentTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(0.7f);
            // Stops the fade-in if the tab is left before the animation finishes.
            Animation animation = tabView.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private BaseTabLayoutPagerIconsTextColorAdapter setupAdapter() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = new BaseTabLayoutPagerIconsTextColorAdapter(getLayoutInflater(), getSupportFragmentManager(), tabLayout);
        // 按照实例顺序字符串传递给 设置页面
        //待支付2, 未完成0, 已完成6
        adapter.addFragment(OrderListFragment.newInstance("2"), "待支付");
        adapter.addFragment(OrderListFragment.newInstance("0"), "未完成");
        adapter.addFragment(OrderListFragment.newInstance("6"), "已完成");
        return adapter;
    }

    @OnClick({R.id.iv_refresh, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Posted on the default EventBus; OrderListFragment.refreshEvent reloads its list
                // on REFRESH_DATA.
                EventBus.getDefault().post(new OrderEvent(OrderEvent.Action.REFRESH_DATA));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
