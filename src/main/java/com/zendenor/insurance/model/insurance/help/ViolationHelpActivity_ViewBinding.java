/*
 * Wires the violation help screen's close icon to the activity's no-argument onClick and removes
 * that listener on unbind, which may run only once.
 */
package com.zendenor.insurance.model.insurance.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

public class ViolationHelpActivity_ViewBinding implements Unbinder {
  private ViolationHelpActivity target;

  private View view2131690073;

  @UiThread
  public ViolationHelpActivity_ViewBinding(ViolationHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViolationHelpActivity_ViewBinding(final ViolationHelpActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the layout has no close icon, instead of leaving
    // the click unwired.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131690073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the anonymous object that holds the activity, so the view no
    // longer keeps the activity reachable.
    view2131690073.setOnClickListener(null);
    view2131690073 = null;
  }
}
