/*
 * Fragment that loads a TeamAward record and shows it as four summary figures plus one list row,
 * switching between the list, an empty panel and an error panel. Loading runs through
 * TeamAwardMonthTask. It is started by onResume, by pull-to-refresh, by taps on the empty or error
 * panel and by REFRESH_DATA events. The task's callbacks drive showProgress, showList, showEmpty
 * and showError. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamAwardMonthTask;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;
import com.zendenor.insurance.model.fht.my.team.vo.TeamAward;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamAwardMonthFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {

  /**
   * Set in onAttach and used for strings, the adapter and alerts.
   */
  Activity activity;

  Unbinder unbinder;

  @BindView(R.id.rv_rescue) BaseRefreshRecyclerView rvRescue;

  @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;

  @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;

  @BindView(R.id.tv_statistics_team_premium) TextView tvStatisticsTeamPremium;

  @BindView(R.id.tv_statistics_team_commission) TextView tvStatisticsTeamCommission;

  @BindView(R.id.tv_statistics_level_commission) TextView tvStatisticsLevelCommission;

  @BindView(R.id.tv_statistics_personal_commission) TextView tvStatisticsPersonalCommission;

  @BindView(R.id.tv_data_empty) TextView tvDataEmpty;

  TeamAwardMonthListAdapter teamAwardMonthListAdapter;

  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;


  /**
   * Each callback returns at once when rvRescue is null, which is the case after onDestroyView
   * unbinds the views, so a response that arrives late touches no views.
   */
  private TeamAwardMonthTask teamAwardMonthTask = new TeamAwardMonthTask() {

    @Override
    public void onStart() {
      if (rvRescue == null) return;
      TeamAwardMonthFragment.this.showProgress();
    }

    @Override
    public void onSuccess(TeamAward teamAward) {
      if (rvRescue == null) return;
      TeamAwardMonthFragment.this.hideProgress();
      // A response can reach onSuccess with a nonzero result code. That case is shown as an error
      // using the task's description, and only code 0 fills the list.
      if (getResCode() != 0) {
        TeamAwardMonthFragment.this.showError(getResDesc());
      } else {
        TeamAwardMonthFragment.this.showList(teamAward);
      }
    }

    @Override
    public void onEmpty(String msg) {
      if (rvRescue == null) return;
      TeamAwardMonthFragment.this.showEmpty();
    }

    @Override
    public void onError(String msg) {
      if (rvRescue == null) return;
      TeamAwardMonthFragment.this.showError(msg);
    }
  };

  @Override
  protected String getFragmentTitle() {
    // Reads from activity, so it works only after onAttach has run.
    return activity.getString(R.string.team_title);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_my_team_award_month;
  }

  @Override
  protected void onInitView() {
    initAdapter();
  }

  @Override
  public void onAttach(Context context) {
    // Captured before super.onAttach, so activity is already set while the base class's onAttach
    // runs.
    activity = getActivity();
    super.onAttach(context);
  }

  void initAdapter() {
    teamAwardMonthListAdapter = new TeamAwardMonthListAdapter(activity);
    rvRescue.getRefreshableView().setAdapter(teamAwardMonthListAdapter);
    // Pull-to-refresh calls back into onRefresh, which reloads through refreshList.
    rvRescue.setOnRefreshListener(this);
  }

  /**
   * A logged-out user gets the empty panel with a login prompt and no request is sent. showEmpty
   * writes the generic empty text first, and the line after it overwrites that text with the
   * prompt.
   */
  public void refreshList() {
    if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
      teamAwardMonthTask.execPostJson();
    } else {
      showEmpty();
      tvDataEmpty.setText(activity.getString(R.string.business_award_login_un));
    }

  }

  @Override
  public void onRefresh() {
    refreshList();
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshList();
  }

  public void showProgress() {
    rvRescue.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvRescue.setRefreshing(true);
  }

  public void hideProgress() {
    rvRescue.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvRescue.setRefreshing(false);
  }

  /**
   * Besides switching panels and stopping the spinner, this also shows an alert with the message.
   */
  public void showError(String msg) {
    layoutErrorMessage.setVisibility(View.VISIBLE);
    rvRescue.setVisibility(View.GONE);
    rvRescue.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
    Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(msg).show();
  }

  public void showEmpty() {
    tvDataEmpty.setText(activity.getString(R.string.data_empty));
    rvRescue.setVisibility(View.GONE);
    rvRescue.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
  }

  /**
   * A null record falls back to the empty panel. Otherwise the summary views take the record's
   * figures, and the adapter is cleared before the record is added, so after each load the list
   * holds exactly this one row.
   */
  void showList(TeamAward info) {
    if (info == null) {
      showEmpty();
      return;
    }
    tvStatisticsTeamPremium.setText(String.valueOf(info.getTeamPremium()));
    tvStatisticsTeamCommission.setText(String.valueOf(info.getCommission()));
    tvStatisticsLevelCommission.setText(String.valueOf(info.getLevelCommission()));
    tvStatisticsPersonalCommission.setText(String.valueOf(info.getPersonalCommission()));
    teamAwardMonthListAdapter.clear();
    teamAwardMonthListAdapter.add(info);

  }

  /**
   * The empty panel doubles as a login prompt. Tapping it while logged out starts the login flow,
   * and tapping it while logged in retries the load. The error panel always retries.
   */
  @OnClick({ R.id.layout_empty_message, R.id.layout_error_message }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_empty_message:
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
          AppManagerHelper.INSTANCE.reLoginFht();
        } else {
          refreshList();
        }
        break;
      case R.id.layout_error_message:
        refreshList();
        break;
    }

  }

  /**
   * Delivered on the main thread because it touches views. A null event, or an event with any
   * other action, is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshEvent(TeamEvent event) {
    if (event == null) {
      return;
    }

    if (event.getAction() == TeamEvent.Action.REFRESH_DATA) {
      refreshList();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binds to the view returned by the base class and keeps the Unbinder for onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding sets the bound fields to null, and the task callbacks' rvRescue check depends on
    // that.
    unbinder.unbind();
  }

}
