/*
 * Wires ProgramOptionRepairActivity's annotated fields and its click handler to views found under
 * a root view. The constructor looks up each required view by id and casts it, failing with an
 * exception if a view is missing or of the wrong type. Both buttons get a debouncing listener that
 * forwards to onViewClicked. unbind() reverses this, clearing the activity's fields and the two
 * listeners, and may be called only once.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProgramOptionRepairActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); it is null afterwards, which is how a second unbind is detected.
   */
  private ProgramOptionRepairActivity target;

  /**
   * Kept so unbind() can remove the cancel button's listener.
   */
  private View view2131689740;

  /**
   * Kept so unbind() can remove the submit button's listener.
   */
  private View view2131689674;

  @UiThread
  public ProgramOptionRepairActivity_ViewBinding(ProgramOptionRepairActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramOptionRepairActivity_ViewBinding(final ProgramOptionRepairActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", BaseRefreshRecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etRepairDay = Utils.findRequiredViewAsType(source, R.id.et_repair_day, "field 'etRepairDay'", MaterialEditText.class);
    target.etRepairMoney = Utils.findRequiredViewAsType(source, R.id.et_repair_money, "field 'etRepairMoney'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131689740 = view;
    // A debouncing listener ignores repeated clicks arriving in quick succession, so a double tap
    // on submit does not run next() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramOptionRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOption = null;
    target.tvName = null;
    target.etRepairDay = null;
    target.etRepairMoney = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.layoutEdit = null;

    // Listeners are cleared through the stored views because the activity's button fields are
    // already null at this point.
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
  }
}
