/*
 * Connects the list activity's empty panel, error panel and refresh list to views found under a
 * root view. Clicks on either panel go through a debouncing listener to the activity's onClick.
 * The two panel views are kept so that unbind can clear the activity's fields and remove those
 * listeners.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class DeliveryAddressListActivity_ViewBinding implements Unbinder {
  private DeliveryAddressListActivity target;

  /**
   * Empty-panel view, kept so unbind can remove its click listener.
   */
  private View view2131690153;

  /**
   * Error-panel view, kept for the same reason.
   */
  private View view2131690154;

  @UiThread
  public DeliveryAddressListActivity_ViewBinding(DeliveryAddressListActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressListActivity_ViewBinding(final DeliveryAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131690153 = view;
    // The debouncing listener ignores a click that comes too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", BaseRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressListActivity target = this.target;
    // A second unbind fails at once instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.rvList = null;

    // Removing the listeners stops the panel views from holding a reference to the activity
    // through them.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
  }
}
