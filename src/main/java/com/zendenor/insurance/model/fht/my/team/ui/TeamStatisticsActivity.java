/*
 * Shows statistics for one team member on three tabs, titled today, yesterday and custom, each a
 * fragment bound to the member's account. The order of steps in onCreate matters. First the tabs
 * are sized and the toolbar and tab animation are loaded. Then the Store extra supplies
 * storeAccount and the header name before initViewPage builds the fragments with that account.
 * Last, a saved tab index is restored. setupWithViewPager and onTabSelected keep tabs and pages in
 * step and fade the custom tab views. The refresh button broadcasts a REFRESH_DATA TeamEvent
 * instead of calling fragments directly.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.zendenor.insurance.base.ui.IndicatorLineUtil;
import com.zendenor.insurance.model.fht.my.store.vo.Store;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;

import org.greenrobot.eventbus.EventBus;

public class TeamStatisticsActivity extends BaseActivityElevationNo implements
        TabLayout.OnTabSelectedListener {
    /**
     * Bundle key that currentTable reads to restore the selected tab index.
     */
    public static final String CURRENT_TAB = "current_tab";

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.iv_refresh)
    ImageButton ivRefresh;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_user)
    TextView tvUser;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Index of the selected tab; setTabName also reads it to decide which tab to rename.
     */
    int mCurrentTab;
    Animation mTabAnimation;
    private String storeAccount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_statistics);
        setupTabLayout();
        setupToolbar();
        getBundleData();
        initViewPage();
        currentTable(savedInstanceState);
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras, a missing key and a null Store each show the same data-error toast and
        // finish the activity.
        if (bundle == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (!bundle.containsKey("bundle_data_key_store_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Store store = bundle.getParcelable("bundle_data_key_store_info");
        if (store == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The toubao username, not the Store's account field, becomes the account for all three
        // fragments.
        storeAccount = store.getToubaoUsername();
        LogUtils.e("2222" + storeAccount);
        tvUser.setText(store.getBusinessName());
    }

    private void setupTabLayout() {
        // Converts 52 dp to pixels for the current density; at density 2.0 that is 104 px, and the
        // int cast below truncates any fraction.
        float tabHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        // This cast assumes the TabLayout's parent is an AppBarLayout.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = (int) tabHeight;
        tabLayout.setLayoutParams(layoutParams);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Posting defers the indicator adjustment until the tabs have been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(tabLayout, 30, 30);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            // The selected tab is fully opaque, while onTabUnselected and initViewPage leave the
            // other tabs at 0.7.
            tabView.setAlpha(1.0f);
            tabView.startAnimation(mTabAnimation);
        }
        mCurrentTab = tab.getPosition();
        // The check avoids calling setCurrentItem again when the selection came from swiping the
        // pager.
        if (mViewPager.getCurrentItem() != mCurrentTab) {
            mViewPager.setCurrentItem(mCurrentTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(0.7f);
            Animation animation = tabView.getAnimation();
            // Cancelling stops a tab that lost selection in the middle of its fade-in from
            // finishing the animation.
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.team_statistics_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The standard app bar is hidden; the back and refresh buttons bound in this layout act in
        // its place.
        getLayoutAppbar().setVisibility(View.GONE);
        mTabAnimation = AnimationUtils.loadAnimation(this,
                R.anim.base_tab_layout_fade_in_from_bottom);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    void currentTable(Bundle savedInstanceState) {
        // With no saved state or a saved index of 0, the first tab stays selected. An index with
        // no tab yields null and is ignored.
        if (savedInstanceState == null) {
            return;
        }
        mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);
        if (mCurrentTab == 0) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        tab.select();
    }

    /**
     * 更改顶部tab栏名称
     */
    public void setTabName(String name) {
        // Renames whichever tab is currently selected and does nothing if that index has no tab.
        TabLayout.Tab tabAtObject = tabLayout.getTabAt(mCurrentTab);
        if (tabAtObject == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        tab.setText(name);
    }

    void initViewPage() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = setupAdapter();
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so custom views can only
        // be attached after this call.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = adapter.createTabView(i);
            // A tab without a custom view keeps its default look and gets no alpha.
            if (tabView == null || tab == null) {
                continue;
            }
            tab.setCustomView(tabView);
            // Only the first tab starts opaque, matching the pager's initial page.
            tabView.setAlpha(i == 0 ? 1f : 0.7f);
        }
        tabLayout.addOnTabSelectedListener(this);
    }

    private BaseTabLayoutPagerIconsTextColorAdapter setupAdapter() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = new BaseTabLayoutPagerIconsTextColorAdapter(getLayoutInflater(),
                getSupportFragmentManager(), tabLayout);
        // The second argument is passed to each fragment unchanged; the custom tab uses its own
        // fragment class.
        adapter.addFragment(TeamStatisticsListFragment.newInstance(storeAccount, "1"),
                "今日");
        adapter.addFragment(TeamStatisticsListFragment.newInstance(storeAccount, "2"),
                "昨日");
        // 4 自定义
        adapter.addFragment(TeamStatisticsCustomListFragment.newInstance(storeAccount, "4"),
                "自定义");
        return adapter;
    }

    @OnClick({R.id.iv_back, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Posting an event reaches any subscriber, such as TeamListFragment.refreshEvent,
                // without this activity holding references to fragments.
                EventBus.getDefault().post(new TeamEvent(TeamEvent.Action.REFRESH_DATA));
                break;
            default:
                break;
        }
    }
}
