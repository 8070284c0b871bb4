/*
 * Lists commission notices with the same list, empty and error switching as the commission list
 * page, plus a count bar showing how many notices arrived. Each refresh checks the login first: a
 * logged-out user gets the empty panel with a not-logged-in message instead of a request, and
 * tapping that panel starts the re-login flow. Otherwise a shared CommissionNoticeListTask loads
 * the data and its callbacks choose the panel. Loads start on resume, pull-to-refresh, the refresh
 * button and a tap on the error panel.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.commission.mgr.CommissionNoticeListTask;
import com.zendenor.insurance.model.fht.my.commission.vo.CommissionNotice;

import java.util.List;

public class CommissionNoticeActivity extends BaseActivityElevationNo implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.rv_rescue)
    BaseRefreshRecyclerView rvRescue;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.iv_refresh)
    ImageButton ivRefresh;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;
    @BindView(R.id.tv_complete_count)
    TextView tvCompleteCount;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;

    CommissionNoticeAdapter commissionNoticeAdapter;

    /**
     * Both an empty answer and a failed request lead to the empty panel. Only a non-zero result
     * code in a successful response shows the error panel.
     */
    private CommissionNoticeListTask commissionNoticeListTask = new CommissionNoticeListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<CommissionNotice> commissionNotices) {
            hideProgress();
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showList(commissionNotices);
        }

        @Override
        public void onEmpty(String message) {
            showEmpty();
        }

        @Override
        public void onError(String message) {
            showEmpty();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_notice);
        setupToolbar();
        initAdapter();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.commission_notice_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getLayoutAppbar().setVisibility(View.GONE);
    }

    void initAdapter() {
        commissionNoticeAdapter = new CommissionNoticeAdapter(this);
        rvRescue.getRefreshableView().setAdapter(commissionNoticeAdapter);
        rvRescue.setOnRefreshListener(this);
    }

    public void refreshList() {
        // The login check runs before every request, so a logged-out user never starts the task
        // from here.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            // Set after showEmpty because showEmpty writes the generic empty text into the same
            // view.
            tvDataEmpty.setText(getString(R.string.commission_notice_login_un));
        } else {
            commissionNoticeListTask.execPostJson();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from re-login either loads the list or shows the
        // login prompt again.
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

    public void showError(String message) {
        // The count bar is hidden along with the list so no stale count stays beside the error.
        layoutCount.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(message).show();
    }

    public void showEmpty() {
        layoutCount.setVisibility(View.GONE);
        // Restores the generic text in place of the login prompt that refreshList may have set.
        tvDataEmpty.setText(getString(R.string.data_empty));
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    void showList(List<CommissionNotice> commissionNotices) {
        if (commissionNotices == null) {
            showEmpty();
            return;
        }
        // The count is the size of this response, so 3 notices show "3". The adapter is cleared
        // before adding, so the count always matches the rows shown.
        final int size = commissionNotices.size();
        if (size == 0) {
            showEmpty();
            return;
        }

        layoutCount.setVisibility(View.VISIBLE);
        tvCompleteCount.setText(String.valueOf(size));

        commissionNoticeAdapter.clear();
        commissionNoticeAdapter.addAll(commissionNotices);
    }

    /**
     * The refresh button and the error panel simply retry. The empty panel sends logged-out users
     * to reLoginFht and otherwise retries.
     */
    @OnClick({R.id.layout_error_message, R.id.layout_empty_message, R.id.iv_refresh, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
            case R.id.layout_error_message:
                refreshList();
                break;
            case R.id.layout_empty_message:
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                }
                refreshList();
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
