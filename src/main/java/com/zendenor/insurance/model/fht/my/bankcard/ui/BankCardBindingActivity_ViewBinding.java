/*
 * Connects a BankCardBindingActivity to its layout. The constructor looks up two MaterialEditText
 * inputs, a loading indicator and a button, stores them in the activity's fields, and sends clicks
 * on three views to the activity's onViewClicked(View). The three clicked views are kept here so
 * unbind() can detach their listeners. unbind() must follow construction and may run only once.
 */
package com.zendenor.insurance.model.fht.my.bankcard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class BankCardBindingActivity_ViewBinding implements Unbinder {
  private BankCardBindingActivity target;

  private View btnBindingView;

  private View fabTopView;

  private View imgCoordinatorLayoutBgView;

  @UiThread
  public BankCardBindingActivity_ViewBinding(BankCardBindingActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardBindingActivity_ViewBinding(final BankCardBindingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or of another type, using the quoted text to
    // name the field.
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", MaterialEditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onViewClicked'");
    target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
    btnBindingView = view;
    // All three listeners pass the clicked view through, so onViewClicked(View) must tell the
    // button, the fab and the background image apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_top, "method 'onViewClicked'");
    fabTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_coordinator_layout_bg, "method 'onViewClicked'");
    imgCoordinatorLayoutBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardBindingActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind() fail here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardName = null;
    target.etCardNo = null;
    target.progress = null;
    target.btnBinding = null;

    btnBindingView.setOnClickListener(null);
    btnBindingView = null;
    fabTopView.setOnClickListener(null);
    fabTopView = null;
    imgCoordinatorLayoutBgView.setOnClickListener(null);
    imgCoordinatorLayoutBgView = null;
  }
}
