/*
 * Shows a store's insurance records for a user-chosen date range in a pull-to-refresh list, with
 * empty and error panels that take its place. Two date pickers write the begin and end fields
 * through onDateSet. The query button validates the pair and calls refreshList, which fills one
 * shared StoreInsuranceListTask and posts it. The task's callbacks drive showProgress, showList,
 * showEmpty or showError, which all toggle the same three views. onResume, pull-to-refresh, panel
 * taps and a REFRESH_DATA event also run refreshList, which does nothing until both dates are
 * filled.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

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
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreInsuranceEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreInsuranceListTask;
import com.zendenor.insurance.model.fht.my.store.vo.StoreInsurance;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreInsuranceCustomFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener,
		DatePickerDialog.OnDateSetListener {

	/**
	 * Host activity, cast in onAttach; it is the context for the adapter, alerts and title, and
	 * supplies the fragment manager for the pickers.
	 */
	StoreInsuranceFragments activity;
	/**
	 * Set in onCreateView and released in onDestroyView; after release every bound view field is
	 * null.
	 */
	Unbinder unbinder;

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
	@BindView(R.id.iv_fail)
	ImageView ivFail;
	StoreInsuranceListAdapter storeInsuranceListAdapter;


	DatePickerDialog beginDatePickerDialog;
	DatePickerDialog endDatePickerDialog;

	private String expire;
	/**
	 * Business id sent with every request; it stays 0 when the arguments lack either key.
	 */
	private int storeId;

	/**
	 * Reset by setupView, which moves it back one day, so both pickers open on the day
	 * before.
	 */
	Calendar now = Calendar.getInstance();

	/**
	 * onCreate reads either value only when both keys are present, and this factory always sets
	 * both.
	 */
	public static StoreInsuranceCustomFragment newInstance(int storeId, String expireTag) {
		StoreInsuranceCustomFragment fragment = new StoreInsuranceCustomFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("bundle_data_key_store_info_id", storeId);
		bundle.putString("store_insurance_expire_tag", expireTag);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// If either key is missing, expire stays null and storeId stays 0.
		if (bundle != null && bundle.containsKey("bundle_data_key_store_info_id")
				&& bundle.containsKey("store_insurance_expire_tag")) {
			expire = bundle.getString("store_insurance_expire_tag");
			storeId = bundle.getInt("bundle_data_key_store_info_id");
		}
	}

	@Override
	protected String getFragmentTitle() {
		// Reads from activity, so it only works after onAttach has run.
		return activity.getString(R.string.insurance_expired_title);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Once this runs the view fields are null, which is why the task callbacks check rvRescue
		// before touching the UI.
		unbinder.unbind();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_my_store_insurance_custom;
	}

	@Override
	protected void onInitView() {
		initAdapter();
		setupView();
	}

	/**
	 * Both pickers report to this fragment's onDateSet and are told apart only by the tag that
	 * onClick passes to show.
	 */
	void setupView() {
		now = Calendar.getInstance();
		now.add(Calendar.DATE, -1);
		beginDatePickerDialog = DatePickerDialog.newInstance(this,
				now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		beginDatePickerDialog.vibrate(false);
		beginDatePickerDialog.setTitle(getString(R.string.date_start));
		endDatePickerDialog = DatePickerDialog.newInstance(this,
				now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		endDatePickerDialog.vibrate(false);
		endDatePickerDialog.setTitle(getString(R.string.date_end));
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		if (view == null) {
			return;
		}
		// monthOfYear is zero-based, so index 0 with day 7 gives a string ending in -1-7; the
		// DateUtils round trip with the yyyy-MM-dd pattern produces the text written to the field.
		String startDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		String tag = view.getTag();
		LogUtils.v(view.getTag());
		LogUtils.v(startDate);
		// A pick from a dialog shown without a tag cannot be matched to a field, so it is dropped.
		if (TextUtils.isEmpty(tag)) {
			return;
		}
		// the dialog tag tells which date field was picked
		if (getString(R.string.date_start).equals(tag)) {
			etBeginDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(startDate, "yyyy-MM-dd"), "yyyy-MM-dd"));
		} else if (getString(R.string.date_end).equals(tag)) {
			etEndDate.setText(DateUtils.formatDateTime(DateUtils.parseDate(startDate, "yyyy-MM-dd"), "yyyy-MM-dd"));
		}
	}



	/**
	 * Run from the query button: it checks the begin field, then the end field, then their order,
	 * shows the first failure in a red alert and stops, and calls refreshList only when every
	 * check passes.
	 */
	void verificationBeginDate() {
		String start = etBeginDate.getText().toString().trim();
		String end = etEndDate.getText().toString().trim();
		if (TextUtils.isEmpty(start)) {
			showMsg(getString(R.string.date_msg_select_start_date));
			return;
		}
		if (TextUtils.isEmpty(end)) {
			showMsg(getString(R.string.date_msg_select_end_date));
			return;
		}
		// Date.valueOf accepts only yyyy-[m]m-[d]d text and throws IllegalArgumentException
		// otherwise; the fields normally hold what onDateSet wrote. A false result from
		// compareDate blocks the query with the start-date error.
		if (!DateUtils.compareDate(Date.valueOf(start), Date.valueOf(end))) {
			showMsg(getString(R.string.date_error_select_start_date));
			return;
		}
		refreshList();
	}

	/**
	 * Red alert used for validation messages; showError uses the same alert without the red
	 * background.
	 */
	void showMsg(String msg) {
		Alerter.create(activity)
				.setTitle(getString(R.string.message_notification))
				.setText(msg)
				.setBackgroundColor(R.color.red)
				.show();
	}

	@Override
	public void onAttach(Context context) {
		// Assigned before super.onAttach; a host of any other type throws ClassCastException here.
		activity = (StoreInsuranceFragments) getActivity();
		super.onAttach(context);
	}

	/**
	 * rvRescue must already be bound; the adapter is the one showList clears and refills.
	 */
	void initAdapter() {
		storeInsuranceListAdapter = new StoreInsuranceListAdapter(activity);
		rvRescue.getRefreshableView().setAdapter(storeInsuranceListAdapter);
		rvRescue.setOnRefreshListener(this);
	}

	/**
	 * One task instance serves every request; refreshList overwrites its parameters each time
	 * before posting.
	 */
	private StoreInsuranceListTask storeInsuranceListTask = new StoreInsuranceListTask() {
		@Override
		public void onStart() {
			// Bound views are null once the view is destroyed.
			if (rvRescue == null) {
				return;
			}
			showProgress();
		}

		@Override
		public void onSuccess(List<StoreInsurance> list) {
			if (rvRescue == null) {
				return;
			}
			hideProgress();
			// A nonzero result code is treated as failure, and the response description is shown
			// as the error.
			if (getResCode() != 0) {
				showError(getResDesc());
				return;
			}
			showList(list);
		}

		@Override
		public void onEmpty(String desc) {
			if (rvRescue == null) {
				return;
			}
			showEmpty();
		}

		@Override
		public void onError(String errorMsg) {
			if (rvRescue == null) {
				return;
			}
			showError(errorMsg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	/**
	 * Shared entry point for every refresh trigger. With either date empty it only stops the
	 * spinner, so the first onResume shows nothing until both dates are chosen.
	 */
	public void refreshList() {
		String start = etBeginDate.getText().toString().trim();
		String end = etEndDate.getText().toString().trim();
		if (TextUtils.isEmpty(start)) {
			rvRescue.setRefreshing(false);
			return;
		}
		if (TextUtils.isEmpty(end)) {
			rvRescue.setRefreshing(false);
			return;
		}
		// Logged-out users get the empty panel with a login prompt; showEmpty runs first because
		// it resets tvDataEmpty to the generic text.
		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
			showEmpty();
			tvDataEmpty.setText(getString(R.string.insurance_expired_login_un));
		} else {
			// The expire tag sent here is the fixed value "4", and the trimmed field text goes in
			// as the dates.
			storeInsuranceListTask.setExpireTag("4");
			storeInsuranceListTask.setBeginDate(start);
			storeInsuranceListTask.setEndDate(end);
			storeInsuranceListTask.setBusinessId(storeId);
			storeInsuranceListTask.execPostJson();
		}
	}

	@Override
	public void onRefresh() {
		refreshList();
	}

	public void showProgress() {
		rvRescue.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
		layoutEmptyMessage.setVisibility(View.GONE);
		rvRescue.setRefreshing(true);
	}

	/**
	 * Same layout as showProgress with the spinner off; onSuccess calls it before choosing between
	 * the list and the error.
	 */
	public void hideProgress() {
		rvRescue.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
		layoutEmptyMessage.setVisibility(View.GONE);
		rvRescue.setRefreshing(false);
	}

	/**
	 * Hides the count and the list, shows the tappable error panel, and also pops an alert with
	 * the message.
	 */
	public void showError(String errorMsg) {
		layoutCount.setVisibility(View.GONE);
		layoutErrorMessage.setVisibility(View.VISIBLE);
		rvRescue.setVisibility(View.GONE);
		rvRescue.setRefreshing(false);
		layoutEmptyMessage.setVisibility(View.GONE);
		Alerter.create(activity)
				.setTitle(getString(R.string.message_notification))
				.setText(errorMsg)
				.show();
	}

	public void showEmpty() {
		layoutCount.setVisibility(View.GONE);
		tvDataEmpty.setText(getString(R.string.data_empty));
		rvRescue.setVisibility(View.GONE);
		rvRescue.setRefreshing(false);
		layoutEmptyMessage.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
	}

	/**
	 * A null list and an empty list both fall back to the empty panel; otherwise the count label
	 * gets list.size() and the adapter's contents are replaced, not appended.
	 */
	void showList(List<StoreInsurance> list) {
		if (list == null) {
			showEmpty();
			return;
		}
		int count = list.size();
		if (count == 0) {
			showEmpty();
			return;
		}
		layoutCount.setVisibility(View.VISIBLE);
		tvCompleteCount.setText(String.valueOf(count));
		storeInsuranceListAdapter.clear();
		storeInsuranceListAdapter.addAll(list);
	}

	@OnClick({
			R.id.et_begin_date, R.id.et_end_date, R.id.btn_query,
			R.id.layout_error_message, R.id.layout_empty_message
	})
	public void onClick(View view) {
		// Each date field opens its picker with the matching tag for onDateSet; the error panel
		// retries, and the empty panel sends a logged-out user to log in again or retries
		// otherwise.
		switch (view.getId()) {
			case R.id.et_begin_date:
				beginDatePickerDialog.show(activity.getFragmentManager(), getString(R.string.date_start));
				break;
			case R.id.et_end_date:
				endDatePickerDialog.show(activity.getFragmentManager(), getString(R.string.date_end));
				break;
			case R.id.btn_query:
				verificationBeginDate();
				break;
			case R.id.layout_error_message:
				refreshList();
				break;
			case R.id.layout_empty_message:
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                } else {
                    refreshList();
                }
				break;
		}
	}

	/**
	 * Delivered on the main thread; only REFRESH_DATA triggers a reload, and any other action is
	 * ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshEvent(StoreInsuranceEvent event) {
		if (event == null) {
			return;
		}
		if (event.getAction() == StoreInsuranceEvent.Action.REFRESH_DATA) {
			refreshList();
		}
	}

}
