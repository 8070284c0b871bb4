/*
 * Connects InsuranceTransferActivity to its layout: each annotated field is found in the given
 * root view, checked against its expected type and stored on the activity. Four clickable views
 * get debouncing listeners that all call onViewClicked, which then switches on the view id.
 * ButterKnife.bind in onCreate creates this object with the window's decor view as the root.
 * unbind undoes the work by clearing the fields, detaching the listeners and dropping the target,
 * so a second call throws.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class InsuranceTransferActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which is how a repeated unbind is detected.
     */
    private InsuranceTransferActivity target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners; in order of
     * assignment they are tv_address_edit, btn_pay, iv_arrow and rl_insurance_address_info.
     */
    private View view2131689877;
    private View view2131689684;
    private View view2131689878;
    private View view2131689875;

    @UiThread
    public InsuranceTransferActivity_ViewBinding(InsuranceTransferActivity target) {
        // The decor view as root lets the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsuranceTransferActivity_ViewBinding(final InsuranceTransferActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description text names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'tvAddressEdit' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it.
        target.tvAddressEdit = Utils.castView(view, R.id.tv_address_edit, "field 'tvAddressEdit'", TextView.class);
        view2131689877 = view;
        // A debouncing listener drops a click that comes right after an accepted one, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views bound without a listener are only looked up, cast and stored.
        target.tvAddressPerson = Utils.findRequiredViewAsType(source, R.id.tv_address_person, "field 'tvAddressPerson'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
        target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
        target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
        target.expandableInsuranceAddress = Utils.findRequiredViewAsType(source, R.id.expandable_insurance_address, "field 'expandableInsuranceAddress'", ExpandableLinearLayout.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.tvCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_car_engine, "field 'tvCarEngine'", TextView.class);
        target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
        target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
        target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", Button.class);
        // The pay button follows the same pattern, and its clicks reach the same handler as the
        // others.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        view2131689684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.tvInsurancePersonal = Utils.findRequiredViewAsType(source, R.id.tv_insurance_personal, "field 'tvInsurancePersonal'", TextView.class);
        target.tvInsurancePersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_insurance_personal_phone, "field 'tvInsurancePersonalPhone'", TextView.class);
        target.tvInsurancePersonalArea = Utils.findRequiredViewAsType(source, R.id.tv_insurance_personal_area, "field 'tvInsurancePersonalArea'", TextView.class);
        target.layoutMissionBrokerFee = Utils.findRequiredViewAsType(source, R.id.layout_missionBroker_fee, "field 'layoutMissionBrokerFee'", LinearLayout.class);
        target.tvCompbillcor = Utils.findRequiredViewAsType(source, R.id.tv_compbillcor, "field 'tvCompbillcor'", TextView.class);
        target.layoutCompbillcor = Utils.findRequiredViewAsType(source, R.id.layout_compbillcor, "field 'layoutCompbillcor'", LinearLayout.class);
        target.layoutVehicleScoring = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_scoring, "field 'layoutVehicleScoring'", LinearLayout.class);
        target.tvMissionBrokerFee = Utils.findRequiredViewAsType(source, R.id.tv_missionBroker_fee, "field 'tvMissionBrokerFee'", TextView.class);
        target.tvVehicleScoring = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_scoring, "field 'tvVehicleScoring'", TextView.class);
        // iv_arrow has no field on the activity; the view is kept only for its listener.
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
        view2131689878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The address row likewise exists only as a click target.
        view = Utils.findRequiredView(source, R.id.rl_insurance_address_info, "method 'onViewClicked'");
        view2131689875 = view;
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
        InsuranceTransferActivity target = this.target;
        // Guards against a second unbind, when the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the binding no longer refers to the
        // activity.
        this.target = null;

        // Nulling every bound field leaves the activity without references to its old views.
        target.tvAddressEdit = null;
        target.tvAddressPerson = null;
        target.tvAddressPhone = null;
        target.tvAddressArea = null;
        target.tvAddressDesc = null;
        target.expandableInsuranceAddress = null;
        target.tvCarNumber = null;
        target.tvCarBrand = null;
        target.tvCarEngine = null;
        target.tvCarVin = null;
        target.tvRegisterDate = null;
        target.btnPrice = null;
        target.btnPay = null;
        target.loading = null;
        target.tvInsurancePersonal = null;
        target.tvInsurancePersonalPhone = null;
        target.tvInsurancePersonalArea = null;
        target.layoutMissionBrokerFee = null;
        target.tvCompbillcor = null;
        target.layoutCompbillcor = null;
        target.layoutVehicleScoring = null;
        target.tvMissionBrokerFee = null;
        target.tvVehicleScoring = null;

        // Each listener holds the target, so detaching it lets the activity be released.
        view2131689877.setOnClickListener(null);
        view2131689877 = null;
        view2131689684.setOnClickListener(null);
        view2131689684 = null;
        view2131689878.setOnClickListener(null);
        view2131689878 = null;
        view2131689875.setOnClickListener(null);
        view2131689875 = null;
    }
}
