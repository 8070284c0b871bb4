/*
 * Binds the fragment's views by id into its fields and attaches click listeners that forward to
 * the fragment's onClick, then undoes all of it in unbind. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing or the view has the wrong type, and use the
 * quoted field description in the message. The five clickable views are also kept here so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class StoreInsuranceCustomFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private StoreInsuranceCustomFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View layoutEmptyMessageView;
  private View layoutErrorMessageView;
  private View etBeginDateView;
  private View etEndDateView;
  private View btnQueryView;

  /**
   * Must run on the UI thread; every lookup is required, so a layout lacking any of these ids
   * fails at bind time.
   */
  @UiThread
  public StoreInsuranceCustomFragment_ViewBinding(final StoreInsuranceCustomFragment target, View source) {
    this.target = target;

    View view;
    target.rvRescue = Utils.findRequiredViewAsType(source, R.id.rv_rescue, "field 'rvRescue'", BaseRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_empty_message, "field 'layoutEmptyMessage' and method 'onClick'");
    target.layoutEmptyMessage = Utils.castView(view, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    layoutEmptyMessageView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    layoutErrorMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_complete_count, "field 'tvCompleteCount'", TextView.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'layoutCount'", LinearLayout.class);
    target.tvDataEmpty = Utils.findRequiredViewAsType(source, R.id.tv_data_empty, "field 'tvDataEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_begin_date, "field 'etBeginDate' and method 'onClick'");
    target.etBeginDate = Utils.castView(view, R.id.et_begin_date, "field 'etBeginDate'", EditText.class);
    etBeginDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_date, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = Utils.castView(view, R.id.et_end_date, "field 'etEndDate'", EditText.class);
    etEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreInsuranceCustomFragment target = this.target;
    // A second call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's task callbacks detect a destroyed view by checking
    // rvRescue.
    target.rvRescue = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;
    target.tvCompleteCount = null;
    target.layoutCount = null;
    target.tvDataEmpty = null;
    target.etBeginDate = null;
    target.etEndDate = null;
    target.btnQuery = null;
    target.ivFail = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call into the fragment.
    layoutEmptyMessageView.setOnClickListener(null);
    layoutEmptyMessageView = null;
    layoutErrorMessageView.setOnClickListener(null);
    layoutErrorMessageView = null;
    etBeginDateView.setOnClickListener(null);
    etBeginDateView = null;
    etEndDateView.setOnClickListener(null);
    etEndDateView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
  }
}
