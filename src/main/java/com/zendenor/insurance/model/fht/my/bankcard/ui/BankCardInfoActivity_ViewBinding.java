/*
 * Connects a BankCardInfoActivity to its layout. The constructor finds eleven views, stores them
 * in the activity's fields, and routes clicks on the change button to the no-argument
 * onViewClicked(). unbind() clears those fields and the button's listener, and throws if called a
 * second time.
 */
package com.zendenor.insurance.model.fht.my.bankcard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BankCardInfoActivity_ViewBinding implements Unbinder {
  private BankCardInfoActivity target;

  private View btnChangeView;

  @UiThread
  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    // Uses the window's decor view as search root, so setContentView must have run first, as
    // BankCardInfoActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
    target.tvBankCardState = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_state, "field 'tvBankCardState'", TextView.class);
    target.ivBankCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_logo, "field 'ivBankCardLogo'", ImageView.class);
    target.tvBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'tvBankCardName'", TextView.class);
    target.aviBtnLoading = Utils.findRequiredViewAsType(source, R.id.avi_btn_loading, "field 'aviBtnLoading'", AVLoadingIndicatorView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBankCardBank = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_bank, "field 'tvBankCardBank'", TextView.class);
    target.tvBankCardTime = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_time, "field 'tvBankCardTime'", TextView.class);
    // The button is fetched once as a plain View to attach the listener and keep it for unbind(),
    // then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been handled,
    // so a rapid double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // Clearing target first makes any later unbind() fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCardType = null;
    target.tvBankCardState = null;
    target.ivBankCardLogo = null;
    target.tvBankCardName = null;
    target.aviBtnLoading = null;
    target.tvCardNumber = null;
    target.tvName = null;
    target.tvBankCardBank = null;
    target.tvBankCardTime = null;
    target.btnChange = null;
    target.progress = null;

    // Detaching the listener drops its reference to the activity, held through the final target
    // captured in the constructor.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
