/*
 * Hosts a two-page commission screen: a ViewPager with a withdraw page and a commission list page,
 * tied to a fixed, fill-width TabLayout whose tabs use custom views from the adapter. onCreate
 * builds the tab strip and the header text first, then the pager and tabs. Only after that does it
 * try to reselect a tab index read from the saved state, because the tabs exist only once the
 * pager is attached. mCurrentTab is kept in step by onTabSelected and read by setTabName. The
 * refresh button posts a REFRESH_DATA CommissionEvent on the default EventBus instead of calling
 * the pages directly.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.zendenor.insurance.base.ui.IndicatorLineUtil;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.my.commission.mgr.CommissionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 佣金
 */
public class CommissionFragments extends BaseActivityElevationNo implements TabLayout.OnTabSelectedListener {

    /**
     * Bundle key under which currentTable looks for the tab index to restore.
     */
    public static final String CURRENT_TAB = "current_tab";

    /**
     * Index of the selected tab. It stays 0 until a tab selection or restored state changes it,
     * and setTabName uses it to pick which tab to rename.
     */
    int mCurrentTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.iv_refresh)
    ImageButton ivRefresh;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_user)
    TextView tvUser;
    /**
     * Fade-in animation loaded once in setupToolbar and shared by all tabs; it is started on each
     * newly selected tab's custom view.
     */
    Animation mTabAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_fragments);
        setupTabLayout();
        setupToolbar();
        initViewPage();
        currentTable(savedInstanceState);
    }

    private void setupTabLayout() {
        // Converts 52dp to pixels for the current screen density, so a density of 3.0 gives 156
        // px; the result is truncated to int for the layout height.
        float tabLayoutHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                52,
                getResources().getDisplayMetrics());
        // The cast assumes the tab strip's parent is an AppBarLayout; any other parent would throw
        // ClassCastException here.
        final AppBarLayout.LayoutParams mAppbarParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
        mAppbarParams.height = (int) tabLayoutHeight;
        tabLayout.setLayoutParams(mAppbarParams);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Deferred with post so the indicator call runs on the UI thread after onCreate has
        // returned, not during setup.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(tabLayout, 40, 40);
            }
        });
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.commission_withdraw_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The base app bar is hidden because this layout supplies its own back and refresh
        // buttons.
        getLayoutAppbar().setVisibility(View.GONE);

        mTabAnimation = AnimationUtils.loadAnimation(this, R.anim.base_tab_layout_fade_in_from_bottom);
        // The header is built from the logged-in user's grade name and real name. A null info here
        // would throw NullPointerException on the next line.
        final FhtUserInfo info = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        String desc = String.format(getString(R.string.commission_title_desc), info.getGradeName(), info.getRealname());
        tvUser.setText(desc);
    }

    /**
     * Restores the selected tab after recreation and relies on initViewPage having created the
     * tabs. It returns early when there is no saved state, when the saved index is 0 (already
     * selected by default), or when no tab exists at that index.
     */
    void currentTable(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // getInt yields 0 when the key is absent, which the next check treats as nothing to
        // restore.
        mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);
        if (mCurrentTab == 0) {
            return;
        }

        final TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Selecting fires onTabSelected, which updates mCurrentTab and moves the pager to this
        // page.
        tab.select();
    }

    /**
     * Renames the tab that mCurrentTab points at, and does nothing if no tab exists at that index.
     */
    public void setTabName(String tabName){
        if (tabLayout.getTabAt(mCurrentTab) == null){
            return;
        }
        final TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        tab.setText(tabName);
    }

    /**
     * Attaches the adapter and lets the TabLayout create one tab per page, then swaps each tab's
     * content for the adapter's custom view. Tab 0 starts fully opaque and the others at 0.7
     * alpha, matching the values the selection callbacks set later. The listener is added last, so
     * selections made during setup do not reach these callbacks.
     */
    void initViewPage() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = setupAdapter();
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            final View tabView = adapter.createTabView(i);
            if (tabView == null || tab == null) {
                continue;
            }
            tab.setCustomView(tabView);
            tabView.setAlpha(i == 0 ? 1.f : 0.7f);
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(1.0f);
            tabView.startAnimation(mTabAnimation);
        }

        // Keeps the pager and the tabs in sync. The check skips setCurrentItem when the pager is
        // already on this page, for example after a swipe.
        mCurrentTab = tab.getPosition();
        if (mViewPager.getCurrentItem() != mCurrentTab) {
            mViewPager.setCurrentItem(mCurrentTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Dims the deselected tab back to 0.7 and cancels any fade-in still running on it.
        final View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(0.7f);
            Animation animation = tabView.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The order of these calls fixes the tab indexes: 0 is the withdraw page and 1 is the
     * commission list.
     */
    private BaseTabLayoutPagerIconsTextColorAdapter setupAdapter() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = new BaseTabLayoutPagerIconsTextColorAdapter(getLayoutInflater(), getSupportFragmentManager(), tabLayout);

        adapter.addFragment(new WithDrawFragment(), getString(R.string.commission_withdraw_title));
        adapter.addFragment(new CommissionListFragment(), getString(R.string.commission_list_title));
        return adapter;
    }



    /**
     * Refresh reloads nothing itself; subscribers such as CommissionListFragment.refreshEvent
     * react to the posted event.
     */
    @OnClick({R.id.iv_refresh, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                EventBus.getDefault().post(new CommissionEvent(CommissionEvent.Action.REFRESH_DATA));
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
