/*
 * Wires TeamListFragment's view fields from the inflated source view, routes clicks on the empty
 * and error panels to its onClick, and undoes all of it in unbind. Each required lookup fails with
 * the quoted field name if the id is missing or the view has the wrong type. The two clickable
 * panels are also kept in private fields so unbind can detach their listeners after clearing the
 * fragment's fields.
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

public class TeamListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and that is how a repeated unbind is detected.
   */
  private TeamListFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  @UiThread
  public TeamListFragment_ViewBinding(final TeamListFragment target, View source) {
    this.target = target;

    View view;
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // DebouncingOnClickListener filters repeat clicks in quick succession, so a double tap on the
    // panel starts one refresh instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    // The error panel routes to the same onClick, which tells the panels apart by view id.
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
    TeamListFragment target = this.target;
    // A second unbind throws instead of passing silently, because the target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree once the views are
    // gone.
    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompleteCount = null;
    target.layoutCount = null;
    target.tvDataEmpty = null;

    // Listeners are removed so the panels no longer reach the fragment through their callbacks.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
