/*
 * Hosts a four-page tabbed screen that lists one store's insurance records, with refresh and back
 * buttons. onCreate runs a fixed sequence: it sizes and styles the tab strip, adjusts the toolbar
 * and loads the tab animation, and reads the store id from the intent. It then builds the pager so
 * each page is created with that id, and finally reselects a saved tab. Tab selection drives the
 * pager and switches tab views between full and 0.7 alpha. Refresh broadcasts an EventBus event,
 * and a StoreCarEvent with INSURANCE_ACTIVITY closes the screen.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.zendenor.insurance.base.ui.IndicatorLineUtil;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreInsuranceEvent;
import com.zendenor.insurance.model.fht.my.store.vo.Store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreInsuranceFragments extends BaseActivityElevationNo implements TabLayout.OnTabSelectedListener {
    /**
     * Bundle key that currentTable reads to find the tab index to restore.
     */
    public static final String CURRENT_TAB = "current_tab";

    /**
     * Index of the selected tab. onTabSelected and currentTable write it, and setTabName reads it.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_insurance_list_fragments);
        setupTabLayout();
        setupToolbar();
        // Must run before initViewPage, because setupAdapter passes storeId into every page.
        getBundleData();
        initViewPage();
        // Comes last because it needs the tabs that initViewPage creates.
        currentTable(savedInstanceState);
    }

    private void setupTabLayout() {
        float newHeightDp = 52;
        // Converts 52 dp to pixels for this display, for example 156 px at a density of 3.0; the
        // int cast below truncates any fraction.
        float mReplaceTabHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newHeightDp, getResources().getDisplayMetrics());
        // The cast requires tabLayout's parent to be an AppBarLayout; any other parent gives a
        // ClassCastException.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = (int) mReplaceTabHeight;
        tabLayout.setLayoutParams(layoutParams);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Posted to the tab layout's message queue, so the indicator change runs after the current
        // layout pass rather than during onCreate.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(tabLayout, 10, 10);
            }
        });
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.insurance_expired_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);

        // The shared app bar is hidden; this screen uses its own bound back and refresh buttons
        // instead.
        getLayoutAppbar().setVisibility(View.GONE);

        // A single Animation instance is reused for the fade-in of whichever tab onTabSelected
        // receives.
        mTabAnimation = AnimationUtils.loadAnimation(this, R.anim.base_tab_layout_fade_in_from_bottom);
    }

    int storeId;

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing store key show an error toast and finish the screen; finish
        // only schedules the close, so onCreate keeps running after the return.
        if (bundle == null || !bundle.containsKey("bundle_data_key_store_info")) {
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
        storeId = store.getId();
    }

    /**
     * Reselects the tab saved under CURRENT_TAB. It does nothing on a fresh start, for index 0
     * (selected by default), or for an index that has no tab.
     */
    void currentTable(Bundle savedInstanceState) {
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
     * Renames the tab at mCurrentTab and is silently ignored when that index has no tab.
     */
    public void setTabName(String tabName) {
        if (tabLayout.getTabAt(mCurrentTab) == null) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        tab.setText(tabName);
    }


    /**
     * Connects the pager and tabs, then gives each tab the adapter's custom view. The first tab
     * starts fully opaque and the rest at 0.7, matching the alpha values used in the selection
     * callbacks.
     */
    void initViewPage() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = setupAdapter();
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);
            View tabView = adapter.createTabView(index);
            if (tabView != null && tabAt != null) {
                tabAt.setCustomView(tabView);
                tabView.setAlpha(index == 0 ? 1f : 0.7f);
            }
        }
        // Registered last, so tab changes made during setup do not reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    Animation mTabAnimation;

    /**
     * For example, tapping tab 2 sets its view to alpha 1, starts the fade-in and records 2. The
     * pager moves only if it is not already on page 2, which avoids a second page change when a
     * swipe caused the selection.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setAlpha(1f);
            customView.startAnimation(mTabAnimation);
        }
        mCurrentTab = tab.getPosition();
        if (mViewPager.getCurrentItem() != mCurrentTab) {
            mViewPager.setCurrentItem(mCurrentTab);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setAlpha(0.7f);
            Animation customViewAnimation = customView.getAnimation();
            if (customViewAnimation != null) {
                customViewAnimation.cancel();
            }
        }
    }

    /**
     * The order added fixes the tab indices. Codes "1" to "3" use StoreInsuranceFragment and "4"
     * uses StoreInsuranceCustomFragment, all for the same storeId.
     */
    private BaseTabLayoutPagerIconsTextColorAdapter setupAdapter() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = new BaseTabLayoutPagerIconsTextColorAdapter(
                getLayoutInflater(),
                getSupportFragmentManager(), tabLayout);
        adapter.addFragment(StoreInsuranceFragment.newInstance(storeId, "1"), "一个月内");
        adapter.addFragment(StoreInsuranceFragment.newInstance(storeId, "2"), "二个月内");
        adapter.addFragment(StoreInsuranceFragment.newInstance(storeId, "3"), "三个月内");
        adapter.addFragment(StoreInsuranceCustomFragment.newInstance(storeId, "4"), "自定义");
        return adapter;
    }

    @OnClick({R.id.iv_refresh, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Refresh is posted on EventBus rather than called directly, so every subscriber
                // to StoreInsuranceEvent can reload.
                EventBus.getDefault().post(new StoreInsuranceEvent(StoreInsuranceEvent.Action.REFRESH_DATA));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Delivered on the main thread. The INSURANCE_ACTIVITY action, which the list adapter's
     * insurance button posts, closes this screen; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(StoreCarEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == StoreCarEvent.Action.INSURANCE_ACTIVITY) {
            finish();
        }
    }
}
