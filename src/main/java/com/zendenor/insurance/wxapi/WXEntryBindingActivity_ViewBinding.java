/*
 * Binds a WXEntryBindingActivity's views to its fields and sends clicks on its two buttons to its
 * onViewClicked method; unbind reverses this. The binding keeps the target and both clicked views
 * so that unbind can clear the fields and detach the listeners, and unbind may run only once.
 */
package com.zendenor.insurance.wxapi;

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

public class WXEntryBindingActivity_ViewBinding implements Unbinder {
  private WXEntryBindingActivity target;

  private View btnGetSmsCodeView;
  private View btnBindingView;

  @UiThread
  public WXEntryBindingActivity_ViewBinding(WXEntryBindingActivity target) {
    // The window's decor view is the root, so the ids are searched for across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryBindingActivity_ViewBinding(final WXEntryBindingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text only
    // names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
    btnGetSmsCodeView = view;
    // Both buttons call the same onViewClicked, so that method must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onViewClicked'");
    target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
    btnBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryBindingActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.progress = null;
    target.btnGetSmsCode = null;
    target.btnBinding = null;

    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;
    btnBindingView.setOnClickListener(null);
    btnBindingView = null;
  }
}
