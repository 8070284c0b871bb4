/*
 * Looks up five required views in the fragment's layout, stores them in WithDrawFragment fields
 * and routes clicks on the withdraw button to onViewClicked. A missing id or wrong view type makes
 * the constructor throw. unbind may run only once: it clears the fragment's fields, which the
 * fragment's callbacks check to detect a destroyed view, and it detaches the single click
 * listener.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.wang.avi.AVLoadingIndicatorView;

public class WithDrawFragment_ViewBinding implements Unbinder {
  private WithDrawFragment target;

  /**
   * Kept only so unbind can remove the listener set on the withdraw button.
   */
  private View viewBtnWithdraw;

  @UiThread
  public WithDrawFragment_ViewBinding(final WithDrawFragment target, View source) {
    this.target = target;

    View view;
    target.commissionLoading = Utils.findRequiredViewAsType(source, R.id.commission_loading, "field 'commissionLoading'", AVLoadingIndicatorView.class);
    target.tvCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'tvCommissionMoney'", TextView.class);
    target.tvStatusMsg = Utils.findRequiredViewAsType(source, R.id.tv_status_msg, "field 'tvStatusMsg'", TextView.class);
    target.aviBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.avi_btn_withdraw, "field 'aviBtnWithdraw'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    viewBtnWithdraw = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap sends one withdraw request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commissionLoading = null;
    target.tvCommissionMoney = null;
    target.tvStatusMsg = null;
    target.aviBtnWithdraw = null;
    target.btnWithdraw = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // fragment reachable through the button.
    viewBtnWithdraw.setOnClickListener(null);
    viewBtnWithdraw = null;
  }
}
