/*
 * Connects AddressManagerActivity's annotated fields to the views in its layout and sends clicks
 * on the area field, the add button and the consignee icon to the activity's onClick. unbind
 * reverses all of this.
 */
package com.zendenor.insurance.model.insurance.delivery.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that to detect a second call.
   */
  private AddressManagerActivity target;

  /**
   * Click-bound views are kept here so unbind can remove their listeners.
   */
  private View etAreaView;

  private View btnAddView;

  private View ivConsigneeView;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // layout changes fail fast at bind time.
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onClick'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", MaterialEditText.class);
    etAreaView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so a double tap cannot open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The consignee icon has no field in the activity and is only looked up to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_consignee, "method 'onClick'");
    ivConsigneeView = view;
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
    AddressManagerActivity target = this.target;
    // A second call throws, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping views after unbinding.
    target.etConsignee = null;
    target.etPhone = null;
    target.etArea = null;
    target.etAddress = null;
    target.progress = null;
    target.cbSetDefault = null;
    target.btnAdd = null;

    etAreaView.setOnClickListener(null);
    etAreaView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivConsigneeView.setOnClickListener(null);
    ivConsigneeView = null;
  }
}
