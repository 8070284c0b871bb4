/*
 * Binds the order-list screen's views to fields of an OrderListFragments instance and routes
 * clicks on its refresh and back buttons to that object's onViewClicked. The two-argument
 * constructor looks up each view by id, stores it on the target and keeps the two clickable views.
 * This lets unbind later detach their listeners and null every bound field. Each binding can be
 * unbound only once.
 */
package com.zendenor.insurance.model.insurance.order.ui;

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

public class OrderListFragments_ViewBinding implements Unbinder {
  private OrderListFragments target;

  private View view2131689714;

  private View view2131689713;

  @UiThread
  public OrderListFragments_ViewBinding(OrderListFragments target) {
    // Uses the target's window decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListFragments_ViewBinding(final OrderListFragments target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // findRequiredView fails when the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageButton.class);
    view2131689714 = view;
    // The debouncing listener suppresses rapid repeated clicks; both buttons share one handler,
    // which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragments target = this.target;
    // A second unbind call throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.ivRefresh = null;
    target.ivBack = null;

    // Clearing the listeners drops the anonymous classes' references to target, so the views no
    // longer point back at it.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
  }
}
