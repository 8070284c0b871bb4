/*
 * Connects TeamAwardMonthFragment's fields to views in its layout: the list, the empty and error
 * panels, the empty text and four summary text views. Taps on the empty and error panels are
 * forwarded to the fragment's onClick. unbind sets every bound field to null, removes both
 * listeners, and throws if the binding was already cleared.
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

public class TeamAwardMonthFragment_ViewBinding implements Unbinder {
  private TeamAwardMonthFragment target;

  /**
   * Separate references to the two clickable panels, so their listeners can still be removed after
   * the fragment's fields are set to null.
   */
  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  @UiThread
  public TeamAwardMonthFragment_ViewBinding(final TeamAwardMonthFragment target, View source) {
    this.target = target;

    View view;
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    // Looked up once and used both for the field cast and for the listener. The cast throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // The listener holds the fragment through target until unbind removes it. Its debouncing
    // ignores repeat taps until a reset, posted after the first tap, has run.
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
    // Every lookup here is required, so a layout missing any of these ids makes the whole bind
    // fail with an exception.
    target.tvStatisticsTeamPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_team_premium, "field 'tvStatisticsTeamPremium'", TextView.class);
    target.tvStatisticsTeamCommission = Utils.findRequiredViewAsType(source, R.id.tv_statistics_team_commission, "field 'tvStatisticsTeamCommission'", TextView.class);
    target.tvStatisticsLevelCommission = Utils.findRequiredViewAsType(source, R.id.tv_statistics_level_commission, "field 'tvStatisticsLevelCommission'", TextView.class);
    target.tvStatisticsPersonalCommission = Utils.findRequiredViewAsType(source, R.id.tv_statistics_personal_commission, "field 'tvStatisticsPersonalCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAwardMonthFragment target = this.target;
    // this.target is set to null before the fields are cleared, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvDataEmpty = null;
    target.tvStatisticsTeamPremium = null;
    target.tvStatisticsTeamCommission = null;
    target.tvStatisticsLevelCommission = null;
    target.tvStatisticsPersonalCommission = null;

    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
  }
}
