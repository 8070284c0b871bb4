/*
 * Shows one filtered list of the signed-in user's orders and switches between a refreshing list,
 * an empty panel and an error panel. The order state given to newInstance is read back from the
 * arguments in onCreate and sent with every request. A request runs on each resume, on
 * pull-to-refresh, on a tap of either panel, and on a REFRESH_DATA event. The single OrderListTask
 * field reports start, success, empty and error through callbacks that drive the show and hide
 * methods. When the user is not logged in, no request is made and the empty panel shows a login
 * prompt instead.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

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
import com.zendenor.insurance.model.home.HomeFragmentsActivity;
import com.zendenor.insurance.model.insurance.order.mgr.OrderEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderListTask;
import com.zendenor.insurance.model.insurance.order.ui.OrderListAdapter;
import com.zendenor.insurance.model.insurance.order.vo.Order;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PolicyListFragment extends BaseAppFragment implements BaseRefreshRecyclerView.OnRefreshListener {

    /**
     * Argument key shared by newInstance and onCreate; if only one side is renamed, orderState
     * stays null.
     */
    public static final String BUNDLE_DATA_KEY_ORDER_STATE = "bundle_data_key_order_state";

    /**
     * Set in onAttach; the title, the adapter and the alerts all take strings or context from it.
     */
    HomeFragmentsActivity activity;

    @BindView(R.id.rv_order_list)
    BaseRefreshRecyclerView rvOrderList;

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;

    OrderListAdapter orderListAdapter;

    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    private String orderState;

    /**
     * Static, so every instance shares one count; it holds the size of the last non-empty list
     * loaded and is left unchanged when a later load is empty.
     */
    private static int num;

    /**
     * Passing the state through the arguments bundle lets it survive fragment re-creation; e.g.
     * newInstance("1") makes every refreshList send state "1".
     */
    public static PolicyListFragment newInstance(String orderState){
        PolicyListFragment fragment = new PolicyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_KEY_ORDER_STATE,orderState);
        fragment.setArguments(bundle);
        return fragment ;
    }

    public static int getNum() {
        return num;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null && bundle.containsKey(BUNDLE_DATA_KEY_ORDER_STATE)){
            this.orderState = bundle.getString(BUNDLE_DATA_KEY_ORDER_STATE);
        }else{
            return  ;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_list;
    }

    @Override
    protected String getFragmentTitle() {
        return activity.getString(R.string.order_list_title);
    }

    @Override
    protected void onInitView() {
        initAdapter() ;
    }


    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach; the cast throws ClassCastException unless the host is a
        // HomeFragmentsActivity.
        activity = (HomeFragmentsActivity) getActivity();
        super.onAttach(context);
    }

    void initAdapter(){
        orderListAdapter = new OrderListAdapter(activity);
        // The adapter goes on the inner refreshable view, while the refresh listener is set on the
        // wrapper itself.
        rvOrderList.getRefreshableView().setAdapter(orderListAdapter);
        rvOrderList.setOnRefreshListener(this);


    }

    public  void refreshList(){
        // Login is checked on every call, so a logout between refreshes switches the screen to the
        // prompt without sending a request.
        if(FhtLoginHelper.INSTANCE.isFhtUserLogin()){
            // One task object is reused for every request, so the state must be set before
            // execPostJson on each call.
            orderListTask.setOState(orderState);
            orderListTask.execPostJson();
        }else{
            showEmpty();
            // Must come after showEmpty, which resets this text to the generic empty message.
            tvDataEmpty.setText(activity.getString(R.string.policy_login));
        }
    }
    @Override
    public void onRefresh() {
        refreshList() ;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Created along with the fragment, so its callbacks always update this instance's views.
     */
    private OrderListTask orderListTask = new OrderListTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<Order> orders) {
            hideProgress();
            // A non-zero result code counts as a failure even though the call itself succeeded,
            // and the server's description is shown as the error.
            if(getResCode()==0){
                showOrderList(orders);
            }else {
                showError(getResDesc());
            }
        }

        @Override
        public void onEmpty(String message) {
            showEmpty() ;
        }

        @Override
        public void onError(String message) {
            showError(message);
        }
    };



    /**
     * Each of these four methods sets all three panels, which leaves exactly one of them visible.
     */
    public void showProgress(){
        rvOrderList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvOrderList.setRefreshing(true);
    }

    public void hideProgress(){
        rvOrderList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
    }


    /**
     * Besides switching panels, it pops an alert with the message, so every error path also
     * notifies the user.
     */
    public void showError(String message){
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvOrderList.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(activity)
                .setTitle(activity.getString(R.string.message_notification))
                .setText(message)
                .show() ;
    }

    public void showEmpty(){
        tvDataEmpty.setText(activity.getString(R.string.data_empty));
        rvOrderList.setVisibility(View.GONE);
        rvOrderList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * A null list and an empty list both fall back to the empty panel; otherwise the adapter
     * contents are replaced rather than appended. For example, a 3-item reply after a 5-item one
     * leaves 3 rows and sets num to 3.
     */
    void showOrderList(List<Order> orderList){

        if(orderList==null) {
            showEmpty();
            return;
        }
        int size = orderList.size();
        if(size==0){
            showEmpty();
            return;
        }
        num =size;
        orderListAdapter.clear();
        orderListAdapter.addAll(orderList);
    }

    @OnClick({R.id.layout_empty_message,R.id.layout_error_message})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.layout_empty_message:
                // Only the empty panel can start a new login, because it doubles as the login
                // prompt when the user is signed out.
                if(FhtLoginHelper.INSTANCE.isFhtUserLogin()){
                    refreshList() ;
                }else{
                    AppManagerHelper.INSTANCE.reLoginFht();
                }
                break ;
            case R.id.layout_error_message:
                refreshList() ;
                break ;
        }
    }

    /**
     * Delivered on the main thread, so refreshList can touch views directly; any other action is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(OrderEvent orderEvent) {
        if (orderEvent == null) {
            return;
        }
        if (orderEvent.getAction() == OrderEvent.Action.REFRESH_DATA) {
            refreshList();
        }
        return;
    }
}
