/*
 * Binds the order-detail screen's views to fields of OrderInfoActivity and sends clicks on seven
 * views to its single onViewClicked handler. The constructor looks up each view by id under a
 * source view and casts it to the field's type. It keeps the clickable views in private fields so
 * that unbind can later detach their listeners. unbind nulls every bound field and listener and
 * may run only once, since a second call throws. Every lookup is required, so binding fails if the
 * layout in use lacks any of these ids.
 */
package com.zendenor.insurance.model.insurance.order.ui;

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
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderInfoActivity target;

  /**
   * Pay button, kept so unbind can remove its click listener.
   */
  private View view2131689684;

  /**
   * Copy view next to the combination proposal number, kept so its listener can be removed.
   */
  private View view2131690000;

  /**
   * Copy view for the compulsory policy id, kept so its listener can be removed.
   */
  private View view2131690002;

  /**
   * Copy view for the commercial policy id, kept so its listener can be removed.
   */
  private View view2131690004;

  /**
   * Edit-delivery-info button, kept so its listener can be removed.
   */
  private View view2131690017;

  /**
   * Compulsory section layout. It has no field on the activity, so this is the only reference the
   * binding holds to it.
   */
  private View view2131689897;

  /**
   * Arrow image, bound only for clicks like the compulsory layout above.
   */
  private View view2131689878;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking an explicit source lets the same bindings run against any view tree that contains all
   * these ids.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup both fills the field and receives the
    // listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text only names the field in that error message.
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_total_unit, "field 'tvPriceTotalUnit'", TextView.class);
    target.tvMissionBrokerFee = Utils.findRequiredViewAsType(source, R.id.tv_missionBroker_fee, "field 'tvMissionBrokerFee'", TextView.class);
    target.tvVehicleScoring = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_scoring, "field 'tvVehicleScoring'", TextView.class);
    target.tvCompulsoryPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total, "field 'tvCompulsoryPriceTotal'", TextView.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.tvCompulsoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price, "field 'tvCompulsoryPrice'", TextView.class);
    target.tvCombinationProposalNo = Utils.findRequiredViewAsType(source, R.id.tv_combination_proposal_no, "field 'tvCombinationProposalNo'", TextView.class);
    target.tvVesselTaxLabel = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_label, "field 'tvVesselTaxLabel'", TextView.class);
    target.tvVesselTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_price, "field 'tvVesselTaxPrice'", TextView.class);
    // The compulsory section is an ExpandableLinearLayout, so the field's type must match that
    // widget rather than a plain LinearLayout.
    target.expandableCompulsory = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory, "field 'expandableCompulsory'", ExpandableLinearLayout.class);
    target.tvBusinessPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total, "field 'tvBusinessPriceTotal'", TextView.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.tvCompulsoryPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total_unit, "field 'tvCompulsoryPriceTotalUnit'", TextView.class);
    target.tvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'tvSubmitDate'", TextView.class);
    target.tvCompulsoryId = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_id, "field 'tvCompulsoryId'", TextView.class);
    target.tvBusinessId = Utils.findRequiredViewAsType(source, R.id.tv_business_id, "field 'tvBusinessId'", TextView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.tv_owner_phone, "field 'tvOwnerPhone'", TextView.class);
    target.tvOwnerIdCard = Utils.findRequiredViewAsType(source, R.id.tv_owner_id_card, "field 'tvOwnerIdCard'", TextView.class);
    target.tvOwnerArea = Utils.findRequiredViewAsType(source, R.id.tv_owner_area, "field 'tvOwnerArea'", TextView.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insured_name, "field 'tvInsuredName'", TextView.class);
    target.tvInsuredPhone = Utils.findRequiredViewAsType(source, R.id.tv_insured_phone, "field 'tvInsuredPhone'", TextView.class);
    target.tvInsuredIdCard = Utils.findRequiredViewAsType(source, R.id.tv_insured_id_card, "field 'tvInsuredIdCard'", TextView.class);
    target.tvInsuredAddress = Utils.findRequiredViewAsType(source, R.id.tv_insured_address, "field 'tvInsuredAddress'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_car_engine, "field 'tvCarEngine'", TextView.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    // Agreement checkbox is bound as a field only, with no listener, so its state must be read
    // from the field.
    target.cbInsuranceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_insurance_agreement, "field 'cbInsuranceAgreement'", CheckBox.class);
    target.tvCompulsoryState = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_state, "field 'tvCompulsoryState'", TextView.class);
    target.tvBusinessState = Utils.findRequiredViewAsType(source, R.id.tv_business_state, "field 'tvBusinessState'", TextView.class);
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", Button.class);
    // Views that are both fields and click targets are found once, cast into the field, stored in
    // a private field, and then given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131689684 = view;
    // DebouncingOnClickListener ignores further clicks that arrive while one is still pending, so
    // a quick double tap calls onViewClicked once. The clicked view p0 is what the shared handler
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two loading indicators are bound: a plain ProgressBar and an indicator from a separate view
    // library.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_btn_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    // Copy view for the proposal number follows the pay button's pattern. So do the compulsory and
    // commercial id copy views below.
    view = Utils.findRequiredView(source, R.id.tv_combination_proposal_no_copy, "field 'tvCombinationProposalNoCopy' and method 'onViewClicked'");
    target.tvCombinationProposalNoCopy = Utils.castView(view, R.id.tv_combination_proposal_no_copy, "field 'tvCombinationProposalNoCopy'", TextView.class);
    view2131690000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compulsory_id_copy, "field 'tvCompulsoryIdCopy' and method 'onViewClicked'");
    target.tvCompulsoryIdCopy = Utils.castView(view, R.id.tv_compulsory_id_copy, "field 'tvCompulsoryIdCopy'", TextView.class);
    view2131690002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_id_copy, "field 'tvBusinessIdCopy' and method 'onViewClicked'");
    target.tvBusinessIdCopy = Utils.castView(view, R.id.tv_business_id_copy, "field 'tvBusinessIdCopy'", TextView.class);
    view2131690004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", TextView.class);
    // Edit-delivery button gets both a field and the shared click handler, like the pay button.
    view = Utils.findRequiredView(source, R.id.btn_edit_delivery_info, "field 'btnEditDeliveryInfo' and method 'onViewClicked'");
    target.btnEditDeliveryInfo = Utils.castView(view, R.id.btn_edit_delivery_info, "field 'btnEditDeliveryInfo'", Button.class);
    view2131690017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryLogistics = Utils.findRequiredViewAsType(source, R.id.tv_delivery_logistics, "field 'tvDeliveryLogistics'", TextView.class);
    target.layoutLogistics = Utils.findRequiredViewAsType(source, R.id.layout_logistics, "field 'layoutLogistics'", LinearLayout.class);
    // The underproposal and traffUnderproposal pairs each bind a text view and its enclosing
    // layout as separate fields.
    target.tvUnderproposal = Utils.findRequiredViewAsType(source, R.id.tv_underproposal, "field 'tvUnderproposal'", TextView.class);
    target.layoutUnderproposal = Utils.findRequiredViewAsType(source, R.id.layout_underproposal, "field 'layoutUnderproposal'", LinearLayout.class);
    target.tvTraffUnderproposal = Utils.findRequiredViewAsType(source, R.id.tv_traffUnderproposal, "field 'tvTraffUnderproposal'", TextView.class);
    target.layoutTraffUnderproposal = Utils.findRequiredViewAsType(source, R.id.layout_traffUnderproposal, "field 'layoutTraffUnderproposal'", LinearLayout.class);
    target.layoutMissionBrokerFee = Utils.findRequiredViewAsType(source, R.id.layout_missionBroker_fee, "field 'layoutMissionBrokerFee'", LinearLayout.class);
    target.tvCompbillcor = Utils.findRequiredViewAsType(source, R.id.tv_compbillcor, "field 'tvCompbillcor'", TextView.class);
    target.layoutCompbillcor = Utils.findRequiredViewAsType(source, R.id.layout_compbillcor, "field 'layoutCompbillcor'", LinearLayout.class);
    target.layoutVehicleScoring = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_scoring, "field 'layoutVehicleScoring'", LinearLayout.class);
    // layout_compulsory and iv_arrow get only a click listener and no activity field. The
    // description string therefore names only the method.
    view = Utils.findRequiredView(source, R.id.layout_compulsory, "method 'onViewClicked'");
    view2131689897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the seven click targets; every one of them routes to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    view2131689878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: detaches the target, nulls each view field it set, then removes each
   * listener it added.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own hold on the activity first. The local copy still lets the
    // following lines reach it.
    this.target = null;

    // Nulling the activity's fields releases its references to the views of the layout.
    target.rvBusiness = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvPriceTotal = null;
    target.tvPriceTotalUnit = null;
    target.tvMissionBrokerFee = null;
    target.tvVehicleScoring = null;
    target.tvCompulsoryPriceTotal = null;
    target.tvCompulsoryDate = null;
    target.tvCompulsoryPrice = null;
    target.tvCombinationProposalNo = null;
    target.tvVesselTaxLabel = null;
    target.tvVesselTaxPrice = null;
    target.expandableCompulsory = null;
    target.tvBusinessPriceTotal = null;
    target.tvBusinessDate = null;
    target.tvCompulsoryPriceTotalUnit = null;
    target.tvSubmitDate = null;
    target.tvCompulsoryId = null;
    target.tvBusinessId = null;
    target.layoutOrder = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.tvOwnerIdCard = null;
    target.tvOwnerArea = null;
    target.tvInsuredName = null;
    target.tvInsuredPhone = null;
    target.tvInsuredIdCard = null;
    target.tvInsuredAddress = null;
    target.tvCarNumber = null;
    target.tvCarBrand = null;
    target.tvCarEngine = null;
    target.tvCarVin = null;
    target.tvRegisterDate = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.cbInsuranceAgreement = null;
    target.tvCompulsoryState = null;
    target.tvBusinessState = null;
    target.btnPrice = null;
    target.btnPay = null;
    target.loading = null;
    target.aviLoading = null;
    target.tvCombinationProposalNoCopy = null;
    target.tvCompulsoryIdCopy = null;
    target.tvBusinessIdCopy = null;
    target.tvDeliveryStatus = null;
    target.btnEditDeliveryInfo = null;
    target.tvDeliveryLogistics = null;
    target.layoutLogistics = null;
    target.tvUnderproposal = null;
    target.layoutUnderproposal = null;
    target.tvTraffUnderproposal = null;
    target.layoutTraffUnderproposal = null;
    target.layoutMissionBrokerFee = null;
    target.tvCompbillcor = null;
    target.layoutCompbillcor = null;
    target.layoutVehicleScoring = null;

    // Each anonymous listener captures target, so removing it from the view breaks that path back
    // to the activity. The stored view reference is then cleared as well.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131690000.setOnClickListener(null);
    view2131690000 = null;
    view2131690002.setOnClickListener(null);
    view2131690002 = null;
    view2131690004.setOnClickListener(null);
    view2131690004 = null;
    view2131690017.setOnClickListener(null);
    view2131690017 = null;
    view2131689897.setOnClickListener(null);
    view2131689897 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
  }
}
