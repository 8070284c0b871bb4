/*
 * Shows the user's delivery addresses in a pull-to-refresh list under a collapsing app bar.
 * Resuming the screen, pulling to refresh and tapping the empty or error panel all call getList,
 * which runs the single list task held in a field. The task's callbacks pick the view state
 * through showProgress, showData or showEmptyOrError, which decide whether the list, the empty
 * panel or the error panel is visible. An app bar offset listener remembers the last bar state so
 * the centered toolbar title is rewritten only when that state changes.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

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

/**
 * The activity registers itself both as the app bar offset listener and as the list's refresh
 * listener.
 */
public class DeliveryAddressListActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_list)
    BaseRefreshRecyclerView rvList;
    ItemTouchHelper mItemTouchHelper;
    DeliveryAddressAdapter deliveryAddressAdapter;
    /**
     * Last app bar state handled; it starts null, so the first offset event always matches one
     * branch and sets the centered title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before setupToolbar and initAdapter, because both reach into its
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_list);
        setupToolbar();
        initAdapter();
    }

    /**
     * The collapsing layout's own title is turned off, so the title shows in the header text and,
     * once the bar leaves the expanded state, in the centered toolbar title set by
     * onOffsetChanged.
     */
    void setupToolbar() {
        //设置toolbar
        getToolbar().setTitle(null);

        //是否可用
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.delivery_address_title);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses; with a
        // scroll range of 300, an offset of -300 counts as collapsed and -120 as intermediate.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                // Fully expanded, the header already shows the title, so the centered copy is
                // cleared.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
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
        /* 处理点击事件 */
        switch (item.getItemId()) {
            case R.id.action_add:
                Bundle bundle = new Bundle();
                // A null address under this key opens the edit screen with no existing address.
                bundle.putParcelable("bundle_data_key_delivery_address_info", null);
                Intent intent = new Intent(this, DeliveryAddressEditActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void initAdapter() {
        deliveryAddressAdapter = new DeliveryAddressAdapter(this);
        // The list is the inner view of the refresh wrapper, so decoration, touch helper and
        // adapter all go on getRefreshableView().
        rvList.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is handed to the base touch callback, and the ItemTouchHelper built on it
        // routes row gestures through that callback.
        BaseRecycleItemTouchHelperCallback callback = new BaseRecycleItemTouchHelperCallback(deliveryAddressAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rvList.getRefreshableView());
        rvList.getRefreshableView().setAdapter(deliveryAddressAdapter);
        rvList.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on another screen appear when the user
        // returns.
        getList();
    }

    public void getList() {
        // Every load reuses the one task instance held in the field below.
        deliveryAddressListTask.execPostJson();
    }

    private DeliveryAddressListTask deliveryAddressListTask = new DeliveryAddressListTask() {


        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<DeliveryAddress> data) {
            showData(data);
        }

        @Override
        public void onEmpty(String errMsg) {
            // The server's message is ignored, and the local empty-list text is shown instead.
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
        }

        @Override
        public void onError(String errMsg) {
            // Error loads pass the task's own message through to the alert.
            showEmptyOrError(7, errMsg);
        }
    };

    @Override
    public void onRefresh() {
        getList();
    }

    // code 7: error, code 8: empty
    public void showEmptyOrError(int code, String errMsg) {
        // The refresh spinner stops and the list is hidden; code 7 shows only the error panel, 8
        // only the empty panel, and any other code hides both. The alert shows errMsg every time.
        rvList.setRefreshing(false);
        rvList.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(code == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(code == 8 ? View.VISIBLE : View.GONE);
        Alerter.create(this).setTitle(getString(R.string.device_binding_add_empty_hint_title)).setText(errMsg).show();
    }

    public void showData(List<DeliveryAddress> list) {
        // A null or empty result is treated the same as the empty callback.
        if (list == null || list.size() == 0) {
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
        } else {
            // This branch never changes visibility, so the list is visible only if showProgress or
            // hideProgress made it so earlier.
            rvList.setRefreshing(false);
            // Clearing before addAll replaces the rows rather than appending a second copy on each
            // reload.
            deliveryAddressAdapter.clear();
            deliveryAddressAdapter.addAll(list);
        }
    }

    public void showProgress() {
        // The list is made visible and both panels are hidden before the spinner starts, so a
        // retry from either panel shows the spinner over the list.
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(true);
    }

    /**
     * Same view state as showProgress, except that the spinner is stopped.
     */
    public void hideProgress() {
        rvList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvList.setRefreshing(false);
    }

    //================================事件监听=================================
    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        // Both panels act as a retry button.
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                getList();
                break;
        }
    }
}
