/*
 * Connects a CommissionFragments instance to its layout. It finds the pager, the tab strip, two
 * image buttons and the user text by id, and writes them into the activity's fields. Clicks on
 * both buttons go to onViewClicked through debouncing listeners, and the clicked views are kept
 * here so unbind can detach those listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class CommissionFragments_ViewBinding implements Unbinder {
  private CommissionFragments target;

  private View view2131689714;

  private View view2131689713;

  /**
   * Uses the window's decor view as the root, so these lookups can only succeed after
   * setContentView.
   */
  @UiThread
  public CommissionFragments_ViewBinding(CommissionFragments target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionFragments_ViewBinding(final CommissionFragments target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // Each required lookup throws if the id is missing; the quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    view2131689714 = view;
    // Debouncing drops a click that follows another too closely, so a double tap does not post two
    // refresh events or call finish twice.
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
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragments target = this.target;
    // target is cleared before the fields are nulled, so any later call to unbind fails on this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.ivRefresh = null;
    target.ivBack = null;
    target.tvUser = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
  }
}
