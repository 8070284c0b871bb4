/*
 * Connects DeliveryAddressEditActivity to its layout. It looks up each required view by id, casts
 * it to the field's type and assigns it, and routes clicks on the area field, submit button and
 * contact icon to the activity's onClick through debouncing listeners. The three clickable views
 * are kept so that unbind can detach their listeners and clear every bound field.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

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

public class DeliveryAddressEditActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private DeliveryAddressEditActivity target;

    private View etAreaView;
    private View btnAddView;
    private View ivConsigneeView;

    @UiThread
    public DeliveryAddressEditActivity_ViewBinding(DeliveryAddressEditActivity target) {
        // Binding to an activity searches its whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryAddressEditActivity_ViewBinding(final DeliveryAddressEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", MaterialEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MaterialEditText.class);
        // A view bound both as a field and as a click target is found once and then cast, so the
        // same view gets the listener.
        view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onClick'");
        target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", MaterialEditText.class);
        etAreaView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so quick double taps do not
        // reach onClick twice.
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
        view = Utils.findRequiredView(source, R.id.iv_consignee, "method 'onClick'");
        ivConsigneeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the target first, then the fields and listeners, so the binding no longer holds the
     * activity or its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeliveryAddressEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
