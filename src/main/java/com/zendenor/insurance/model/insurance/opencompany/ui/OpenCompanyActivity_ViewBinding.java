/*
 * Attaches this activity's view fields and click handling. The constructor finds each required
 * view under the root view, assigns it to the matching field and gives each clickable view a
 * debouncing listener that forwards to the activity's onClick. unbind undoes all of this. The
 * three private View fields keep the clickable views so their listeners can be removed later. A
 * required view that is missing makes the lookup throw, with the quoted description in the
 * message.
 */
package com.zendenor.insurance.model.insurance.opencompany.ui;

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

public class OpenCompanyActivity_ViewBinding implements Unbinder {
  private OpenCompanyActivity target;

  private View view2131689740;

  private View view2131690154;

  private View view2131690153;

  @UiThread
  public OpenCompanyActivity_ViewBinding(OpenCompanyActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCompanyActivity_ViewBinding(final OpenCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", BaseRefreshRecyclerView.class);
    // Lookup and cast are done in separate steps so the raw View can be stored for detaching the
    // listener later, and also cast for the typed field.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131689740 = view;
    // The debouncing listener ignores a repeat click that arrives before its re-enable is posted.
    // A quick double tap therefore cannot call finish or resend the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    view2131690153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
  }

  /**
   * Can run only once per binding. Fields and listeners are cleared so the views no longer reach
   * the activity through these anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpenCompanyActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws
    // IllegalStateException instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDesc = null;
    target.rvCompany = null;
    target.btnCancel = null;
    target.layoutErrorMessage = null;
    target.layoutEmptyMessage = null;
    target.tvDataEmpty = null;

    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
  }
}
