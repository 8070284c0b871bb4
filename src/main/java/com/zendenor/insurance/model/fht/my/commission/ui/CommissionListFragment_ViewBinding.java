/*
 * Connects a CommissionListFragment to its inflated layout. It finds the refreshable list and both
 * message panels by id, writes them into the fragment's fields, and sends clicks on either panel
 * to onClick through debouncing listeners. The panel views are kept so unbind can remove those
 * listeners, and unbind works only once per binding.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class CommissionListFragment_ViewBinding implements Unbinder {
  private CommissionListFragment target;

  private View view2131690153;

  private View view2131690154;

  @UiThread
  public CommissionListFragment_ViewBinding(final CommissionListFragment target, View source) {
    this.target = target;

    View view;
    target.rvCommissionList = Utils.findRequiredViewAsType(source, R.id.rv_commission_list, "field 'rvCommissionList'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131690153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both panels share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommissionList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Removing the click listeners ends the views' reference to the fragment through the
    // listeners.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
  }
}
