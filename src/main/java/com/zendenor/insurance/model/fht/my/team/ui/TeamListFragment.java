/*
 * Shows the signed-in user's team as a pull-to-refresh list scoped by the leaf argument, switching
 * between list, empty and error panels. refreshList is the single entry point. onResume,
 * pull-to-refresh, taps on the error or empty panel and a REFRESH_DATA TeamEvent all go through
 * it. It checks login first, then posts a TeamListTask whose callbacks drive showProgress,
 * showList, showEmpty and showError. activity is captured in onAttach and the adapter is created
 * in onInitView, and both are used by every refresh.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamListTask;
import com.zendenor.insurance.model.fht.my.team.vo.Team;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表
 */

public class TeamListFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.rv_rescue)
    BaseRefreshRecyclerView rvRescue;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_complete_count)
    TextView tvCompleteCount;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;


    /**
     * Taken from the arguments; it stays null when none were given and is handed to the task on
     * every refresh.
     */
    private String leaf;

    /**
     * Set in onAttach and used for strings, alerts and the adapter's context, which must be an
     * Activity.
     */
    Activity activity;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    TeamListAdapter teamListAdapter;

    /**
     * A non-zero result code or a failed request is shown as an error, while onEmpty shows the
     * empty state.
     */
    private TeamListTask teamListTask = new TeamListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Team> list) {
            // Progress is hidden before the result code is checked, so the spinner stops for both
            // outcomes.
            hideProgress();
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }

            showList(list);
        }

        @Override
        public void onEmpty(String content) {
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            // Failed requests reuse the same error panel and alert as a non-zero result code.
            showError(msg);
        }
    };


    public static TeamListFragment newInstance(String leaf) {
        TeamListFragment teamListFragment = new TeamListFragment();
        Bundle args = new Bundle();
        // Keeping leaf in the arguments lets it survive when the system recreates the fragment,
        // since onCreate reads it back from there.
        args.putString("LEAF_TAG", leaf);
        teamListFragment.setArguments(args);
        return teamListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments leave leaf null instead of failing.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("LEAF_TAG")) {
            leaf = bundle.getString("LEAF_TAG");
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_team_list;
    }

    @Override
    protected String getFragmentTitle() {
        return activity.getString(R.string.team_title);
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
        teamListAdapter = new TeamListAdapter(activity);
        // The adapter goes on the inner RecyclerView of the refresh wrapper, and this fragment
        // handles the pull gesture.
        rvRescue.getRefreshableView().setAdapter(teamListAdapter);
        rvRescue.setOnRefreshListener(this);
    }


    public void refreshList() {
        // Signed-out users get the empty panel with a login prompt and no request. Tapping that
        // panel then calls reLoginFht in onClick.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            // This must follow showEmpty, because showEmpty overwrites tvDataEmpty with the
            // generic empty text.
            tvDataEmpty.setText(activity.getString(R.string.team_login_un));
            return;
        }
        teamListTask.setLeaf(leaf);
        // Results arrive through the task callbacks above, not as a return value.
        teamListTask.execPostJson();
    }


    @Override
    public void onRefresh() {
        refreshList();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after the user returns from the award or
        // statistics screens.
        refreshList();
    }


    /**
     * Keeps the list visible under the refresh spinner and hides the other panels; the count row
     * is left as it was.
     */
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


    public void showError(String msg) {
        // Hides the count and the list so the error panel stands alone; tapping that panel retries
        // through refreshList.
        layoutCount.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create((Activity) (activity))
                .setTitle(activity.getString(R.string.message_notification)).setText(msg)
                .show();
    }


    public void showEmpty() {
        layoutCount.setVisibility(View.GONE);
        tvDataEmpty.setText(activity.getString(R.string.data_empty));
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<Team> list) {
        // A null list and an empty list both end in the empty panel, so a count of zero is never
        // shown.
        if (list == null) {
            showEmpty();
            return;
        }
        int size = list.size();
        if (size == 0) {
            showEmpty();
            return;
        }
        layoutCount.setVisibility(View.VISIBLE);
        // The count shows the list size; three members display as "3".
        tvCompleteCount.setText(String.valueOf(size));
        // Clearing before addAll makes each refresh replace the rows instead of appending
        // duplicates.
        teamListAdapter.clear();
        teamListAdapter.addAll(list);
    }


    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
                refreshList();
                break;
            case R.id.layout_empty_message:
                // The empty panel serves two purposes: signed out it starts re-login, signed in it
                // retries the load.
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                } else {
                    refreshList();
                }

                break;
            default:
                break;
        }
    }

    /**
     * MAIN thread delivery is required because refreshList changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(TeamEvent teamEvent) {
        if (teamEvent == null) {
            return;
        }
        // Only REFRESH_DATA triggers a reload, such as the one TeamStatisticsActivity's refresh
        // button posts; other actions are ignored.
        if (teamEvent.getAction() == TeamEvent.Action.REFRESH_DATA) {
            refreshList();
        }


    }
}
