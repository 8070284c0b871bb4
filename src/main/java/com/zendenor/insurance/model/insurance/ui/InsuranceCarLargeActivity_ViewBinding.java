/*
 * Connects InsuranceCarLargeActivity's annotated fields to the views with matching ids under a
 * root view. It routes clicks on the registration-date field and the submit button to the
 * activity's onViewClicked. The binding keeps the target and the two clickable views, so unbind()
 * can null the fields and detach the listeners in one pass.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class InsuranceCarLargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null here means the bindings are already gone.
   */
  private InsuranceCarLargeActivity target;

  /**
   * The registration-date view, kept only so unbind() can remove its click listener.
   */
  private View view2131689823;

  /**
   * The submit button view, kept for the same listener removal in unbind().
   */
  private View view2131689674;

  @UiThread
  public InsuranceCarLargeActivity_ViewBinding(InsuranceCarLargeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceCarLargeActivity_ViewBinding(final InsuranceCarLargeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is absent or the view has another type, instead of
    // leaving the field null.
    target.etCarBrandModel = Utils.findRequiredViewAsType(source, R.id.et_car_brand_model, "field 'etCarBrandModel'", MaterialEditText.class);
    target.etCarFrameNumber = Utils.findRequiredViewAsType(source, R.id.et_car_frame_number, "field 'etCarFrameNumber'", MaterialEditText.class);
    target.etEngineNumber = Utils.findRequiredViewAsType(source, R.id.et_engine_number, "field 'etEngineNumber'", MaterialEditText.class);
    // Looked up once and used for both the field and the click listener, since this view is both
    // bound and clickable.
    view = Utils.findRequiredView(source, R.id.et_registration_date, "field 'etRegistrationDate' and method 'onViewClicked'");
    target.etRegistrationDate = Utils.castView(view, R.id.et_registration_date, "field 'etRegistrationDate'", MaterialEditText.class);
    view2131689823 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.acsCarLargerVehicleTypes = Utils.findRequiredViewAsType(source, R.id.acs_car_larger_vehicle_types, "field 'acsCarLargerVehicleTypes'", AppCompatSpinner.class);
    target.acsCarNatureOfUse = Utils.findRequiredViewAsType(source, R.id.acs_car_nature_of_use, "field 'acsCarNatureOfUse'", AppCompatSpinner.class);
    target.acsCarDrivingArea = Utils.findRequiredViewAsType(source, R.id.acs_car_driving_area, "field 'acsCarDrivingArea'", AppCompatSpinner.class);
    target.acsCarColor = Utils.findRequiredViewAsType(source, R.id.acs_car_color, "field 'acsCarColor'", AppCompatSpinner.class);
    target.acsNumberPlateBackground = Utils.findRequiredViewAsType(source, R.id.acs_number_plate_background, "field 'acsNumberPlateBackground'", AppCompatSpinner.class);
    target.acsDrivingLicenseVehicleType = Utils.findRequiredViewAsType(source, R.id.acs_driving_license_vehicle_type, "field 'acsDrivingLicenseVehicleType'", AppCompatSpinner.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceCarLargeActivity target = this.target;
    // A second unbind() throws instead of running silently, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarBrandModel = null;
    target.etCarFrameNumber = null;
    target.etEngineNumber = null;
    target.etRegistrationDate = null;
    target.acsCarLargerVehicleTypes = null;
    target.acsCarNatureOfUse = null;
    target.acsCarDrivingArea = null;
    target.acsCarColor = null;
    target.acsNumberPlateBackground = null;
    target.acsDrivingLicenseVehicleType = null;
    target.progress = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131689823.setOnClickListener(null);
    view2131689823 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
  }
}
