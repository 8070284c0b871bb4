/*
 * Shows a store's insurance records filtered by an expire tag from its arguments, in a
 * pull-to-refresh list with empty and error panels. refreshList fills one shared
 * StoreInsuranceListTask with that tag and the store id and posts it. The task callbacks then
 * switch the screen between progress, list, empty and error states. Reloads come from onResume,
 * pull-to-refresh, taps on the message panels and a REFRESH_DATA event, and a StoreCarEvent with
 * INSURANCE_ACTIVITY finishes the host activity.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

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
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreInsuranceEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreInsuranceListTask;
import com.zendenor.insurance.model.fht.my.store.vo.StoreInsurance;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreInsuranceFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {

	/**
	 * Host activity set in onAttach; used for context, the title, alerts and finish.
	 */
	StoreInsuranceFragments activity;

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

	StoreInsuranceListAdapter storeInsuranceListAdapter;

	/**
	 * Sent as the expire tag on every request; it stays null when the arguments lack either key.
	 */
	private String expire;
	private int storeId;

	/**
	 * onCreate reads either value only when both keys are set, and this factory always sets both.
	 */
	public static StoreInsuranceFragment newInstance(int storeId, String expireTag) {
		StoreInsuranceFragment fragment = new StoreInsuranceFragment();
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
		if (bundle != null && bundle.containsKey("bundle_data_key_store_info_id")
				&& bundle.containsKey("store_insurance_expire_tag")) {
			expire = bundle.getString("store_insurance_expire_tag");
			storeId = bundle.getInt("bundle_data_key_store_info_id");
		}
	}

	@Override
	protected String getFragmentTitle() {
		return activity.getString(R.string.insurance_expired_title);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_my_store_insurance;
	}

	@Override
	protected void onInitView() {
		initAdapter();
	}

	@Override
	public void onAttach(Context context) {
		// Assigned before super.onAttach; a host of another type throws ClassCastException.
		activity = (StoreInsuranceFragments) getActivity();
		super.onAttach(context);
	}

	void initAdapter() {
		storeInsuranceListAdapter = new StoreInsuranceListAdapter(activity);
		rvRescue.getRefreshableView().setAdapter(storeInsuranceListAdapter);
		rvRescue.setOnRefreshListener(this);
	}

	/**
	 * One task instance serves every request; each callback updates the bound views directly.
	 */
	private StoreInsuranceListTask storeInsuranceListTask = new StoreInsuranceListTask() {
		@Override
		public void onStart() {
			showProgress();
		}

		@Override
		public void onSuccess(List<StoreInsurance> list) {
			hideProgress();
			// A nonzero result code counts as failure, and the response description is shown
			// instead of the list.
			if (getResCode() != 0) {
				showError(getResDesc());
				return;
			}
			showList(list);
		}

		@Override
		public void onEmpty(String desc) {
			showEmpty();
		}

		@Override
		public void onError(String errorMsg) {
			showError(errorMsg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	/**
	 * Logged-out users get the empty panel with a login prompt, set after showEmpty so the generic
	 * text does not replace it; otherwise the task posts with the stored tag and store id.
	 */
	public void refreshList() {
		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
			showEmpty();
			tvDataEmpty.setText(getString(R.string.insurance_expired_login_un));
		} else {
			storeInsuranceListTask.setExpireTag(expire);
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
	 * Called first in onSuccess, so the spinner stops whether the list or an error follows.
	 */
	public void hideProgress() {
		rvRescue.setVisibility(View.VISIBLE);
		layoutErrorMessage.setVisibility(View.GONE);
		layoutEmptyMessage.setVisibility(View.GONE);
		rvRescue.setRefreshing(false);
	}

	/**
	 * Also pops an alert with the message over the error panel, and the panel can be tapped to
	 * retry.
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
	 * A null list and an empty list both show the empty panel; otherwise the count label gets
	 * list.size() and the adapter's contents are replaced.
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
			R.id.layout_error_message, R.id.layout_empty_message
	})
	public void onClick(View view) {
		// The empty panel sends a logged-out user to log in again and retries otherwise.
		switch (view.getId()) {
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

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshEvent(StoreInsuranceEvent event) {
		if (event == null) {
			return;
		}
		if (event.getAction() == StoreInsuranceEvent.Action.REFRESH_DATA) {
			refreshList();
		}
	}

	/**
	 * Delivered on the main thread; only INSURANCE_ACTIVITY closes the host activity, and any
	 * other action is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventClose(StoreCarEvent event) {
		if (event == null) {
			return;
		}
		if (event.getAction() == StoreCarEvent.Action.INSURANCE_ACTIVITY) {
			activity.finish();
		}
	}
}
