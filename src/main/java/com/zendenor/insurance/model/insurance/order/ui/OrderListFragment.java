/*
 * Shows the orders for one order-state code in a pull-to-refresh list, with separate empty and
 * error panels. newInstance stores the code in the arguments, and refreshList sends it with each
 * request. refreshList runs on resume, on pull, on a tap on the empty or error panel, and on a
 * REFRESH_DATA OrderEvent. The anonymous OrderListTask drives the panels: onStart shows the
 * spinner, and onSuccess either reports a non-zero result code or hands the list to showOrderList.
 * onEmpty and onError switch to their own panels.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.order.mgr.OrderEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderListTask;
import com.zendenor.insurance.model.insurance.order.vo.Order;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：订单列表
 */
public class OrderListFragment extends BaseAppFragment
        implements BaseRefreshRecyclerView.OnRefreshListener {
    /**
     * Static, so every instance shares it. It holds the size of the last non-empty list any tab
     * loaded and is left unchanged by empty results.
     */
    private static int num = 0;
    private final OrderListTask orderListTask = new OrderListTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Order> dataList) {
            hideProgress();
            int resCode = getResCode();
            // A delivered list still counts as a failure when the result code is non-zero; the
            // response's description is shown instead of the list.
            if (resCode != 0) {
                showError(getResDesc());
            } else {
                showOrderList(dataList);
            }
        }

        @Override
        public void onEmpty(String msg) {
            showEmpty();
        }

        @Override
        public void onError(String msg) {
            // The task's message is ignored, and a fixed string from the host activity is shown.
            showError(activity.getString(R.string.used_car_my_hint_get_list_error));
        }
    };
    @BindView(R.id.rv_order_list)
    BaseRefreshRecyclerView rvOrderList;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
     /**
      * Set in onAttach and used after that for the title, the adapter context and alerts.
      */
     OrderListFragments activity;
     BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    private String orderState;
     OrderListAdapter orderListAdapter;

    public OrderListFragment() {
        // Required empty public constructor
    }

    public static OrderListFragment newInstance(String orderState) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("bundle_data_key_order_state", orderState);
        fragment.setArguments(args);
        return fragment;
    }
    public static int getNum() {
        return num;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without this argument orderState stays null, and refreshList then sends null as the
        // state.
        if (arguments == null || !arguments.containsKey("bundle_data_key_order_state")) {
            return;
        }
        orderState = arguments.getString("bundle_data_key_order_state");
    }

    @Override
    protected String getFragmentTitle() {
        return activity.getString(R.string.order_list_title);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onInitView() {
        initAdapter();
    }
    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if any activity other than OrderListFragments hosts
        // this fragment.
        activity = (OrderListFragments) getActivity();
        super.onAttach(context);
    }

    void initAdapter() {
        // The adapter gets the host activity as its context, and this fragment handles
        // pull-to-refresh itself.
        this.orderListAdapter = new OrderListAdapter(activity);
        rvOrderList.getRefreshableView().setAdapter(orderListAdapter);
        rvOrderList.setOnRefreshListener(this);
    }


    public void refreshList() {
        // The state is set again on every call before the request is posted; the task's callbacks
        // then update the views.
        orderListTask.setOState(orderState);
        orderListTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, for example on returning from a detail screen.
        refreshList();
    }

    /**
     * 功能：显示进度
     */
    public void showProgress() {
        rvOrderList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvOrderList.setRefreshing(true);
    }

    /**
     * 功能：隐藏进度
     */
    public void hideProgress() {
        rvOrderList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
    }

    /**
     * 功能：显示错误信息
     */
    public void showError(String message) {
        // Hides the list and the empty panel and stops the spinner, then also raises an Alerter
        // banner with the message.
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvOrderList.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);

        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(message)
                .show();
    }

    /**
     * 功能：显示为空信息
     */
    public void showEmpty() {
        rvOrderList.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * 功能：显示订单数据列表
     */
    void showOrderList(List<Order> dataList) {
        // A null or empty list switches to the empty panel and leaves num and the adapter's
        // current items as they were.
        if (dataList == null) {
            showEmpty();
            return;
        }
        int size = dataList.size();
        if (size == 0) {
            showEmpty();
            return;
        }
        num=size;
        // Replaces the items rather than appending, so each refresh shows only the latest result.
        orderListAdapter.clear();
        orderListAdapter.addAll(dataList);
    }

    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                refreshList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderEvent orderEvent) {
        // Only REFRESH_DATA reloads; null events and other actions are ignored.
        if (orderEvent == null || orderEvent.getAction() != OrderEvent.Action.REFRESH_DATA) {
            return;
        }
        refreshList();
    }
}
