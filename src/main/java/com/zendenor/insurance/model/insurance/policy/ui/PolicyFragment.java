/*
 * Hosts three PolicyListFragment pages in a ViewPager, each built with a different state code and
 * linked to a fixed-width TabLayout. onInitView sizes the tabs, loads the tab animation and builds
 * the pager with custom tab views, in that order. A selected tab becomes fully opaque and plays
 * the fade-in animation, while the others dim to 0.7. mCurrentTab follows the selection, is saved
 * to the instance state and is restored in onActivityCreated. The refresh button posts an
 * OrderEvent REFRESH_DATA on the default EventBus for its subscribers to reload.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseTabFragmentPagerAdapter;
import com.zendenor.insurance.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.zendenor.insurance.base.ui.IndicatorLineUtil;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;
import com.zendenor.insurance.model.insurance.order.mgr.OrderEvent;

import org.greenrobot.eventbus.EventBus;

public class PolicyFragment extends BaseAppFragment implements TabLayout.OnTabSelectedListener {
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.tabs)
  TabLayout tabLayout;
  @BindView(R.id.iv_refresh)
  ImageButton ivRefresh;
  @BindView(R.id.iv_back)
  ImageButton ivBack;

  /**
   * Index of the selected tab, kept in sync by onTabSelected and read by setTabName and
   * onSaveInstanceState.
   */
  int mCurrentTab;
  BaseTabFragmentPagerAdapter mTabAdapter;
  public static final String CURRENT_TAB = "current_tab";
  Animation mTabAnimation;

  ///////////////////////////////////////////////////////////////////////////
  @Override
  protected int getLayoutResource() {
    return R.layout.activity_insurance_policy_list;
  }

  @Override
  protected String getFragmentTitle() {
    return getString(R.string.policy_title);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null) {
      mCurrentTab = savedInstanceState.getInt(CURRENT_TAB);
      // Tab 0 is already selected after setupWithViewPager, so only another index needs select(),
      // which then moves the pager through onTabSelected.
      if (mCurrentTab != 0) {
        TabLayout.Tab tab = tabLayout.getTabAt(mCurrentTab);
        if (tab != null) {
          tab.select();
        }
      }
    }
  }

  @Override
  protected void onInitView() {
    setupTabLayout();
    // setupToolbar loads mTabAnimation before initViewPage registers the listener that plays it.
    setupToolbar();
    initViewPage();
  }


  void setupToolbar() {
    // The host must be a HomeFragmentsActivity, or the cast throws ClassCastException.
    mTabAnimation = AnimationUtils.loadAnimation((HomeFragmentsActivity) getActivity(),
        R.anim.base_tab_layout_fade_in_from_bottom);
  }

  private void setupTabLayout() {
    // Converts 52 dp to pixels; at a density of 3.0 this gives 156, truncated by the int cast.
    float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources()
        .getDisplayMetrics());
    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabLayout.getLayoutParams();
    layoutParams.height = (int) height;
    tabLayout.setLayoutParams(layoutParams);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    // Posting delays the indicator change until tabLayout has been attached and laid out.
    tabLayout.post(new Runnable() {
      @Override public void run() {
        IndicatorLineUtil.setIndicator(tabLayout, 30, 30);
      }
    });
  }

  /**
   * Applies the same restore logic as onActivityCreated, returning early when there is no bundle,
   * the saved index is 0 or no tab exists there.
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
   * Renames the currently selected tab and does nothing when no tab exists at that index.
   */
  public void setTabName(String name) {
    if (tabLayout.getTabAt(mCurrentTab) == null) {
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
    // Creates one tab per adapter page; the loop then gives each tab a custom view and dims all
    // but the first.
    tabLayout.setupWithViewPager(mViewPager);
    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      TabLayout.Tab tabAt = tabLayout.getTabAt(i);
      View tabView = adapter.createTabView(i);
      if (tabView != null && tabAt != null) {
        tabAt.setCustomView(tabView);
        tabView.setAlpha(i == 0 ? 1.0f : 0.7f);
      }
    }
    // Added after setup, so the initial selection of tab 0 does not call onTabSelected, which is
    // why the loop sets the alphas by hand.
    tabLayout.addOnTabSelectedListener(this);
  }

  @Override public void onTabSelected(TabLayout.Tab tab) {
    View customView = tab.getCustomView();
    if (customView != null) {
      customView.setAlpha(1.0f);
      customView.startAnimation(mTabAnimation);
    }
    mCurrentTab = tab.getPosition();
    // The check skips a redundant setCurrentItem when the selection came from swiping the pager.
    if (mViewPager.getCurrentItem() != mCurrentTab) {
      mViewPager.setCurrentItem(mCurrentTab);
    }
  }

  @Override public void onTabUnselected(TabLayout.Tab tab) {
    View customView = tab.getCustomView();
    if (customView != null) {
      customView.setAlpha(0.7f);
      // Cancels any animation still running on a tab that loses focus.
      Animation animation = customView.getAnimation();
      if (animation != null) {
        animation.cancel();
      }
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(CURRENT_TAB, mCurrentTab);
  }

  private BaseTabLayoutPagerIconsTextColorAdapter setupAdapter() {
    BaseTabLayoutPagerIconsTextColorAdapter adapter =
        new BaseTabLayoutPagerIconsTextColorAdapter(getLayoutInflater(),
            getChildFragmentManager(), tabLayout);
    // The order of the pages fixes the tab indexes: 0 gets state "2", 1 gets "0" and 2 gets "6".
    adapter.addFragment(PolicyListFragment.newInstance("2"),
        "待支付");
    adapter.addFragment(PolicyListFragment.newInstance("0"),
        "未完成");
    adapter.addFragment(PolicyListFragment.newInstance("6"),
        "已完成");
    return adapter;
  }

  @OnClick({R.id.iv_refresh, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_refresh:
        // Every subscriber to OrderEvent on the default bus receives this refresh request.
        EventBus.getDefault().post(new OrderEvent(OrderEvent.Action.REFRESH_DATA));
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The @BindView fields are null until this bind returns, so the base class must inflate the
    // view first.
    ButterKnife.bind(this, view);
    return view;
  }
}
