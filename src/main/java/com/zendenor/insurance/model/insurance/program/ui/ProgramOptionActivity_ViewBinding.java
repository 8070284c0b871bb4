/*
 * Binds ProgramOptionActivity's views into its fields, and routes clicks on the cancel and edit
 * buttons to its onClick method. Any required view that is missing or of the wrong type makes the
 * constructor throw. unbind nulls every field and detaches both listeners, and a second call
 * throws.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class ProgramOptionActivity_ViewBinding implements Unbinder {
  private ProgramOptionActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two buttons.
   */
  private View view2131689740;

  private View view2131689927;

  @UiThread
  public ProgramOptionActivity_ViewBinding(ProgramOptionActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramOptionActivity_ViewBinding(final ProgramOptionActivity target, View source) {
    this.target = target;

    View view;
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", BaseRefreshRecyclerView.class);
    // Both buttons are bound as fields and as click sources, with the debouncing listener dropping
    // rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain lookups with no listener, so unbind only nulls them.
    target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_program_name, "field 'tvProgramName'", TextView.class);
    target.cbDeductible = Utils.findRequiredViewAsType(source, R.id.cb_deductible, "field 'cbDeductible'", CheckBox.class);
    target.layoutDeductible = Utils.findRequiredViewAsType(source, R.id.layout_deductible, "field 'layoutDeductible'", RelativeLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramOptionActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOption = null;
    target.btnCancel = null;
    target.btnEdit = null;
    target.tvProgramName = null;
    target.cbDeductible = null;
    target.layoutDeductible = null;
    target.layoutErrorMessage = null;
    target.layoutEmptyMessage = null;

    // The listeners capture the activity, so detaching them lets the buttons stop referencing it.
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
  }
}
