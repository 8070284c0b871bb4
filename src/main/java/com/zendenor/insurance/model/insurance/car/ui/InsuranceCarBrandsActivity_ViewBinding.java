/*
 * Finds the car list, empty-message and error-message views by id under a root view and assigns
 * them to the activity's fields. Clicks on the error layout, the search button and the submit
 * button all go to the activity's single onClick handler, through debouncing listeners. The three
 * clicked views are kept in fields so unbind can detach their listeners. unbind may run only once:
 * it clears the target, and a second call throws.
 */
package com.zendenor.insurance.model.insurance.car.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;

public class InsuranceCarBrandsActivity_ViewBinding implements Unbinder {
  private InsuranceCarBrandsActivity target;

  private View view2131690154;

  private View view2131690220;

  private View view2131689674;

  @UiThread
  public InsuranceCarBrandsActivity_ViewBinding(InsuranceCarBrandsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCarBrandsActivity_ViewBinding(final InsuranceCarBrandsActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rvCarList'", BaseRefreshRecyclerView.class);
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    // The error layout is both a field and a click target, so it is looked up once as a plain View
    // and then cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_error_message, "field 'layoutErrorMessage' and method 'onClick'");
    target.layoutErrorMessage = Utils.castView(view, R.id.layout_error_message, "field 'layoutErrorMessage'", LinearLayout.class);
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    view2131690220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCarBrandsActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarList = null;
    target.layoutEmptyMessage = null;
    target.layoutErrorMessage = null;

    // Clearing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
    view2131690220.setOnClickListener(null);
    view2131690220 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
  }
}
