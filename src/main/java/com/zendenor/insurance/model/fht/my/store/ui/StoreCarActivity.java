/*
 * Shows the cars linked to one store in a pull-to-refresh list with a count header; the store
 * comes from the Store parcelable in the launching intent. onCreate reads the store id and wires
 * up the adapter. Each resume, pull, refresh tap or tap on the error or empty panel runs
 * refreshList, which posts storeCarListTask for that id. The task's callbacks move the screen
 * between loading, list, empty and error states through the show and hide methods, each of which
 * sets the visibility of the list and both message panels. A StoreCarEvent with the insurance
 * action closes the screen.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarListTask;
import com.zendenor.insurance.model.fht.my.store.vo.Store;
import com.zendenor.insurance.model.fht.my.store.vo.StoreCar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreCarActivity extends BaseActivityElevationNo implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.iv_refresh)
    ImageButton ivRefresh;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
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
     * Id of the store whose cars are listed; it stays 0 if getBundleData found no store, and it is
     * sent as the business id on every request.
     */
    int storeId;

    StoreCarAdapter storeCarAdapter;

    /**
     * One task instance is reused for every refresh; its business id is set again just before each
     * post.
     */
    private StoreCarListTask storeCarListTask = new StoreCarListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<StoreCar> info) {
            // hideProgress runs first so the list is visible and the spinner stopped before
            // showList or showError sets the final state.
            hideProgress();
            // A response can arrive without a transport error yet carry a nonzero result code;
            // that case goes to the error panel with the server's description instead of the list.
            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            showList(info);
        }

        @Override
        public void onEmpty(String msg) {
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            showError(msg);
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_car);
        setupToolbar();
        // finish() only schedules closing, so initAdapter still runs after getBundleData gives up.
        getBundleData();
        initAdapter();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.store_car_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getLayoutAppbar().setVisibility(View.GONE);
    }

    void getBundleData() {
        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both end the screen with a toast; the null check below
        // covers a key that is present with a null value.
        if (extras == null || !extras.containsKey("bundle_data_key_store_info")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Store store = extras.getParcelable("bundle_data_key_store_info");
        if (store == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        storeId = store.getId();
    }

    void initAdapter() {
        storeCarAdapter = new StoreCarAdapter(this);
        rvRescue.getRefreshableView().setAdapter(storeCarAdapter);
        rvRescue.setOnRefreshListener(this);
    }

    /**
     * With no user logged in, no request is made and the empty panel shows a login message
     * instead.
     */
    public void refreshList() {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            // Must come after showEmpty, which sets the generic empty text; this call replaces it.
            tvDataEmpty.setText(getString(R.string.store_car_login_un));
            return;
        }
        storeCarListTask.setBusinessId(storeId);
        storeCarListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Refreshing on every resume reloads the list after returning from another screen, not only
     * when the screen is first shown.
     */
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
     * Also hides the count header, so a count from an earlier success does not stay on screen next
     * to the error.
     */
    public void showError(String msg) {
        layoutCount.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvRescue.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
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
     * A null list and an empty list both go to the empty panel. Otherwise the header shows the
     * size (three cars give "3"), and the adapter's contents are replaced, not appended to.
     */
    void showList(List<StoreCar> datas) {
        if (datas == null) {
            showEmpty();
            return;
        }
        int count = datas.size();
        if (count == 0) {
            showEmpty();
            return;
        }
        layoutCount.setVisibility(View.VISIBLE);
        tvCompleteCount.setText(String.valueOf(count));
        storeCarAdapter.clear();
        storeCarAdapter.addAll(datas);
    }

    @OnClick({R.id.layout_error_message, R.id.layout_empty_message, R.id.iv_back, R.id.iv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.iv_refresh:
                refreshList();
                break;
            // The empty panel doubles as a login prompt: tapped while logged out, it starts the
            // login flow instead of refreshing.
            case R.id.layout_empty_message:
                if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    refreshList();
                } else {
                    AppManagerHelper.INSTANCE.reLoginFht();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Delivered on the main thread. The insurance action, which the adapter posts when a row's
     * insurance button is tapped, closes this screen; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(StoreCarEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == StoreCarEvent.Action.INSURANCE_ACTIVITY) {
            finish();
        }
    }
}
