/*
 * Binds the delivery-address editing screen's views to fields of the activity and sends clicks on
 * the area field, the add button and the consignee icon to the activity's one onClick method.
 * unbind undoes all of this. The constructor must run after the activity's layout is set, because
 * each lookup is required and throws if the view is missing. unbind may run only once. The three
 * stored view fields exist only so that unbind can detach their listeners.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

public class DeliveryAddressUpdateActivity_ViewBinding implements Unbinder {
  private DeliveryAddressUpdateActivity target;

  private View view2131689755;

  private View view2131689757;

  private View view2131689753;

  @UiThread
  public DeliveryAddressUpdateActivity_ViewBinding(DeliveryAddressUpdateActivity target) {
    // The window's decor view is the root for every lookup, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressUpdateActivity_ViewBinding(final DeliveryAddressUpdateActivity target,
      View source) {
    this.target = target;

    View view;
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", MaterialEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
    // The area view is looked up once, then both cast into etArea and given a listener. The
    // description string names both uses, so an error for a missing view shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onClick'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", MaterialEditText.class);
    view2131689755 = view;
    // The debouncing listener collapses rapid repeated taps into one delivered click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the tapped view, so the activity must
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", MaterialEditText.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.cbSetDefault = Utils.findRequiredViewAsType(source, R.id.cb_set_default, "field 'cbSetDefault'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCb = Utils.findRequiredViewAsType(source, R.id.layout_cb, "field 'layoutCb'", LinearLayout.class);
    // The consignee icon gets a listener but no field, so only the stored view keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_consignee, "method 'onClick'");
    view2131689753 = view;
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
    DeliveryAddressUpdateActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etPhone = null;
    target.etArea = null;
    target.etAddress = null;
    target.progress = null;
    target.cbSetDefault = null;
    target.btnAdd = null;
    target.layoutCb = null;

    // Listeners are removed before the stored references are dropped. Each anonymous listener
    // holds the activity, so a view left attached would keep it reachable.
    view2131689755.setOnClickListener(null);
    view2131689755 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
  }
}
