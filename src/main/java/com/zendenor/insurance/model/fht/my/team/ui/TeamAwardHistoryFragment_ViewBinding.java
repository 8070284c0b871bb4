/*
 * Connects TeamAwardHistoryFragment's fields to views in an inflated layout and routes taps on the
 * empty and error panels to the fragment's onClick. The constructor fills the fields and installs
 * the two click listeners. unbind reverses both steps and can run only once per instance.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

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

public class TeamAwardHistoryFragment_ViewBinding implements Unbinder {
  private TeamAwardHistoryFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still detach the listener after the
   * fragment's fields have been set to null.
   */
  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  @UiThread
  public TeamAwardHistoryFragment_ViewBinding(final TeamAwardHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // The debouncing listener ignores further taps until a reset, posted after the first tap, has
    // run on the main thread, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAwardHistoryFragment target = this.target;
    // this.target is cleared before anything else, so a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;

    // Removing the listeners drops the anonymous callbacks, which hold the fragment through
    // target, so the panels no longer reference it.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
