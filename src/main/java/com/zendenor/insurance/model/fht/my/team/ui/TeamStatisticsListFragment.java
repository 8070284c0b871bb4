/*
 * Shows a team's insurance statistics: four premium totals, an order count and a list of orders,
 * for the store account and expire tag passed as arguments. Each refresh (on resume,
 * pull-to-refresh, tapping a message layout or a REFRESH_DATA TeamEvent) goes through refreshList,
 * which sends a TeamStatisticsTask only when the user is logged in. The task's callbacks drive the
 * screen through one of three view states: progress, content or empty/error. The show methods all
 * switch the same set of bound layouts, so each one sets every layout it relies on.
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
import com.zendenor.insurance.model.fht.my.team.mgr.TeamStatisticsTask;
import com.zendenor.insurance.model.fht.my.team.vo.TeamStatistics;
import com.zendenor.insurance.model.insurance.order.ui.OrderListAdapter;
import com.zendenor.insurance.model.insurance.order.vo.Order;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamStatisticsListFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    @BindView(R.id.rv_rescue)
    BaseRefreshRecyclerView rvRescue;

    OrderListAdapter orderListAdapter;
    /**
     * Host activity, captured in onAttach; the title, the adapter, the show methods and the
     * alerter read it for strings and context, so they must run after attachment.
     */
    Activity activity;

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

    @BindView(R.id.tv_statistics_traffic_premium)
    TextView tvStatisticsTrafficPremium;
    @BindView(R.id.tv_statistics_vehicle_premium)
    TextView tvStatisticsVehiclePremium;
    @BindView(R.id.tv_statistics_business_premium)
    TextView tvStatisticsBusinessPremium;
    @BindView(R.id.tv_statistics_team_premium)
    TextView tvStatisticsTeamPremium;

    @BindView(R.id.layout_premium)
    LinearLayout layoutPremium;
    @BindView(R.id.layout_total_premium)
    LinearLayout layoutTotalPremium;

    /**
     * Read from the arguments in onCreate and passed unchanged to the task on every refresh; they
     * stay null unless both argument keys were supplied.
     */
    private String storeAccount;
    private String expire;


    /**
     * The task's callbacks move the screen between states: onStart shows progress, and onSuccess
     * either shows data or reports the server's refusal.
     */
    private TeamStatisticsTask teamStatisticsTask = new TeamStatisticsTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(TeamStatistics teamStatistics) {
            hideProgress();
            // A nonzero result code means the request returned but was refused; hideProgress has
            // just revealed the content, so showError hides it again and alerts the description.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showList(teamStatistics);
        }

        @Override
        public void onEmpty(String msg) {
            showEmpty();
        }

        // A failed request lands in the empty-state layout rather than the error layout; tapping
        // it then retries or asks for login.
        @Override
        public void onError(String msg) {
            showEmpty();
        }

    };


    @Override
    protected String getFragmentTitle() {
        return activity.getString(R.string.team_statistics_title);
    }

    /**
     * The keys written here must match the ones onCreate checks, or the fragment loads with null
     * account and tag.
     */
    public static TeamStatisticsListFragment newInstance(String storeAccount, String statisticsExpireTag) {
        TeamStatisticsListFragment fragment = new TeamStatisticsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data_key_store_account_id", storeAccount);
        bundle.putString("store_statistics_expire_tag", statisticsExpireTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // Both keys are required; if only one was supplied, neither field is set.
        if (bundle.containsKey("bundle_data_key_store_account_id") && bundle.containsKey("store_statistics_expire_tag")) {
            storeAccount = bundle.getString("bundle_data_key_store_account_id");
            expire = bundle.getString("store_statistics_expire_tag");
        }
    }

    @Override
    protected void onInitView() {
        initAdapter();
    }

    @Override
    public void onAttach(Context context) {
        // Captured before the superclass call, so the field is set by the time anything triggered
        // from super.onAttach reads it.
        activity = getActivity();
        super.onAttach(context);
    }

    /**
     * Must run before the first successful load, because showList fills orderListAdapter; it also
     * registers this fragment as the pull-to-refresh listener.
     */
    void initAdapter() {
        orderListAdapter = new OrderListAdapter(activity);
        rvRescue.getRefreshableView().setAdapter(orderListAdapter);
        rvRescue.setOnRefreshListener(this);
    }

    /**
     * Without a login no request is sent; showEmpty writes the generic empty text, so the login
     * hint is set after it to replace it.
     */
    public void refreshList() {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            tvDataEmpty.setText(activity.getString(R.string.team_statistics_login_un));
        } else {
            teamStatisticsTask.setAccountStr(storeAccount);
            teamStatisticsTask.setExpireTag(expire);
            teamStatisticsTask.execPostJson();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Reloads each time the fragment resumes, so returning from another screen shows current
     * figures.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Hides all content and message layouts while the request runs, leaving only the refresh
     * spinner.
     */
    public void showProgress() {
        layoutPremium.setVisibility(View.GONE);
        layoutTotalPremium.setVisibility(View.GONE);
        rvRescue.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvRescue.setRefreshing(true);
    }

    /**
     * Does not touch layoutCount; only showList turns it on, and showError or showEmpty turn it
     * off.
     */
    public void hideProgress() {
        layoutPremium.setVisibility(View.VISIBLE);
        layoutTotalPremium.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
    }

    /**
     * Hides the content and shows the error layout, whose tap retries, plus a notification
     * carrying the server message.
     */
    public void showError(String msg) {
        layoutPremium.setVisibility(View.GONE);
        layoutTotalPremium.setVisibility(View.GONE);

        layoutCount.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    /**
     * Resets the empty text to the generic message each time, so a login hint left from an earlier
     * refresh does not persist.
     */
    public void showEmpty() {
        layoutPremium.setVisibility(View.GONE);
        layoutTotalPremium.setVisibility(View.GONE);

        layoutCount.setVisibility(View.GONE);
        tvDataEmpty.setText(activity.getString(R.string.data_empty));
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Null statistics, a null order list and an empty list all fall back to showEmpty; otherwise
     * the premiums are filled, the count shows the list size (three orders display "3") and the
     * adapter content is replaced.
     */
    void showList(TeamStatistics teamStatistics) {

        if (teamStatistics == null) {
            showEmpty();
            return;
        }

        List<Order> orderList = teamStatistics.getOrderList();
        if (orderList == null) {
            showEmpty();
            return;
        }
        int size = orderList.size();
        if (size == 0) {
            showEmpty();
            return;
        }

        tvStatisticsBusinessPremium.setText(teamStatistics.getBusinessPremium());
        tvStatisticsTeamPremium.setText(teamStatistics.getTotalpremium());
        tvStatisticsTrafficPremium.setText(teamStatistics.getTrafficPremium());
        tvStatisticsVehiclePremium.setText(teamStatistics.getVehicleTax());

        layoutCount.setVisibility(View.VISIBLE);
        tvCompleteCount.setText(String.valueOf(size));
        // Clearing first stops orders from a previous load piling up on refresh.
        orderListAdapter.clear();
        orderListAdapter.addAll(orderList);
    }

    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_empty_message:
                //检查授权是否失效，如果授权失效，则要重新获取
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                } else{
                    refreshList();
                }
                break;
            // The error layout retries directly, without the login check made for the empty
            // layout.
            case R.id.layout_error_message:
                refreshList();
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views directly; only REFRESH_DATA actions
     * reload, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(TeamEvent event) {
        if (event == null) return;
        if (event.getAction() == TeamEvent.Action.REFRESH_DATA) {
            refreshList();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_team_statistics_list;
    }
}
