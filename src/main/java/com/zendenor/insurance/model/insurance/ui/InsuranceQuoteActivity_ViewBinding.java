/*
 * Binds InsuranceQuoteActivity's view fields and click handlers from a view tree, and later
 * releases them. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the activity. It then attaches debouncing click listeners to five views, all
 * forwarding to the activity's onViewClicked, and keeps those five views in its own fields so
 * unbind can detach them. unbind must run at most once after construction: it clears the target,
 * nulls every bound field and removes the listeners, and a second call throws.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class InsuranceQuoteActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private InsuranceQuoteActivity target;

  /**
   * Views that got click listeners, kept only so unbind can remove them: btn_ok goes to
   * view2131689689, layout_compulsory to view2131689897, iv_arrow to view2131689878,
   * btn_insurance_agreement to view2131689687 and btn_share to view2131689688.
   */
  private View view2131689689;

  private View view2131689897;

  private View view2131689878;

  private View view2131689687;

  private View view2131689688;

  @UiThread
  public InsuranceQuoteActivity_ViewBinding(InsuranceQuoteActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceQuoteActivity_ViewBinding(final InsuranceQuoteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException if the id is absent under source, and
    // the description string names the field in that message.
    target.layoutEmptyMessage = Utils.findRequiredViewAsType(source, R.id.layout_empty_message, "field 'layoutEmptyMessage'", LinearLayout.class);
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvMissionBrokerFee = Utils.findRequiredViewAsType(source, R.id.tv_missionBroker_fee, "field 'tvMissionBrokerFee'", TextView.class);
    target.tvVehicleScoring = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_scoring, "field 'tvVehicleScoring'", TextView.class);
    target.tvPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_total_unit, "field 'tvPriceTotalUnit'", TextView.class);
    target.tvCompulsoryPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total, "field 'tvCompulsoryPriceTotal'", TextView.class);
    target.tvCompulsoryPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total_unit, "field 'tvCompulsoryPriceTotalUnit'", TextView.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.tvCompulsoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price, "field 'tvCompulsoryPrice'", TextView.class);
    target.tvVesselTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_price, "field 'tvVesselTaxPrice'", TextView.class);
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total, "field 'tvBusinessPriceTotal'", TextView.class);
    target.tvBusinessPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total_unit, "field 'tvBusinessPriceTotalUnit'", TextView.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    // btn_ok is both a field and a click target, so it is found once as a plain View, kept for
    // unbind, and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131689689 = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity can only
    // tell the five click targets apart by that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.cbInsuranceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_insurance_agreement, "field 'cbInsuranceAgreement'", CheckBox.class);
    target.layoutMissionBrokerFee = Utils.findRequiredViewAsType(source, R.id.layout_missionBroker_fee, "field 'layoutMissionBrokerFee'", LinearLayout.class);
    target.tvCompbillcor = Utils.findRequiredViewAsType(source, R.id.tv_compbillcor, "field 'tvCompbillcor'", TextView.class);
    target.layoutCompbillcor = Utils.findRequiredViewAsType(source, R.id.layout_compbillcor, "field 'layoutCompbillcor'", LinearLayout.class);
    target.layoutVehicleScoring = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_scoring, "field 'layoutVehicleScoring'", LinearLayout.class);
    // layout_compulsory, iv_arrow, btn_insurance_agreement and btn_share only get click handlers;
    // none of them is stored on the activity.
    view = Utils.findRequiredView(source, R.id.layout_compulsory, "method 'onViewClicked'");
    view2131689897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insurance_agreement, "method 'onViewClicked'");
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131689688 = view;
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
    // Copying target into a local and nulling the field before any other work makes a second
    // unbind throw instead of clearing everything twice.
    InsuranceQuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views, and reading any
    // of these fields yields null.
    target.layoutEmptyMessage = null;
    target.rvBusiness = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvPriceTotal = null;
    target.tvMissionBrokerFee = null;
    target.tvVehicleScoring = null;
    target.tvPriceTotalUnit = null;
    target.tvCompulsoryPriceTotal = null;
    target.tvCompulsoryPriceTotalUnit = null;
    target.tvCompulsoryDate = null;
    target.tvCompulsoryPrice = null;
    target.tvVesselTaxPrice = null;
    target.expandableCompulsory = null;
    target.tvBusinessPriceTotal = null;
    target.tvBusinessPriceTotalUnit = null;
    target.tvBusinessDate = null;
    target.btnOk = null;
    target.loading = null;
    target.cbInsuranceAgreement = null;
    target.layoutMissionBrokerFee = null;
    target.tvCompbillcor = null;
    target.layoutCompbillcor = null;
    target.layoutVehicleScoring = null;

    // Each anonymous listener captures the activity, so leaving the listeners on the views would
    // keep the activity reachable from the view tree after unbind.
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
  }
}
