/*
 * Wires a StoreInsuranceFragment's views from a given root view and detaches them again. The
 * constructor looks up six required views by id and stores them in the target's fields. It also
 * gives the empty-message and error-message layouts debounced click listeners that both forward to
 * target.onClick. unbind reverses all of this and may be called only once.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class StoreInsuranceFragment_ViewBinding implements Unbinder {
  private StoreInsuranceFragment target;

  /**
   * Kept only so unbind can remove the listener from the empty-message layout; view2131690154 does
   * the same for the error-message layout.
   */
  private View view2131690153;

  private View view2131690154;

  @UiThread
  public StoreInsuranceFragment_ViewBinding(final StoreInsuranceFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is not found under source, so every bound field is
    // non-null once construction succeeds.
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131690153 = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // so a quick double tap reaches onClick once.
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
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompleteCount'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInsuranceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompleteCount = null;
    target.layoutCount = null;
    target.tvDataEmpty = null;

    // The listeners are cleared because the anonymous classes capture target, and the views would
    // otherwise keep the fragment reachable.
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
  }
}
