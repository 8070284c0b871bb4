/*
 * Connects the fragment's annotated fields to the views in its layout and wires five of those
 * views to the fragment's onClick. The constructor looks up each view by id, requires it to exist
 * and have the expected type, assigns it to the fragment field, and stores the clickable ones so
 * their listeners can be removed later. unbind reverses all of this in one go, and it may be
 * called only once per binding.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class TeamStatisticsCustomListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind call is detected.
   */
  private TeamStatisticsCustomListFragment target;

  /**
   * The five clickable views are kept here, apart from the fragment's fields, so unbind can remove
   * their listeners after it has nulled those fields.
   */
  private View layoutEmptyMessageView;

  private View layoutErrorMessageView;

  private View etBeginDateView;

  private View etEndDateView;

  private View btnQueryView;

  @UiThread
  public TeamStatisticsCustomListFragment_ViewBinding(final TeamStatisticsCustomListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // that lacks any of these views fails here rather than later with a NullPointerException.
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    // The description text names both the field and the method, so an error message points at what
    // needs the view.
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier click is
    // still being handled; each click then goes to the fragment's single onClick, which switches
    // on the view id.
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
    // These views have no click handling, so only the field is assigned and no reference is kept
    // here.
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompleteCount'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_begin_date, "field 'etBeginDate' and method 'onClick'");
    target.etBeginDate = Utils.castView(view, R.id.et_begin_date, "field 'etBeginDate'", EditText.class);
    etBeginDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_date, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = Utils.castView(view, R.id.et_end_date, "field 'etEndDate'", EditText.class);
    etEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatisticsTrafficPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_traffic_premium, "field 'tvStatisticsTrafficPremium'", TextView.class);
    target.tvStatisticsVehiclePremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_vehicle_premium, "field 'tvStatisticsVehiclePremium'", TextView.class);
    target.tvStatisticsBusinessPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_business_premium, "field 'tvStatisticsBusinessPremium'", TextView.class);
    target.tvStatisticsTeamPremium = Utils.findRequiredViewAsType(source, R.id.tv_statistics_team_premium, "field 'tvStatisticsTeamPremium'", TextView.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    target.layoutPremium = Utils.findRequiredViewAsType(source, R.id.layout_premium, "field 'layoutPremium'", LinearLayout.class);
    target.layoutTotalPremium = Utils.findRequiredViewAsType(source, R.id.layout_total_premium, "field 'layoutTotalPremium'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStatisticsCustomListFragment target = this.target;
    // A second call fails fast instead of clearing an already released binding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the fragment even if a later
    // step throws.
    this.target = null;

    // After this, fragment code that touches these fields gets null; the task callbacks in the
    // fragment check rvRescue for exactly this reason.
    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompleteCount = null;
    target.layoutCount = null;
    target.tvDataEmpty = null;
    target.etBeginDate = null;
    target.etEndDate = null;
    target.btnQuery = null;
    target.tvStatisticsTrafficPremium = null;
    target.tvStatisticsVehiclePremium = null;
    target.tvStatisticsBusinessPremium = null;
    target.tvStatisticsTeamPremium = null;
    target.ivFail = null;
    target.layoutPremium = null;
    target.layoutTotalPremium = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the fragment.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    etBeginDateView.setOnClickListener(null);
    etBeginDateView = null;
    etEndDateView.setOnClickListener(null);
    etEndDateView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
