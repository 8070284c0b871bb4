/*
 * Binds OrderInfoProgramEditActivity's view fields to views in its layout and sends clicks on four
 * views to the activity's onViewClicked. The constructor finds each view by resource id, casts it
 * to the field's type and stores it on the activity. For each clickable view it also adds a
 * debouncing listener that passes on the clicked view, so the activity must branch on that view's
 * id. The binding keeps the activity and the four clickable views until unbind nulls every field
 * it set and removes each listener; a second unbind throws.
 */
package com.zendenor.insurance.model.insurance.order.ui;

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

public class OrderInfoProgramEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first so that any later unbind call
   * fails its check.
   */
  private OrderInfoProgramEditActivity target;

  /**
   * The four views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View restoreView;
  private View okView;
  /**
   * The activity has no field for either date layout, so these references are the only way unbind
   * can reach them.
   */
  private View compulsoryDateView;
  private View businessDateView;

  @UiThread
  public OrderInfoProgramEditActivity_ViewBinding(OrderInfoProgramEditActivity target) {
    // Searches the whole window's decor view, so this must run after the activity's content view
    // is set; otherwise a required lookup fails and construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoProgramEditActivity_ViewBinding(final OrderInfoProgramEditActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener, with or without a field on the activity.
    View view;
    // Each lookup throws IllegalStateException naming the quoted description when the id is
    // missing under source, and a view of the wrong type also throws; fields assigned before the
    // failure stay set on the activity.
    target.acsInsureSelect = Utils.findRequiredViewAsType(source, R.id.acs_insure_select, "field 'acsInsureSelect'", AppCompatSpinner.class);
    target.acsBusinessSelect = Utils.findRequiredViewAsType(source, R.id.acs_business_select, "field 'acsBusinessSelect'", AppCompatSpinner.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.layoutErrorMessage = Utils.findRequiredViewAsType(source, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    // Found as a plain View first, so the same reference can be cast for the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", Button.class);
    restoreView = view;
    // All four clickable views forward to the same onViewClicked, so the handler has to tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutBtnBottom = Utils.findRequiredViewAsType(source, R.id.layout_btn_bottom, "field 'layoutBtnBottom'", LinearLayout.class);
    // Only a listener is attached here; the activity keeps no field for this layout.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_date, "method 'onViewClicked'");
    compulsoryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_business_date, "method 'onViewClicked'");
    businessDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoProgramEditActivity target = this.target;
    // Reading into a local and nulling the field before any other step means a second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that reads
    // them after unbind gets a NullPointerException.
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

    // Each anonymous listener captures the activity, so removing it cuts the path from the view
    // back to the activity.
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
