/*
 * Commission list page: loads the user's commissions through a CommissionListTask and switches
 * between the list, an empty panel and an error panel. A load starts on resume, on
 * pull-to-refresh, on a tap of either panel, and on a REFRESH_DATA CommissionEvent posted by the
 * host's refresh button. The task's callbacks pick the state: a non-zero result code shows the
 * error panel with the server's description, an empty answer shows the empty panel, and a list
 * replaces the adapter's rows. The host activity, cast in onAttach, serves as context for the
 * adapter and the alerts.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.commission.mgr.CommissionEvent;
import com.zendenor.insurance.model.fht.my.commission.mgr.CommissionListTask;
import com.zendenor.insurance.model.fht.my.commission.vo.Commission;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommissionListFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.rv_commission_list)
    BaseRefreshRecyclerView rvCommissionList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    CommissionListAdapter commissionListAdapter;
    /**
     * Filter sent with every request. It is read from the arguments set by newInstance and stays
     * null when no arguments were set.
     */
    String likeSearch;
    /**
     * One task instance is reused for every refresh, and its callbacks update this fragment's
     * bound views.
     */
    private CommissionListTask commissionListTask = new CommissionListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Commission> commission) {
            hideProgress();
            // A response that arrives without a transport error can still carry a non-zero code;
            // that case is shown as an error with the server's description.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showOrderList(commission);
        }

        @Override
        public void onEmpty(String message) {
            showEmpty();
        }

        @Override
        public void onError(String message) {
            // Transport failures show a fixed string; the message passed in is not displayed.
            showError(getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    CommissionFragments activity;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    public static CommissionListFragment newInstance(String likeSearch) {
        CommissionListFragment fragment = new CommissionListFragment();
        Bundle args = new Bundle();
        // Same key that onInitView reads back.
        args.putString("bundle_data_key_order_state", likeSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.commission_list);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_commission_list;
    }

    @Override
    protected void onInitView() {
        if (getArguments() != null) {
            likeSearch = getArguments().getString("bundle_data_key_order_state");
        }
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so coming back to this page always fetches
        // again.
        refreshList();
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach. The cast throws ClassCastException if this fragment is
        // hosted by anything other than CommissionFragments.
        activity = (CommissionFragments)getActivity();
        super.onAttach(context);
    }

    void initAdapter() {
        // Uses the activity stored in onAttach as context, so onAttach must have run before
        // onInitView.
        commissionListAdapter = new CommissionListAdapter(activity);
        rvCommissionList.getRefreshableView().setAdapter(commissionListAdapter);
        rvCommissionList.setOnRefreshListener(this);
    }

    public void refreshList() {
        // The filter is set again on each call because the task object is shared across refreshes.
        commissionListTask.setLikeSearch(likeSearch);
        commissionListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Shows the list with the refresh spinner while a request runs, hiding both message panels.
     */
    public void showProgress() {
        rvCommissionList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCommissionList.setRefreshing(true);
    }

    public void hideProgress() {
        rvCommissionList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCommissionList.setRefreshing(false);
    }

    /**
     * Replaces the list with the error panel and also raises an alert showing the message.
     */
    public void showError(String message) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvCommissionList.setVisibility(View.GONE);
        rvCommissionList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(activity).setTitle(getString(R.string.message_notification)).setText(message).show();
    }

    public void showEmpty() {
        rvCommissionList.setVisibility(View.GONE);
        rvCommissionList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * A null list and an empty list both lead to the empty panel. Otherwise the adapter is cleared
     * before adding, so repeated refreshes replace the rows instead of duplicating them.
     */
    void showOrderList(List<Commission> commission) {
        if (commission == null) {
            showEmpty();
            return;
        }
        if (commission.size() == 0) {
            showEmpty();
            return;
        }
        commissionListAdapter.clear();
        commissionListAdapter.addAll(commission);
    }

    /**
     * Runs on the main thread because refreshList goes on to update views through the task's
     * callbacks; any action other than REFRESH_DATA is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(CommissionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() != CommissionEvent.Action.REFRESH_DATA) {
            return;
        }
        refreshList();
    }

    /**
     * Tapping either panel retries the same load.
     */
    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                refreshList();
                break;
        }
    }
}
