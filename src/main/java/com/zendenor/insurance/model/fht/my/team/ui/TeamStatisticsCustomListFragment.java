/*
 * Lets the user pick a start and end date and fetches team statistics for that range, then shows
 * premium totals, an order count and the order list. Date taps open two picker dialogs that share
 * one callback, which tells them apart by the tag each was shown with and writes the chosen day
 * into the matching field. refreshList builds the request from both fields and runs the shared
 * task. The task's callbacks switch the screen among four states: loading, list, empty and error.
 * Views are bound in onCreateView and unbound in onDestroyView, and the callbacks check rvRescue
 * for null so that results arriving after unbinding are dropped.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamStatisticsTask;
import com.zendenor.insurance.model.fht.my.team.vo.TeamStatistics;
import com.zendenor.insurance.model.insurance.order.ui.OrderListAdapter;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamStatisticsCustomListFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener, DatePickerDialog.OnDateSetListener {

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

    @BindView(R.id.et_begin_date)
    EditText etBeginDate;

    @BindView(R.id.et_end_date)
    EditText etEndDate;

    @BindView(R.id.btn_query)
    Button btnQuery;

    @BindView(R.id.tv_statistics_traffic_premium)
    TextView tvStatisticsTrafficPremium;
    @BindView(R.id.tv_statistics_vehicle_premium)
    TextView tvStatisticsVehiclePremium;
    @BindView(R.id.tv_statistics_business_premium)
    TextView tvStatisticsBusinessPremium;
    @BindView(R.id.tv_statistics_team_premium)
    TextView tvStatisticsTeamPremium;



    @BindView(R.id.iv_fail)
    ImageView ivFail;



    @BindView(R.id.layout_premium)
    LinearLayout layoutPremium;

    @BindView(R.id.layout_total_premium)
    LinearLayout layoutTotalPremium;

    /**
     * Set in onAttach and used for strings, alerts and the FragmentManager for the dialogs, so it
     * is null until the fragment is attached.
     */
    Activity activity;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    private String storeAccount;

    OrderListAdapter orderListAdapter;


    DatePickerDialog beginDatePickerDialog;
    DatePickerDialog endDatePickerDialog;

    Unbinder unbinder;


    /**
     * Only the starting date for both pickers; Calendar months are zero-based, matching what
     * DatePickerDialog.newInstance takes.
     */
    Calendar now = Calendar.getInstance();

    private String expire;


    public static TeamStatisticsCustomListFragment newInstance(String storeAccount, String expire) {

        TeamStatisticsCustomListFragment fragment = new TeamStatisticsCustomListFragment();
        Bundle args = new Bundle();
        // These two keys are read back in onCreate.
        args.putString("bundle_data_key_store_account_id", storeAccount);
        args.putString("store_statistics_expire_tag", expire);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments == null) {

            return;
        }

        // Both keys must be present; if either is missing, both fields stay null and the request
        // is sent with a null account.
        if (arguments.containsKey("bundle_data_key_store_account_id") && arguments.containsKey("store_statistics_expire_tag")) {

            storeAccount = arguments.getString("bundle_data_key_store_account_id");
            expire = arguments.getString("store_statistics_expire_tag");
        }

    }

    @Override
    protected String getFragmentTitle() {
        return activity.getString(R.string.team_statistics_title);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_team_statistics_custom_list;
    }

    @Override
    protected void onInitView() {

        initAdapter();
        setupView();

    }

    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach so that anything the base class calls during attach
        // already sees a non-null activity.
        this.activity = getActivity();
        super.onAttach(context);
    }

    void initAdapter() {

        orderListAdapter = new OrderListAdapter(activity);
        rvRescue.getRefreshableView().setAdapter(orderListAdapter);
        // Pull-to-refresh calls onRefresh, which reruns refreshList with the current dates.
        rvRescue.setOnRefreshListener(this);

    }

    void setupView() {


        now.add(Calendar.DATE, 0);
        // Both dialogs start at today's date; the fragment itself is their OnDateSetListener, and
        // onDateSet separates them by tag.
        beginDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        beginDatePickerDialog.vibrate(false);
        beginDatePickerDialog.setTitle(getString(R.string.date_start));

        endDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        endDatePickerDialog.vibrate(false);
        endDatePickerDialog.setTitle(getString(R.string.date_end));

    }

    /**
     * Handles the statistics request. A nonzero result code is shown as an error even when
     * onSuccess fires, and so is a failed request; onEmpty shows the empty state.
     */
    private TeamStatisticsTask teamStatisticsTask = new TeamStatisticsTask() {
        @Override
        public void onStart() {
            // unbind nulls rvRescue in onDestroyView, so every callback returns early once the
            // view is gone, instead of touching views that were cleared.
            if (rvRescue == null) return;
            showProgress();
        }

        @Override
        public void onSuccess(TeamStatistics data) {
            if (rvRescue == null) return;

            hideProgress();

            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }

            showList(data);
        }

        @Override
        public void onEmpty(String msg) {
            if (rvRescue == null) return;
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            if (rvRescue == null) return;
            // showError also stops the refresh spinner, so this path needs no hideProgress call.
            showError(msg);
        }
    };


    /**
     * Entry point for every query: onResume, pull-to-refresh, the retry layouts, the query button
     * and REFRESH_DATA events all come here. It sends nothing until both date fields hold text and
     * a user is logged in.
     */
    public void refreshList() {

        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            // Set after showEmpty because showEmpty writes the generic empty text, which this
            // login hint must replace.
            tvDataEmpty.setText(activity.getString(R.string.team_statistics_login_un));
        }

        String beginDate = etBeginDate.getText().toString().trim();
        String endDate = etEndDate.getText().toString().trim();
        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
            // With no dates chosen, for example on first resume, this only stops the spinner that
            // pull-to-refresh may have started.
            rvRescue.setRefreshing(false);
            return;
        }

        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            tvDataEmpty.setText(activity.getString(R.string.team_statistics_login_un));
            return;
        }
        // Appending the last second of the day makes the end bound cover the whole end date; it is
        // parsed with the matching date-time pattern below.
        endDate += " 23:59:59";

        String date = "yyyy-MM-dd";
        String time = "yyyy/MM/dd HH:mm:ss";
        teamStatisticsTask.setAccountStr(storeAccount);
        teamStatisticsTask.setExpireTag("4");
        // The start date is parsed with the date-only pattern, and both bounds are re-formatted
        // into the slash-separated date-time form sent in the request.
        teamStatisticsTask.setBeginDate(DateUtils.formatDateTime(DateUtils.parseDate(beginDate, date), time));
        teamStatisticsTask.setEndDate(DateUtils.formatDateTime(DateUtils.parseDate(endDate, "yyyy-MM-dd HH:mm:ss"), time));
        teamStatisticsTask.execPostJson();

    }

    @Override
    public void onRefresh() {

        refreshList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reruns the query with whatever dates are already in the
        // fields.
        refreshList();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        if (view == null) {
            return;
        }
        // monthOfYear is zero-based, so 1 is added; parts are not zero-padded, e.g. month index 2
        // and day 7 give "-3-7", and the string is then parsed and re-formatted with yyyy-MM-dd
        // before display.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        String dateTag = view.getTag();

        LogUtils.v(view.getTag());
        LogUtils.v(date);

        if (TextUtils.isEmpty(dateTag)) {
            return;
        }

        // The tag is the title string passed to show() in onClick, so the dialog shown with the
        // start title fills the begin field and the one shown with the end title fills the end
        // field.
        if (getString(R.string.date_start).equals(dateTag)) {
            etBeginDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
            return;

        }
        if (getString(R.string.date_end).equals(dateTag)) {
            etEndDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
            return;
        }
    }

    void showMsg(String msg) {

        Alerter.create(activity).setTitle(getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
    }

    /**
     * Runs for the query button: it requires both dates and a passing compareDate check before
     * calling refreshList, and shows an alert for whichever check fails first.
     */
    void verificationBeginDate() {

        String beginDate = etBeginDate.getText().toString().trim();
        String endDate = etEndDate.getText().toString().trim();

        if (TextUtils.isEmpty(beginDate)) {
            showMsg(getString(R.string.date_msg_select_start_date));
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            showMsg(getString(R.string.date_msg_select_end_date));
            return;
        }

        // java.sql.Date.valueOf accepts only year-month-day text and throws
        // IllegalArgumentException otherwise; the fields normally hold the yyyy-MM-dd strings that
        // onDateSet writes.
        if (!DateUtils.compareDate(Date.valueOf(beginDate), Date.valueOf(endDate))) {
            showMsg(getString(R.string.date_error_select_start_date));
            return;

        }

        refreshList();
    }


    /**
     * Hides premiums, list and both message layouts and shows the refresh spinner; layoutCount
     * keeps whatever visibility it had.
     */
    public void showProgress() {

        layoutPremium.setVisibility(View.GONE);
        layoutTotalPremium.setVisibility(View.GONE);
        rvRescue.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvRescue.setRefreshing(true);
    }

    public void hideProgress() {

        // Restores the premium areas and list ahead of showList or showError; layoutCount is left
        // alone because showList makes it visible only when there are orders.
        layoutPremium.setVisibility(View.VISIBLE);
        layoutTotalPremium.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
    }

    public void showError(String msg) {

        layoutPremium.setVisibility(View.GONE);
        layoutTotalPremium.setVisibility(View.GONE);
        layoutCount.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        // Unlike showMsg, this alert keeps the default background colour.
        Alerter.create(activity).setTitle(activity.getString(R.string.message_notification)).setText(msg).show();
    }

    public void showEmpty() {


        layoutPremium.setVisibility(View.GONE);
        layoutTotalPremium.setVisibility(View.GONE);

        layoutCount.setVisibility(View.GONE);
        // Always resets the text to the generic empty message; callers that need another message
        // set it afterwards.
        tvDataEmpty.setText(activity.getString(R.string.data_empty));
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);

    }


    /**
     * A null response, a null order list and an empty list all lead to the empty state, so
     * premiums and the count appear only when there is at least one order.
     */
    void showList(TeamStatistics data) {

        if (data == null) {
            showEmpty();
            return;

        }

        List<Order> orderList = data.getOrderList();


        if (orderList == null) {
            showEmpty();
            return;

        }

        int count = orderList.size();
        if (count == 0) {
            showEmpty();
            return;
        }

        tvStatisticsBusinessPremium.setText(data.getBusinessPremium());

        tvStatisticsTeamPremium.setText(data.getTotalpremium());

        tvStatisticsTrafficPremium.setText(data.getTrafficPremium());
        tvStatisticsVehiclePremium.setText(data.getVehicleTax());

        layoutCount.setVisibility(View.VISIBLE);
        // The count is the size of the returned order list, e.g. three orders show "3".
        tvCompleteCount.setText(String.valueOf(count));

        // Clearing first replaces the previous query's rows instead of appending to them.
        orderListAdapter.clear();
        orderListAdapter.addAll(orderList);
    }


    /**
     * Called for the five views listed, through the binding's click listeners.
     */
    @OnClick({R.id.layout_error_message, R.id.layout_empty_message, R.id.et_begin_date, R.id.et_end_date, R.id.btn_query})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.layout_empty_message:
                // While no user is logged in, tapping the empty message starts login instead of
                // querying again.
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                }
                refreshList();
                break;

            case R.id.layout_error_message:

                refreshList();
                break;

            case R.id.et_begin_date:

                // The tag passed here is what onDateSet compares against to know which field to
                // fill.
                beginDatePickerDialog.show(activity.getFragmentManager(), getString(R.string.date_start));
                break;
            case R.id.et_end_date:

                endDatePickerDialog.show(activity.getFragmentManager(), getString(R.string.date_end));
                break;
            case R.id.btn_query:
                verificationBeginDate();
                break;


        }
    }


    /**
     * Runs on the main thread, as the thread mode requests, so refreshList can update views
     * directly; events with any other action are ignored.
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

        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the layout; the Unbinder is kept so onDestroyView can release
        // these bindings.
        unbinder = ButterKnife.bind(this, layoutView);

        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is what the task callbacks' rvRescue checks rely on; it
        // assumes onCreateView has run, since unbinder is null otherwise.
        unbinder.unbind();

    }
}
