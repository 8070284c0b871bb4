/*
 * Binds ProgramMyActivity's views into the activity's fields and routes clicks on four of them to
 * its onViewClicked handler. The constructor searches under the source view for each id, and a
 * missing id or a view of the wrong type raises an exception naming the field. The four clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind then nulls
 * every bound field, and it may run only once per binding.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class ProgramMyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, which unbind checks to reject a
   * second call.
   */
  private ProgramMyActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; they are not exposed to
   * the activity.
   */
  private View view2131689915;

  private View view2131689689;

  private View view2131689900;

  private View view2131689906;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public ProgramMyActivity_ViewBinding(ProgramMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramMyActivity_ViewBinding(final ProgramMyActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because the same View is needed both for the typed field
    // and for attaching the listener.
    View view;
    target.acsBusinessSelect = Utils.findRequiredViewAsType(source, R.id.acs_business_select, "field 'acsBusinessSelect'", AppCompatSpinner.class);
    target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    // Looked up first as a plain View and then cast, because this button is both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", Button.class);
    view2131689915 = view;
    // The debouncing listener drops a rapid second tap, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivLastCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_last_company_logo, "field 'ivLastCompanyLogo'", ImageView.class);
    target.tvLastCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_last_company_name, "field 'tvLastCompanyName'", TextView.class);
    target.layoutLastCompany = Utils.findRequiredViewAsType(source, R.id.layout_last_company, "field 'layoutLastCompany'", LinearLayout.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
    // This layout and the business date layout only take clicks and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException, because target is nulled on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProgramMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so a failure further down still leaves the binding marked
    // as released.
    this.target = null;

    // After this, any access by the activity to these fields gets null, so it must not touch them
    // once unbound.
    target.acsBusinessSelect = null;
    target.acsInsureSelect = null;
    target.loading = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompulsoryDate = null;
    target.expandableCompulsory = null;
    target.tvBusinessDate = null;
    target.rvBusiness = null;
    target.btnRestore = null;
    target.ivLastCompanyLogo = null;
    target.tvLastCompanyName = null;
    target.layoutLastCompany = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.layoutCompany = null;
    target.progress = null;
    target.btnOk = null;
    target.layoutBtnBottom = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    view2131689915.setOnClickListener(null);
    view2131689915 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
  }
}
