/*
 * Binds OrderInsuranceInfoActivity's fields to its layout: text views for owner, delivery, car and
 * price details, two expandable sections, a business list, an agreement checkbox, two loading
 * indicators and five buttons. The constructor resolves each id under source, casts it to the
 * field's type and assigns it on the activity. It also attaches a debouncing listener to ten
 * views, and each listener passes the clicked view to the same onViewClicked. Those ten views stay
 * on the binding, so unbind can remove their listeners after nulling every activity field; calling
 * unbind twice throws.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

public class OrderInsuranceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; that null is what makes a repeated
   * unbind fail.
   */
  private OrderInsuranceInfoActivity target;

  /**
   * The ten click targets, kept for unbind. Five are buttons that are also stored on the activity.
   * agreementView and the four views declared after editProgramView have no activity field, so
   * these are their only retained references.
   */
  private View editDeliveryInfoView;
  private View editCarOwnerInfoView;
  private View editCarView;
  private View nextView;
  private View editProgramView;
  private View agreementView;
  private View compulsoryInfoView;
  private View arrowCompulsoryInfoView;
  private View arrowCarInfoView;
  private View carInfoView;

  @UiThread
  public OrderInsuranceInfoActivity_ViewBinding(OrderInsuranceInfoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set; a required
    // id that is not found makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root works as long as every id listed below exists under it with the expected view class.
   */
  @UiThread
  public OrderInsuranceInfoActivity_ViewBinding(final OrderInsuranceInfoActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view long enough to cast it, save it for unbind and attach its
    // listener.
    View view;
    // Throws IllegalStateException quoting the description if the id is absent or the view has the
    // wrong type; assignments made before the failure remain on the activity.
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_name, "field 'tvCarOwnerName'", TextView.class);
    target.tvCarOwnerIdCard = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_id_card, "field 'tvCarOwnerIdCard'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    // Found as a plain View so one reference serves the Button field, the saved click target and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_edit_delivery_info, "field 'btnEditDeliveryInfo' and method 'onViewClicked'");
    target.btnEditDeliveryInfo = Utils.castView(view, R.id.btn_edit_delivery_info, "field 'btnEditDeliveryInfo'", Button.class);
    editDeliveryInfoView = view;
    // Every one of the ten listeners calls onViewClicked with the clicked view, so the handler
    // must switch on its id to cover all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_car_owner_info, "field 'btnEditCarOwnerInfo' and method 'onViewClicked'");
    target.btnEditCarOwnerInfo = Utils.castView(view, R.id.btn_edit_car_owner_info, "field 'btnEditCarOwnerInfo'", Button.class);
    editCarOwnerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_car, "field 'btnEditCar' and method 'onViewClicked'");
    target.btnEditCar = Utils.castView(view, R.id.btn_edit_car, "field 'btnEditCar'", Button.class);
    editCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Must be a BaseRefreshRecyclerView in the layout; a plain RecyclerView at this id fails the
    // cast.
    target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", BaseRefreshRecyclerView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.tvPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_total_unit, "field 'tvPriceTotalUnit'", TextView.class);
    target.tvCompulsoryPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total, "field 'tvCompulsoryPriceTotal'", TextView.class);
    target.tvCompulsoryDate = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_date, "field 'tvCompulsoryDate'", TextView.class);
    target.tvCompulsoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price, "field 'tvCompulsoryPrice'", TextView.class);
    target.tvVesselTaxLabel = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_label, "field 'tvVesselTaxLabel'", TextView.class);
    target.tvVesselTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_vessel_tax_price, "field 'tvVesselTaxPrice'", TextView.class);
    target.expandableCompulsoryInfo = Utils.findRequiredViewAsType(source, R.id.expandable_compulsory_info, "field 'expandableCompulsoryInfo'", ExpandableLinearLayout.class);
    target.expandableCarInfo = Utils.findRequiredViewAsType(source, R.id.expandable_car_info, "field 'expandableCarInfo'", ExpandableLinearLayout.class);
    target.tvBusinessPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_business_price_total, "field 'tvBusinessPriceTotal'", TextView.class);
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'tvBusinessDate'", TextView.class);
    target.tvCompulsoryPriceTotalUnit = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_price_total_unit, "field 'tvCompulsoryPriceTotalUnit'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_car_engine, "field 'tvCarEngine'", TextView.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_car_vin, "field 'tvCarVin'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    // The checkbox field is looked up under cb_agreement, so renaming that id in the layout means
    // changing this lookup.
    target.cbInsuranceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbInsuranceAgreement'", CheckBox.class);
    target.tvCompulsoryState = Utils.findRequiredViewAsType(source, R.id.tv_compulsory_state, "field 'tvCompulsoryState'", TextView.class);
    target.tvBusinessState = Utils.findRequiredViewAsType(source, R.id.tv_business_state, "field 'tvBusinessState'", TextView.class);
    // Read from avi_btn_loading, and the view there must be an AVLoadingIndicatorView; it is
    // separate from the ProgressBar bound to loading.
    target.aviLoading = Utils.findRequiredViewAsType(source, R.id.avi_btn_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_program, "field 'btnEditProgram' and method 'onViewClicked'");
    target.btnEditProgram = Utils.castView(view, R.id.btn_edit_program, "field 'btnEditProgram'", Button.class);
    editProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The agreement button only gets a listener; it is a different view from the cb_agreement
    // checkbox bound above.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This section layout and the arrow after it both get listeners, so a tap on either one
    // reaches onViewClicked with a different id, and the handler must treat both.
    view = Utils.findRequiredView(source, R.id.layout_compulsory_info, "method 'onViewClicked'");
    compulsoryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_compulsory_info, "method 'onViewClicked'");
    arrowCompulsoryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The car-info arrow and the layout_car_info layout after it are another such pair. Both ids
    // need handling in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_arrow_car_info, "method 'onViewClicked'");
    arrowCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car_info, "method 'onViewClicked'");
    carInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called on the same instance that was constructed; the first call releases everything
   * and a later one throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInsuranceInfoActivity target = this.target;
    // The check runs on a local copy taken before the field is nulled, so the second call always
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 35 fields set by the constructor; activity code that reads them afterwards gets a
    // NullPointerException.
    target.tvCarOwnerName = null;
    target.tvCarOwnerIdCard = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.btnEditDeliveryInfo = null;
    target.btnEditCarOwnerInfo = null;
    target.btnEditCar = null;
    target.rvBusiness = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvPriceTotal = null;
    target.tvPriceTotalUnit = null;
    target.tvCompulsoryPriceTotal = null;
    target.tvCompulsoryDate = null;
    target.tvCompulsoryPrice = null;
    target.tvVesselTaxLabel = null;
    target.tvVesselTaxPrice = null;
    target.expandableCompulsoryInfo = null;
    target.expandableCarInfo = null;
    target.tvBusinessPriceTotal = null;
    target.tvBusinessDate = null;
    target.tvCompulsoryPriceTotalUnit = null;
    target.tvCarNumber = null;
    target.tvCarBrand = null;
    target.tvCarEngine = null;
    target.tvCarVin = null;
    target.tvRegisterDate = null;
    target.cbInsuranceAgreement = null;
    target.tvCompulsoryState = null;
    target.tvBusinessState = null;
    target.aviLoading = null;
    target.btnNext = null;
    target.btnEditProgram = null;
    target.loading = null;

    // Removes each listener because it captures the activity; nulling the field afterwards drops
    // the binding's own hold on the view.
    editDeliveryInfoView.setOnClickListener(null);
    editDeliveryInfoView = null;
    editCarOwnerInfoView.setOnClickListener(null);
    editCarOwnerInfoView = null;
    editCarView.setOnClickListener(null);
    editCarView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    editProgramView.setOnClickListener(null);
    editProgramView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    compulsoryInfoView.setOnClickListener(null);
    compulsoryInfoView = null;
    arrowCompulsoryInfoView.setOnClickListener(null);
    arrowCompulsoryInfoView = null;
    arrowCarInfoView.setOnClickListener(null);
    arrowCarInfoView = null;
    // The last of the ten click targets; every view given a listener in the constructor has its
    // listener removed in this method.
    carInfoView.setOnClickListener(null);
    carInfoView = null;
  }
}
