/*
 * Screen that lists the user's delivery addresses in a pull-to-refresh recycler under a collapsing
 * toolbar, with an add action in the menu. The list is reloaded on every onResume, on
 * pull-to-refresh and on taps on the empty or error layout, each time by posting one shared list
 * task. That task's callbacks switch the screen between progress, data, empty (state 8) and error
 * (state 7). initAdapter pairs the adapter with an ItemTouchHelper, so a swipe starts the
 * adapter's delete flow. That flow calls back into showEmptyOrError once the last row is gone. The
 * @BindView fields are filled by AddressManagerListActivity_ViewBinding.
 */
package com.zendenor.insurance.model.insurance.delivery.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperCallback;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressListTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;

import java.util.List;

public class AddressManagerListActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Starts as null, so the first offset callback always differs from it and sets the centre
     * title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;

    AddressManagerAdapter deliveryAddressAdapter;
    ItemTouchHelper mItemTouchHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and initAdapter, because both read views from
        // it.
        setContentView(R.layout.activity_delivery_address_list);
        setupToolbar();
        initAdapter();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registering this activity routes every app bar scroll to onOffsetChanged.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.my_title_address);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * verticalOffset is 0 when fully expanded and grows negative while collapsing. With a scroll
     * range of 300, an offset of -300 gives COLLAPSED and -120 gives INTERNEDIATE. The state check
     * changes the title only when the state changes, not on every scroll step.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 0 -> EXPANDED
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // scrollRange -> COLLAPSED
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.my_title_address));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.my_title_address));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            Bundle bundle = new Bundle();
            // A null address opens AddressManagerActivity with nothing to edit, unlike a row tap,
            // which passes the chosen address.
            bundle.putParcelable("bundle_data_key_delivery_address_info", null);
            Intent intent = new Intent(this, AddressManagerActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //初始化RecyclerView
    void initAdapter() {
        deliveryAddressAdapter = new AddressManagerAdapter(this);
        rvList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The callback wraps the adapter, so swiping a row reaches the adapter's onItemDismiss.
        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(deliveryAddressAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(deliveryAddressAdapter);
        // Pull-to-refresh calls onRefresh on this activity, which reloads the list.
        rvList.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also performs the first load, since onCreate does not fetch anything, and
        // it shows edits made in the editor on return.
        getList();

    }

    //获取收货地址列表
    public void getList() {
        // One task instance serves every reload; its callbacks below drive the screen state.
        deliveryAddressListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        //刷新
        getList();
    }

    private DeliveryAddressListTask deliveryAddressListTask = new DeliveryAddressListTask() {

        @Override
        public void onStart() {
            //进度
            showProgress();
        }

        @Override
        public void onSuccess(List<DeliveryAddress> list) {
            // A null or empty list is handled inside showData, not here.
            showData(list);
        }

        @Override
        public void onEmpty(String errorMessage) {
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
        }

        @Override
        public void onError(String errorMessage) {
            showEmptyOrError(7, errorMessage);
        }
    };

    //显示错误或空状态
    public void showEmptyOrError(int stateError, String message) {
        // Stops the refresh spinner and hides the list. State 7 shows the error layout and state 8
        // the empty layout; any other value hides both. An alert with the message is shown in
        // every case.
        rvList.setRefreshing(false);
        rvList.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(stateError == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(stateError == 8 ? View.VISIBLE : View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.device_binding_add_empty_hint_title))
                .setText(message)
                .show();

    }

    public void showData(List<DeliveryAddress> list) {
        // An empty result goes to the same empty state as the task's onEmpty callback.
        if (list == null || list.size() == 0) {
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
            return;
        }
        rvList.setRefreshing(false);
        // Clearing first makes each load replace the rows rather than append to them. The list's
        // visibility is not changed here.
        deliveryAddressAdapter.clear();
        deliveryAddressAdapter.addAll(list);
    }

    /**
     * Shows the list with its spinner running and hides both message layouts.
     */
    public void showProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    @OnClick(value = {R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        // Both message layouts act as retry buttons that reload the list.
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                //刷新
                getList();
                break;
        }
    }
}
