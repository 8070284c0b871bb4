/*
 * Connects TeamStatisticsListFragment's view fields to the views of an inflated layout and wires
 * its two message layouts to the fragment's onClick. The constructor looks up each view by id and
 * stores it on the target, and unbind later clears those fields and the click listeners. Between
 * the two calls the fragment's show methods can use the fields; after unbind they are null.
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

public class TeamStatisticsListFragment_ViewBinding implements Unbinder {
  private TeamStatisticsListFragment target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;

  @UiThread
  public TeamStatisticsListFragment_ViewBinding(final TeamStatisticsListFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so every bound id must exist in the fragment's layout.
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // Both message layouts forward to the same onClick, which tells them apart by view id; the
    // debouncing listener drops rapid repeat taps so one tap does not start several refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompleteCount'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    target.tvStatisticsTrafficPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_traffic_premium, "field 'tvStatisticsTrafficPremium'", TextView.class);
    target.tvStatisticsVehiclePremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_vehicle_premium, "field 'tvStatisticsVehiclePremium'", TextView.class);
    target.tvStatisticsBusinessPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_business_premium, "field 'tvStatisticsBusinessPremium'", TextView.class);
    target.tvStatisticsTeamPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_team_premium, "field 'tvStatisticsTeamPremium'", TextView.class);
    target.layoutPremium = Utils.findRequiredViewAsType(source, R.id.layout_premium, "field 'layoutPremium'", LinearLayout.class);
    target.layoutTotalPremium = Utils.findRequiredViewAsType(source, R.id.layout_total_premium, "field 'layoutTotalPremium'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStatisticsListFragment target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view hierarchy after its view is
    // destroyed; any show method called later would then fail on a null view.
    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompleteCount = null;
    target.layoutCount = null;
    target.tvDataEmpty = null;
    target.tvStatisticsTrafficPremium = null;
    target.tvStatisticsVehiclePremium = null;
    target.tvStatisticsBusinessPremium = null;
    target.tvStatisticsTeamPremium = null;
    target.layoutPremium = null;
    target.layoutTotalPremium = null;

    // Listeners are removed so the views no longer reference the fragment through their click
    // callbacks.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
