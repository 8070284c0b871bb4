/*
 * Connects a ProgramEditActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It attaches a debouncing click listener to four views,
 * and all of them forward to the activity's single onViewClicked handler. Those four views are
 * also kept in this object so that unbind can detach their listeners later. unbind is meant to run
 * once after construction: it nulls the activity's view fields, removes the listeners, and throws
 * on a second call.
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

public class ProgramEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and the null value also marks the bindings as
   * already cleared.
   */
  private ProgramEditActivity target;

  /**
   * The four click views are held here only so unbind can remove their listeners. All four forward
   * to the same onViewClicked, which must tell them apart by the view's id.
   */
  private View restoreView;

  private View okView;

  private View compulsoryDateView;

  private View businessDateView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs, or the required lookups fail.
   */
  @UiThread
  public ProgramEditActivity_ViewBinding(ProgramEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramEditActivity_ViewBinding(final ProgramEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is not of the given class. The quoted
    // text names the field in that error.
    target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
    target.acsBusinessSelect = Utils.findRequiredViewAsType(source, R.id.acs_business_select, "field 'acsBusinessSelect'", AppCompatSpinner.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    // Looked up as a plain View first because this view serves both as a typed field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", Button.class);
    restoreView = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
    // This layout has no field on the activity and is bound only for its clicks.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
    compulsoryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
    businessDateView = view;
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
    ProgramEditActivity target = this.target;
    // Makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below, while the cleared field
    // already marks this binder as used.
    this.target = null;

    target.acsInsureSelect = null;
    target.acsBusinessSelect = null;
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

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    restoreView.setOnClickListener(null);
    restoreView = null;
    okView.setOnClickListener(null);
    okView = null;
    compulsoryDateView.setOnClickListener(null);
    compulsoryDateView = null;
    businessDateView.setOnClickListener(null);
    businessDateView = null;
  }
}
