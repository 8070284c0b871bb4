/*
 * Binds PolicyFragment's ViewPager, TabLayout and two image buttons from a root view, and sends
 * clicks on both buttons to onViewClicked. Missing or wrongly typed views make the constructor
 * throw. unbind may run only once; it nulls the fields and removes both listeners.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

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

public class PolicyFragment_ViewBinding implements Unbinder {
  private PolicyFragment target;

  /**
   * Kept only so unbind can detach the refresh button's click listener.
   */
  private View view2131689714;

  private View view2131689713;

  @UiThread
  public PolicyFragment_ViewBinding(final PolicyFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    view2131689714 = view;
    // Debounced, so a quick double tap on refresh posts one event rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.ivRefresh = null;
    target.ivBack = null;

    // Removing the listeners releases the anonymous classes' reference to the fragment.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
  }
}
