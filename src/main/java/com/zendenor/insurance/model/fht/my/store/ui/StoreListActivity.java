/*
 * Lists the stores tied to the logged-in user and lets each row open one of three store screens.
 * Every load goes through refreshList, which is called from onResume, from pull-to-refresh, from
 * the toolbar refresh item and from taps on the error or empty panel. It either sends one request
 * with the user code or, when the user is logged out, shows a login prompt. The single
 * StoreListTask reports back through its callbacks, which choose among four view states: progress,
 * list, error and empty. Row buttons carry the bound Store to the next screen in a Bundle, and a
 * StoreCarEvent for insurance closes this screen.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreListTask;
import com.zendenor.insurance.model.fht.my.store.vo.Store;
import com.zendenor.insurance.model.fht.my.team.ui.TeamStatisticsActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的门店: the stores whose salesman mobile is the user's. Each row opens the store's cars, its
 * expiring insurance or its statistics; those screens read the Store under
 * "bundle_data_key_store_info".
 */
public class StoreListActivity extends BaseActivityElevationNo implements BaseRefreshRecyclerView.OnRefreshListener,
        View.OnClickListener {

    /**
     * The pull-to-refresh list. Its spinner doubles as the progress indicator.
     */
    BaseRefreshRecyclerView rvRescue;
    LinearLayout layoutEmptyMessage;
    LinearLayout layoutErrorMessage;
    /**
     * Shows how many stores the last successful load returned, inside layoutCount.
     */
    TextView tvCompleteCount;
    LinearLayout layoutCount;
    /**
     * Text inside the empty panel, switched between the generic empty message and the login
     * prompt.
     */
    TextView tvDataEmpty;

    StoreListAdapter storeListAdapter;

    /**
     * One task instance is reused for every load. Its callbacks move the screen between the
     * progress, list, error and empty states.
     */
    private StoreListTask storeListTask = new StoreListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Store> info) {
            // Runs before the result check so the spinner stops in every outcome. showError or
            // showEmpty then hide the list again if needed.
            hideProgress();
            // A request can come back with a nonzero result code. That is treated as an error
            // carrying the server's description, not as data.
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
        setContentView(R.layout.activity_my_store_list);
        rvRescue = findViewById(R.id.rv_rescue);
        layoutEmptyMessage = findViewById(R.id.layout_empty_message);
        layoutErrorMessage = findViewById(R.id.layout_error_message);
        tvCompleteCount = findViewById(R.id.tv_complete_count);
        layoutCount = findViewById(R.id.layout_count);
        tvDataEmpty = findViewById(R.id.tv_data_empty);
        // Both panels are made tappable before any load, so a retry or login is already possible
        // from the first error or empty state.
        layoutEmptyMessage.setOnClickListener(this);
        layoutErrorMessage.setOnClickListener(this);
        setupToolbar();
        // The adapter is in place before onResume triggers the first refreshList, so showList
        // always has a target.
        initAdapter();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.store_list_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void initAdapter() {
        storeListAdapter = new StoreListAdapter(this);
        rvRescue.getRefreshableView().setAdapter(storeListAdapter);
        rvRescue.setOnRefreshListener(this);
    }

    /**
     * Logged-out users get no request. They see the empty panel with a login prompt instead.
     */
    public void refreshList() {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            showEmpty();
            // This must come after showEmpty, because showEmpty resets tvDataEmpty to the generic
            // empty text.
            tvDataEmpty.setText(getString(R.string.store_list_login_un));
            return;
        }
        // The user code is the user's mobile number.
        storeListTask.setMobile(FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
        // The same task is reused with the current user's code on each call, so a change of login
        // between resumes is picked up.
        storeListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from a store screen or from login shows
        // fresh data.
        refreshList();
    }

    /**
     * Makes the list the visible state and hides both panels before the spinner starts.
     */
    public void showProgress() {
        rvRescue.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        // Only the spinner changes here, so existing rows stay visible while a reload runs.
        rvRescue.setRefreshing(true);
    }

    public void hideProgress() {
        rvRescue.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvRescue.setRefreshing(false);
    }

    public void showError(String msg) {
        // The count row is hidden so that a number from an earlier load does not stand next to an
        // error.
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
     * A null or zero-size list falls back to the empty panel. Otherwise the count is shown and
     * the adapter contents are replaced.
     */
    void showList(List<Store> datas) {
        if (datas == null || datas.size() == 0) {
            showEmpty();
            return;
        }
        layoutCount.setVisibility(View.VISIBLE);
        // For example, three stores make the count read 3.
        tvCompleteCount.setText(String.valueOf(datas.size()));
        // Clearing first makes each load replace the rows instead of adding to them.
        storeListAdapter.clear();
        storeListAdapter.addAll(datas);
    }

    @Override
    public void onClick(View view) {
        // Only the two panels register this activity as their click listener, so no other id
        // arrives here.
        switch (view.getId()) {
            case R.id.layout_error_message:
                refreshList();
                break;
            case R.id.layout_empty_message:
                // The empty panel also serves as the login prompt. A tap retries when logged in,
                // otherwise it starts re-login.
                if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    refreshList();
                } else {
                    // Hands off to the app-wide re-login flow. If this screen resumes afterwards,
                    // onResume reloads the list.
                    AppManagerHelper.INSTANCE.reLoginFht();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        // Returning true makes the inflated refresh item appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                refreshList();
                return true;
            default:
                // Any other item falls through to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A car row's insurance button posts INSURANCE_ACTIVITY; the store screens close and the home
     * screen takes the plate to the quote.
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

    /**
     * 门店列表
     */
    static class StoreListAdapter extends BaseRecyclerViewAdapter<Store, StoreListAdapter.ViewHolder> {

        /**
         * Used both for the formatted contact string and to start the store screens from row taps.
         */
        private final Context context;
        private final LayoutInflater inflater;

        /**
         * The inflater is built once from the activity context and reused by every ViewHolder.
         */
        StoreListAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, and viewType is not consulted.
            return new ViewHolder(R.layout.activity_my_store_list_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Returns the store at this position from the list that showList filled.
            Store item = get(position);
            // The holder keeps the bound store so that clicks act on the row currently shown.
            holder.infoData = item;
            holder.tvName.setText(item.getBusinessName());
            holder.tvAddress.setText(item.getAddressInfo());
            // The contact format string takes two arguments, the contact name and then the phone,
            // in that order.
            holder.tvPhone.setText(String.format(context.getString(R.string.store_list_item_contact),
                    item.getContact(), item.getPhone()));
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView tvName;
            private final TextView tvAddress;
            private final TextView tvPhone;
            /**
             * Stays null until the first bind, which is why onClick checks it.
             */
            Store infoData;

            ViewHolder(@LayoutRes int layout, ViewGroup parent) {
                super(inflater.inflate(layout, parent, false));
                tvName = itemView.findViewById(R.id.tv_name);
                tvAddress = itemView.findViewById(R.id.tv_address);
                tvPhone = itemView.findViewById(R.id.tv_phone);
                // Only these three buttons react to taps, not the whole row, and all three share
                // the holder's onClick.
                itemView.findViewById(R.id.btn_store_car).setOnClickListener(this);
                itemView.findViewById(R.id.btn_store_insurance).setOnClickListener(this);
                itemView.findViewById(R.id.btn_store_statistics).setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                if (infoData == null) {
                    return;
                }
                Class<?> cls;
                switch (view.getId()) {
                    case R.id.btn_store_car:
                        cls = StoreCarActivity.class;
                        break;
                    case R.id.btn_store_insurance:
                        cls = StoreInsuranceFragments.class;
                        break;
                    case R.id.btn_store_statistics:
                        cls = TeamStatisticsActivity.class;
                        break;
                    default:
                        // An unknown view id starts nothing.
                        return;
                }
                Bundle bundle = new Bundle();
                // The receiving screens read the Store back under this exact key, and it travels
                // as a Parcelable.
                bundle.putParcelable("bundle_data_key_store_info", infoData);
                Intent intent = new Intent(context, cls);
                intent.putExtras(bundle);
                // Started from the adapter's context, which is this activity because initAdapter
                // passes this.
                context.startActivity(intent);
            }
        }
    }
}
