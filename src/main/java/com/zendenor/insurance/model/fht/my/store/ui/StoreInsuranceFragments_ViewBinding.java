/*
 * Binds the tab screen's pager, tab strip and two image buttons from a root view, and releases
 * them in unbind. The one-argument constructor uses the window's decor view as that root. Both
 * buttons get debounced listeners that forward to onViewClicked, which tells them apart by view
 * id.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class StoreInsuranceFragments_ViewBinding implements Unbinder {
  private StoreInsuranceFragments target;

  /**
   * Held only so unbind can detach the refresh button's listener; view2131689713 does the same for
   * the back button.
   */
  private View view2131689714;

  private View view2131689713;

  @UiThread
  public StoreInsuranceFragments_ViewBinding(StoreInsuranceFragments target) {
    // The decor view contains everything placed by setContentView, so this must be constructed
    // after setContentView or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInsuranceFragments_ViewBinding(final StoreInsuranceFragments target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has a different type, so a
    // layout change shows up at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInsuranceFragments target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.ivRefresh = null;
    target.ivBack = null;

    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
  }
}
