/*
 * Shows the user's withdrawable commission and a withdraw button, driven by network tasks whose
 * callbacks update the bound views. onResume starts the info request, which fills commission and
 * withDraw, and the status request, which shows or hides a status message. Pressing the button
 * sends the stored withDraw through sendWithDrawTask; a successful reply re-runs the info request
 * and, for result code 2, opens the returned address. The shared commission string links the
 * callbacks: the status callback hides the button unless the info callback has already stored a
 * nonzero amount. Every callback returns at once if the views are unbound, because unbind nulls
 * btnWithdraw and the other view fields.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.model.fht.my.commission.mgr.CommissionEvent;
import com.zendenor.insurance.model.fht.my.commission.mgr.SendWithDrawFlagshipStoreTask;
import com.zendenor.insurance.model.fht.my.commission.mgr.SendWithDrawStatusTask;
import com.zendenor.insurance.model.fht.my.commission.mgr.SendWithDrawTask;
import com.zendenor.insurance.model.fht.my.commission.mgr.WithDrawInfoTask;
import com.zendenor.insurance.model.fht.my.commission.vo.WithDraw;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawFragment extends BaseAppFragment {


  Unbinder unbinder;
  CommissionFragments activity;
  @BindView(R.id.tv_commission_money)
  TextView tvCommissionMoney;
  /**
   * The last successful info result; the button handler sends it as the withdraw request.
   */
  WithDraw withDraw;
  @BindView(R.id.tv_status_msg)
  TextView tvStatusMsg;
  @BindView(R.id.avi_btn_withdraw)
  AVLoadingIndicatorView aviBtnWithdraw;
  @BindView(R.id.btn_withdraw)
  Button btnWithdraw;
  /**
   * Text form of the withdrawable amount, reset to "0" when an info request starts and read by the
   * status callback.
   */
  String commission;
  @BindView(R.id.commission_loading)
  AVLoadingIndicatorView commissionLoading;

  BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

  private WithDrawInfoTask withDrawInfoTask = new WithDrawInfoTask() {

    @Override
    public void onStart() {
      super.onStart();
      showWithDrawInfoLoading(true);
      commission = "0";
    }

    @Override
    public void onSuccess(WithDraw result) {
      // A reply that arrives after onDestroyView finds the view fields nulled by unbind, so the
      // callback must not touch them.
      if (btnWithdraw == null) return;
      showWithDrawInfoLoading(false);
      // A nonzero result code or a missing result counts as failure: the button stays hidden and
      // the server's description is shown as an alert.
      if (getResCode() != 0 || result == null) {
        btnWithdraw.setVisibility(View.GONE);
        showMsg(getResDesc());
      } else {
        withDraw = result;
        commission = String.valueOf(result.getCommission());
        // An empty or "0.0" text means there is nothing to withdraw, so the amount shows as "0"
        // and the button is hidden; any other value shows the amount and the button.
        boolean noCommission = TextUtils.isEmpty(commission) || "0.0".equals(commission);
        if (noCommission) {
          tvCommissionMoney.setText("0");
          btnWithdraw.setVisibility(View.GONE);
        } else {
          btnWithdraw.setVisibility(View.VISIBLE);
          tvCommissionMoney.setText(withDraw.getCommission());
        }
      }
    }

    @Override
    public void onError(String error) {
      if (btnWithdraw == null) return;
      showWithDrawInfoLoading(false);
      btnWithdraw.setVisibility(View.GONE);
      showMsg(getString(R.string.commission_withdraw_error_hint));
    }
  };

  /**
   * Stores orderState in the fragment arguments under a fixed key so it survives the fragment
   * being recreated.
   */
  public static WithDrawFragment newInstance(String orderState) {
    WithDrawFragment fragment = new WithDrawFragment();
    Bundle args = new Bundle();
    args.putString("bundle_data_key_order_state", orderState);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onInitView() {
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_commission_withdraw;
  }

  @Override
  protected String getFragmentTitle() {
    return getString(R.string.commission_withdraw_title);
  }


  @Override
  public void onResume() {
    super.onResume();
    // Both requests run on every resume, so the amount and status refresh whenever the user
    // returns to this screen.
    withDrawInfoTask.execPostJson();// 可提现佣金
    sendWithDrawStatusTask.execPostJson();// 提现状态
  }

  @Override
  public void onAttach(Context context) {
    // The host activity must be a CommissionFragments or this cast fails; the stored reference is
    // the context for alerts, toasts and the package manager.
    activity = (CommissionFragments) getActivity();
    super.onAttach(context);
  }


  void showMsg(String msg) {
    // The alert is built on the host activity, so this must only be called while the fragment is
    // attached.
    Alerter.create(activity)
            .setTitle(getString(R.string.message_notification))
            .setText(msg)
            .setBackgroundColor(R.color.red)
            .show();
  }

  /**
   * While the amount loads, the button and its spinner are both hidden; when loading ends the
   * button is shown again, and callers hide it afterwards if needed.
   */
  private void showWithDrawInfoLoading(boolean state) {
    if (state) {
      commissionLoading.setVisibility(View.VISIBLE);
      aviBtnWithdraw.setVisibility(View.GONE);
      btnWithdraw.setVisibility(View.GONE);
    } else {
      commissionLoading.setVisibility(View.GONE);
      aviBtnWithdraw.setVisibility(View.GONE);
      btnWithdraw.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The spinner and the withdraw button take turns: exactly one of them is visible after this
   * call.
   */
  private void showSendWithDrawLoading(boolean state) {
    if (state) {
      aviBtnWithdraw.setVisibility(View.VISIBLE);
      btnWithdraw.setVisibility(View.GONE);
    } else {
      aviBtnWithdraw.setVisibility(View.GONE);
      btnWithdraw.setVisibility(View.VISIBLE);
    }
  }


  private SendWithDrawStatusTask sendWithDrawStatusTask = new SendWithDrawStatusTask() {

    @Override
    public void onSuccess(Boolean result) {
      if (btnWithdraw == null) return;
      showSendWithDrawLoading(false);
      // Checks both "0" and "0.0" because commission is "0" from onStart until the info reply
      // replaces it.
      if (TextUtils.isEmpty(commission) || "0".equals(commission) || "0.0".equals(commission)) {
        btnWithdraw.setVisibility(View.GONE);
      }
      // A true result shows the server's description as the status message; false hides it.
      if (result) {
        tvStatusMsg.setVisibility(View.VISIBLE);
        tvStatusMsg.setText(getResDesc());
      } else {
        tvStatusMsg.setVisibility(View.GONE);
      }
    }

    @Override
    public void onError(String error) {
      if (btnWithdraw == null) return;
      tvStatusMsg.setVisibility(View.GONE);
    }
  };


  private SendWithDrawTask sendWithDrawTask = new SendWithDrawTask() {

    @Override
    public void onStart() {
      super.onStart();
      showSendWithDrawLoading(true);
    }

    @Override
    public void onSuccess(String result) {
      if (btnWithdraw == null) return;
      // Without logged-in user info the send is treated as a failure and the amount is not
      // refreshed.
      if (FhtLoginHelper.INSTANCE.getFhtUserInfo() == null) {
        showSendWithDrawLoading(false);
        showMsg(getString(R.string.commission_withdraw_error_hint));
        return;
      }
      // The amount is refreshed after every reply that gets past the login check, since a
      // withdrawal may have changed it.
      withDrawInfoTask.execPostJson();// 可提现佣金

      // Result code 2 with a nonempty result means the result is an address to open; any other
      // reply is shown as a toast with the server's description.
      if (getResCode() == 2 && !TextUtils.isEmpty(result)) {
        showSendWithDrawLoading(false);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri url = Uri.parse(result);
        intent.setData(url);
        try {
          // If no installed app can handle the view intent, resolveActivity returns null and the
          // address opens in the in-app web view instead of the chooser.
          if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.resolveActivity(activity.getPackageManager());
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
          } else {
            UrlUtils.openWithWebViewActivity(Uri.parse(result), activity);
          }
        } catch (Exception e) {
          UrlUtils.openWithWebViewActivity(Uri.parse(result), activity);
        }

      } else {
        showSendWithDrawLoading(false);
        Toast.makeText(activity, getResDesc(),
                Toast.LENGTH_LONG).show();
      }
    }

    @Override
    public void onError(String error) {
      if (btnWithdraw == null) return;
      showSendWithDrawLoading(false);
      showMsg(getString(R.string.commission_withdraw_error_hint));
    }
  };


  /**
   * Its callbacks only end the send spinner and report the reply as a toast, or report an error as
   * an alert.
   */
  private SendWithDrawFlagshipStoreTask sendWithDrawFlagshipStoreTask = new SendWithDrawFlagshipStoreTask() {

    @Override
    public void onSuccess(Boolean result) {
      if (btnWithdraw == null) return;
      showSendWithDrawLoading(false);
      Toast.makeText(activity, getResDesc(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String error) {
      if (btnWithdraw == null) return;
      showSendWithDrawLoading(false);
      showMsg(getString(R.string.commission_withdraw_error_hint));
    }
  };

  /**
   * Runs on the main thread because the info callbacks change views; only the REFRESH_DATA action
   * triggers a reload.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshEvent(CommissionEvent event) {
    if (event != null && event.getAction() == CommissionEvent.Action.REFRESH_DATA) {
      withDrawInfoTask.execPostJson();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View contentView = super.onCreateView(inflater, container, savedInstanceState);

    // The binder is kept so onDestroyView can undo the binding.
    unbinder = ButterKnife.bind(this, contentView);
    return contentView;

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the view fields are null, which is what the btnWithdraw checks in every callback
    // rely on.
    unbinder.unbind();
  }

  @OnClick(R.id.btn_withdraw)
  public void onViewClicked() {
    // 提现
    sendWithDrawTask.setWithDraw(withDraw);
    sendWithDrawTask.execPostJson();
  }
}
