/*
 * Shows the signed-in user's orders whose state is "6" in a pull-to-refresh list under a
 * collapsing app bar. onCreate sets up the toolbar and adapter, then calls refreshList, which runs
 * orderListTask only while the user is logged in. The task's callbacks switch the screen between
 * four states: loading, list, error and empty. Each state toggles the list, the error panel and
 * the empty panel. An app-bar offset listener records the collapse state and shows a centered
 * title unless the bar is fully expanded. Tapping the error or empty panel retries the load, or
 * asks for a new login when the user is logged out.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.order.mgr.OrderListTask;
import com.zendenor.insurance.model.insurance.order.vo.Order;

import java.util.ArrayList;
import java.util.List;

public class PolicyActivity extends BaseActivityCoordinator
    implements BaseRefreshRecyclerView.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

  //////////////////////////////////////////////////////////////////////
  @BindView(R.id.rv_order_list)
  BaseRefreshRecyclerView rvOrderList;
  @BindView(R.id.tv_data_empty)
  TextView tvDataEmpty;
  @BindView(R.id.layout_empty_message)
  LinearLayout layoutEmptyMessage;
  @BindView(R.id.layout_error_message)
  LinearLayout layoutErrorMessage;
  //////////////////////////////////////////////////////////////////////
  PolicyListAdapter orderListAdapter;
  /**
   * Last collapse state seen by onOffsetChanged; it is null until the first callback, so the first
   * offset always sets the centered title.
   */
  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
  /**
   * Drives the screen from request callbacks: onStart shows the spinner and onSuccess stops it
   * before choosing between error and list. In the error case hideProgress briefly makes the list
   * visible and showError hides it again.
   */
  private OrderListTask orderListTask =
      new OrderListTask() {
        @Override
        public void onStart() {
          showProgress();
        }

        @Override
        public void onSuccess(List<Order> data) {
          hideProgress();
          // A non-zero result code counts as a failure even though a response arrived, and the
          // list is left as it was.
          if (getResCode() != 0) {
            showError(getResDesc());
            return;
          }
          showOrderList(data);
        }

        @Override
        public void onError(String message) {
          showError(message);
        }

        @Override
        public void onEmpty(String message) {
          // The callback's message is ignored, and the fixed data_empty text is shown instead.
          showEmpty();
        }
      };

  //////////////////////////////////////////////////////////////////////
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_insurance_policy_list);
    setupToolbar();
    // initAdapter must run before refreshList, because a successful response fills
    // orderListAdapter in showOrderList.
    initAdapter();
    refreshList();
  }

  void setupToolbar() {
    getToolbar().setTitle(null);
    getLayoutCollapsingToolbar().setTitleEnabled(false);
    getLayoutAppbar().setExpanded(true);
    // Registers this activity so onOffsetChanged runs as the app bar scrolls.
    getLayoutAppbar().addOnOffsetChangedListener(this);
    getTvTitle().setText(R.string.policy_title);
    // The subtitle starts blank; showOrderList later fills it with the policy count.
    getTvTitleDesc().setText("");
    getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
    getToolbar().setNavigationIcon(R.drawable.ic_back_white);
    getToolbar()
        .setNavigationOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                PolicyActivity.this.finish();
              }
            });
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // The offset is 0 when the bar is fully expanded and falls to minus the total scroll range
    // when it is fully collapsed. For example, with a range of 300, an offset of -300 is COLLAPSED
    // and -120 is INTERNEDIATE. Comparing against the stored state means the title text changes
    // only on a transition.
    if (verticalOffset == 0) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
        getToolbarCenterTitle().setText("");
      }
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
        getToolbarCenterTitle().setText(getString(R.string.policy_title));
      }
    } else {
      // The centered title also shows mid-collapse, so only full expansion clears it.
      if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
        getToolbarCenterTitle().setText(getString(R.string.policy_title));
        baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
      }
    }
  }

  void initAdapter() {
    orderListAdapter = new PolicyListAdapter(this);
    // The adapter goes on the inner view that getRefreshableView returns, while the refresh
    // listener goes on the wrapper so that a pull calls onRefresh.
    rvOrderList.getRefreshableView().setAdapter(orderListAdapter);
    rvOrderList.setOnRefreshListener(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
       /* Get a handle on the menu inflater */
    MenuInflater inflater = getMenuInflater();
       /* Use the inflater's inflate method to inflate our menu layout to this menu */
    inflater.inflate(R.menu.toolbar_menu_refresh, menu);
       /* Return true so that the menu is displayed in the Toolbar */
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
       /* Get the ID of the item that was selected */
    int id = item.getItemId();
       /* Check if the ID of the item matches R.id.action_refresh */
    if (id == R.id.action_refresh) {
      // The toolbar refresh item reuses the same load path as pull-to-refresh.
      refreshList();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void refreshList() {
    // When logged out no request is sent; setRefreshing(false) only stops a spinner that a pull
    // may have started, and the panels keep their current visibility.
    if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
      orderListTask.execPostJson();
    } else {
      rvOrderList.setRefreshing(false);
    }
  }

  @Override
  public void onRefresh() {
    refreshList();
  }

  /**
   * showProgress and hideProgress set the same visibilities and differ only in the spinner flag.
   */
  public void showProgress() {
    rvOrderList.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvOrderList.setRefreshing(true);
  }

  public void hideProgress() {
    rvOrderList.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
    layoutEmptyMessage.setVisibility(View.GONE);
    rvOrderList.setRefreshing(false);
  }

  public void showError(String message) {
    layoutErrorMessage.setVisibility(View.VISIBLE);
    rvOrderList.setVisibility(View.GONE);
    rvOrderList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.GONE);
    // Besides showing the error panel, a popup displays the message passed in.
    Alerter.create(this)
        .setTitle(getString(R.string.message_notification))
        .setText(message)
        .show();
  }

  public void showEmpty() {
    tvDataEmpty.setText(getString(R.string.data_empty));
    rvOrderList.setVisibility(View.GONE);
    rvOrderList.setRefreshing(false);
    layoutEmptyMessage.setVisibility(View.VISIBLE);
    layoutErrorMessage.setVisibility(View.GONE);
  }

  /**
   * A null list, an empty list and a list with no state-"6" orders all lead to showEmpty. For
   * example, orders with states 2, 6, 0, 6, 6 leave three in mOrder, and the subtitle is formatted
   * with "3".
   */
  void showOrderList(List<Order> data) {
    if (data == null) {
      showEmpty();
      return;
    }
    if (data.size() == 0) {
      showEmpty();
      return;
    }
    // Only finished orders (state "6") are policies
    List<Order> mOrder = new ArrayList<Order>();
    for (Order order : data) {
      if ("6".equals(order.getOstate())) {
        mOrder.add(order);
      }
    }
    int orderSize = mOrder.size();
    if (orderSize == 0) {
      showEmpty();
      return;
    }
    // The count is passed as a String, so the policy_title_desc format must use a string
    // placeholder.
    String title = String.format(getString(R.string.policy_title_desc), String.valueOf(orderSize));
    getTvTitleDesc().setText(title);
    // The adapter is cleared before refilling so that repeated refreshes do not append duplicates.
    orderListAdapter.clear();
    orderListAdapter.addAll(mOrder);
  }

  @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
  public void onClick(View view) {
    // From the empty panel a logged-out user is sent to login and a logged-in user reloads; the
    // error panel always reloads.
    switch (view.getId()) {
      case R.id.layout_empty_message:
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
          AppManagerHelper.INSTANCE.reLoginFht();
        } else {
          refreshList();
        }
        break;
      case R.id.layout_error_message:
        refreshList();
        break;
    }
  }
}
