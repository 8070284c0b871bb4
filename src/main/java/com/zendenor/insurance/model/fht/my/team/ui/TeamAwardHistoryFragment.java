/*
 * Lists the logged-in user's past team awards with pull-to-refresh. refreshList starts every load:
 * on resume, on a pull, on taps of the empty or error layout, and on a TeamEvent with
 * REFRESH_DATA. It runs TeamAwardHistoryTask when the user is logged in and otherwise shows the
 * empty layout with a login prompt. The task's callbacks switch between the list, empty and error
 * layouts through helpers that each set all three visibilities together.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamAwardHistoryTask;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;
import com.zendenor.insurance.model.fht.my.team.vo.TeamAward;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the team awards of the past months, one row per TeamAward.
 */
public class TeamAwardHistoryFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {

  /**
   * Set in onAttach and used for string lookups, the adapter and alerts.
   */
  Activity activity;

  @BindView(R.id.rv_rescue) BaseRefreshRecyclerView rvRescue;

  @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;

  @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;

  @BindView(R.id.tv_data_empty) TextView tvDataEmpty;

  TeamAwardHistoryListAdapter teamAwardHistoryListAdapter;

  /**
   * A single task instance is run by every refresh.
   */
  private TeamAwardHistoryTask teamAwardHistoryTask = new TeamAwardHistoryTask() {

    @Override
    public void onStart() {
      TeamAwardHistoryFragment.this.showProgress();
    }

    @Override
    public void onSuccess(List<TeamAward> list) {
      TeamAwardHistoryFragment.this.hideProgress();
      // A nonzero result code counts as a failure even though the request returned.
      if (getResCode() != 0) {
        TeamAwardHistoryFragment.this.showError(getResDesc());
      } else {
        TeamAwardHistoryFragment.this.showList(list);
      }
    }

    @Override
    public void onEmpty(String msg) {
      // The server's message is not shown; the empty layout uses the generic empty text.
      TeamAwardHistoryFragment.this.showEmpty();
    }

    @Override
    public void onError(String msg) {
      TeamAwardHistoryFragment.this.showError(msg);
    }
  };

  @Override
  protected String getFragmentTitle() {
    return activity.getString(R.string.team_award_tab_history);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_my_team_award_history;
  }

  @Override
  protected void onInitView() {
    initAdapter();
  }

  @Override
  public void onAttach(Context context) {
    activity = getActivity();
    super.onAttach(context);
  }

  void initAdapter() {
    teamAwardHistoryListAdapter = new TeamAwardHistoryListAdapter(activity);
    rvRescue.getRefreshableView().setAdapter(teamAwardHistoryListAdapter);
    rvRescue.setOnRefreshListener(this);
  }

  public void refreshList() {
    if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
      teamAwardHistoryTask.execPostJson();
    } else {
      showEmpty();
      // The login prompt is set after showEmpty because showEmpty overwrites the text with the
      // generic empty message.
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
    // Reloading on each resume picks up awards or a login that changed while another screen was in
    // front.
    refreshList();
  }

  public void showProgress() {
    rvRescue.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    // The list stays visible behind the refresh spinner while the request runs.
    rvRescue.setRefreshing(true);
  }

  public void hideProgress() {
    rvRescue.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvRescue.setRefreshing(false);
  }

  public void showError(String msg) {
    layoutErrorMessage.setVisibility(View.VISIBLE);
    rvRescue.setVisibility(View.GONE);
    rvRescue.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
    // Besides switching to the error layout, the message is also raised as an alert.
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
   * A null or empty list falls back to the empty layout. The adapter is cleared first so a
   * refresh replaces the rows instead of appending them.
   */
  void showList(List<TeamAward> list) {
    if (list == null || list.size() == 0) {
      showEmpty();
      return;
    }
    teamAwardHistoryListAdapter.clear();
    teamAwardHistoryListAdapter.addAll(list);
  }

  @OnClick({ R.id.layout_empty_message, R.id.layout_error_message }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_empty_message:
        // When logged out, a tap on the empty layout goes to login, since a refresh would only
        // show the prompt again.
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
   * Delivered on the main thread, so the view updates in refreshList run safely here.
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
}
