/*
 * Connects InsuranceCarSmallActivity's thirteen annotated fields to views by id under a root view.
 * Clicks from four views go to the activity's onViewClicked: the registration-date field, the
 * transfer-date field, the submit button and the fab_top view. Each clickable view is kept in its
 * own field, so unbind() can detach its listener after clearing the activity's fields.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class InsuranceCarSmallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a null value marks the bindings as released.
   */
  private InsuranceCarSmallActivity target;

  /**
   * The registration-date view, kept so its click listener can be removed later.
   */
  private View view2131689823;

  /**
   * The transfer-date view, kept for listener removal.
   */
  private View view2131689833;

  /**
   * The fab_top view. The activity has no field for it; it is only clickable.
   */
  private View view2131689675;

  /**
   * The submit button view, kept for listener removal.
   */
  private View view2131689674;

  @UiThread
  public InsuranceCarSmallActivity_ViewBinding(InsuranceCarSmallActivity target) {
    // The decor view root lets lookups reach every view in the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCarSmallActivity_ViewBinding(final InsuranceCarSmallActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately when the id is missing or the type does not match.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.et_car_plate, "field 'etCarPlate'", MaterialEditText.class);
    target.etCarBrandModel = Utils.findRequiredViewAsType(source, R.id.et_car_brand_model, "field 'etCarBrandModel'", MaterialEditText.class);
    target.etCarFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_car_frame_number, "field 'etCarFrameNumber'", MaterialEditText.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", MaterialEditText.class);
    // One lookup serves both the field assignment and the click wiring for views that are bound
    // and clickable.
    view = Utils.findRequiredView(source, R.id.et_registration_date, "field 'etRegistrationDate' and method 'onViewClicked'");
    target.etRegistrationDate = Utils.castView(view, R.id.et_registration_date, "field 'etRegistrationDate'", MaterialEditText.class);
    view2131689823 = view;
    // Repeat clicks in quick succession are suppressed before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swcTransfer = Utils.findRequiredViewAsType(source, R.id.swc_transfer, "field 'swcTransfer'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.et_transfer_date, "field 'etTransferDate' and method 'onViewClicked'");
    target.etTransferDate = Utils.castView(view, R.id.et_transfer_date, "field 'etTransferDate'", MaterialEditText.class);
    view2131689833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expandable layout is only bound here and gets no listener; any show or hide behaviour is
    // left to the activity.
    target.expandableTransfer = Utils.findRequiredViewAsType(source, R.id.expandable_transfer, "field 'expandableTransfer'", ExpandableLinearLayout.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", MaterialEditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.et_id_card_no, "field 'etIdCardNo'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, so there is no target assignment and no matching null in unbind().
    view = Utils.findRequiredView(source, R.id.fab_top, "method 'onViewClicked'");
    view2131689675 = view;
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
    InsuranceCarSmallActivity target = this.target;
    // A repeated unbind() throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCarPlate = null;
    target.etCarBrandModel = null;
    target.etCarFrameNumber = null;
    target.etEngineNumber = null;
    target.etRegistrationDate = null;
    target.swcTransfer = null;
    target.etTransferDate = null;
    target.expandableTransfer = null;
    target.etFullName = null;
    target.etIdCardNo = null;
    target.progress = null;
    target.btnSubmit = null;

    // All four clickable views drop their listeners, so none of them still refers to the activity
    // afterwards.
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689833.setOnClickListener(null);
    view2131689833 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
  }
}
