/*
 * Shows one insurance order's details and lets the user pay for it, copy its policy numbers or
 * edit its delivery address. onCreate binds the views, sets up the collapsing toolbar and the
 * program list, then reads the Order passed in the intent extras. onResume takes that order's id
 * and posts orderInfoTask, whose success callback hands the returned OrderInfo to showInfo to fill
 * every section. showInfo stores the order state and three policy numbers in fields that the copy
 * handlers and the pay task read later. Tapping pay checks the login and then runs
 * insurancePayTask, which opens the payment screen only when the stored state is "2".
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.IdCardValidator;
import com.zendenor.insurance.base.utils.NumberUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressUpdateActivity;
import com.zendenor.insurance.model.insurance.mgr.GetInsurancePayUrlTask;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoTask;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.ui.InsurancePayActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * Implements the app bar offset listener to switch the centered toolbar title, and the refresh
 * listener for pull-to-refresh on the program list.
 */
public class OrderInfoActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {


    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.tv_business_state)
    TextView tvBusinessState;
    @BindView(R.id.tv_vehicle_scoring)
    TextView tvVehicleScoring;
    @BindView(R.id.tv_missionBroker_fee)
    TextView tvMissionBrokerFee;
    @BindView(R.id.layout_vehicle_scoring)
    LinearLayout layoutVehicleScoring;
    @BindView(R.id.tv_underproposal)
    TextView tvUnderproposal;
    @BindView(R.id.tv_traffUnderproposal)
    TextView tvTraffUnderproposal;
    @BindView(R.id.layout_missionBroker_fee)
    LinearLayout layoutMissionBrokerFee;
    @BindView(R.id.layout_underproposal)
    LinearLayout layoutUnderproposal;
    @BindView(R.id.layout_traffUnderproposal)
    LinearLayout layoutTraffUnderproposal;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_compulsory_price)
    TextView tvCompulsoryPrice;
    @BindView(R.id.avi_btn_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.tv_compbillcor)
    TextView tvCompbillcor;
    @BindView(R.id.layout_compbillcor)
    LinearLayout layoutCompbillcor;
    @BindView(R.id.tv_delivery_logistics)
    TextView tvDeliveryLogistics;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.tv_compulsory_id_copy)
    TextView tvCompulsoryIdCopy;
    @BindView(R.id.tv_combination_proposal_no_copy)
    TextView tvCombinationProposalNoCopy;
    @BindView(R.id.tv_business_id_copy)
    TextView tvBusinessIdCopy;
    @BindView(R.id.tv_submit_date)
    TextView tvSubmitDate;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.btn_price)
    Button btnPrice;
    @BindView(R.id.layout_logistics)
    LinearLayout layoutLogistics;

    /**
     * Copied from order in onResume and reused by next(), so the pay request targets the same
     * order whose details were loaded.
     */
    long id;
    OrderInfoBusinessAdapter programAdapter;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Parcelled order from the intent extras; showInfo overwrites its delivery fields so the
     * edit-delivery screen receives the latest values.
     */
    Order order;
    /**
     * Set in showInfo and null until the first successful load; copy() ignores null or empty
     * values.
     */
    String compulsoryId, businessId, combinationProposalNo;
    @BindView(R.id.tv_delivery_status)
    TextView tvDeliveryStatus;
    @BindView(R.id.btn_edit_delivery_info)
    Button btnEditDeliveryInfo;
    @BindView(R.id.cb_insurance_agreement)
    CheckBox cbInsuranceAgreement;
    @BindView(R.id.tv_vessel_tax_label)
    TextView tvVesselTaxLabel;
    @BindView(R.id.tv_vessel_tax_price)
    TextView tvVesselTaxPrice;
    @BindView(R.id.tv_compulsory_price_total)
    TextView tvCompulsoryPriceTotal;
    @BindView(R.id.tv_compulsory_price_total_unit)
    TextView tvCompulsoryPriceTotalUnit;
    @BindView(R.id.tv_price_total_unit)
    TextView tvPriceTotalUnit;
    @BindView(R.id.tv_business_price_total)
    TextView tvBusinessPriceTotal;
    @BindView(R.id.tv_compulsory_state)
    TextView tvCompulsoryState;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.tv_insured_phone)
    TextView tvInsuredPhone;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_owner_id_card)
    TextView tvOwnerIdCard;
    @BindView(R.id.tv_insured_id_card)
    TextView tvInsuredIdCard;
    @BindView(R.id.tv_owner_area)
    TextView tvOwnerArea;
    @BindView(R.id.tv_car_engine)
    TextView tvCarEngine;
    @BindView(R.id.tv_car_vin)
    TextView tvCarVin;
    @BindView(R.id.tv_insured_address)
    TextView tvInsuredAddress;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_compulsory_id)
    TextView tvCompulsoryId;
    @BindView(R.id.tv_business_id)
    TextView tvBusinessId;
    @BindView(R.id.tv_combination_proposal_no)
    TextView tvCombinationProposalNo;


    /**
     * Raw state code from the last load; insurancePayTask opens the payment screen only when this
     * equals "2".
     */
    String orderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Must follow setContentView because it looks up every @BindView id in the inflated
        // layout, and all later steps use those fields.
        ButterKnife.bind(this);
        setupToolbar();
        initAdapter();
        // Runs after the adapter is set up; if the extras are missing or invalid it shows a toast
        // and finishes the activity.
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registers this activity so onOffsetChanged runs whenever the app bar scrolls.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(getString(R.string.order_info));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded and minus the total scroll range
     * when fully collapsed. Each branch changes the title only when the state changes, so repeated
     * offsets in one state do nothing. For example, with a scroll range of 300, an offset of -300
     * gives COLLAPSED, -120 gives INTERNEDIATE, and 0 gives EXPANDED with an empty title.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            //完全展开
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            //完全折叠
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.order_info));
            }
        } else {
            //中间状态
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.order_info));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Each of the three failure paths (no extras, missing key, null parcel) shows the same toast
     * and finishes. On success it fills only the company header and the two proposal rows; the
     * other sections wait for the server response.
     */
    void getBundleData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        boolean hasOrderKey = bundle.containsKey("bundle_data_key_order_info");
        if (hasOrderKey) {
            order = bundle.getParcelable("bundle_data_key_order_info");
            if (order == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            tvCompanyName.setText(order.getCompanyName());
            // The logo path from the order is appended to a fixed base address, and the launcher
            // drawable is passed to the loader along with the target view.
            ImageLoaderUtil.getInstance().loadImage("https://insurer-portal.example/manager/" + order.getCompanyLogo(), R.drawable.ic_bottom_launcher, ivCompanyLogo);

            String underproposal = order.getUnderproposal();
            // TextUtils.isEmpty treats null and "" alike, so either value hides the whole row
            // instead of showing a blank label.
            if (TextUtils.isEmpty(underproposal)) {
                layoutUnderproposal.setVisibility(View.GONE);
            } else {
                layoutUnderproposal.setVisibility(View.VISIBLE);
                tvUnderproposal.setText(underproposal);
            }
            String traffUnderproposal = order.getTraffUnderproposal();
            if (TextUtils.isEmpty(traffUnderproposal)) {
                layoutTraffUnderproposal.setVisibility(View.GONE);
            } else {
                layoutTraffUnderproposal.setVisibility(View.VISIBLE);
                tvTraffUnderproposal.setText(traffUnderproposal);
            }

        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Callbacks for the detail request. A nonzero result code, a null body, an empty result or an
     * error each shows a toast and closes the screen, so the page does not stay open without
     * server data.
     */
    private OrderInfoTask orderInfoTask = new OrderInfoTask() {
        @Override
        public void onStart() {
            aviLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(OrderInfo orderInfo) {
            aviLoading.setVisibility(View.GONE);
            // Rendering happens only when the task's result code is 0 and the body is non-null.
            if (getResCode() == 0 && orderInfo != null) {
                showInfo(orderInfo);
            } else {
                Toast.makeText(OrderInfoActivity.this, getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
                finish();
            }
        }

        @Override
        public void onEmpty(String resDesc) {
            Toast.makeText(OrderInfoActivity.this, getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(String error) {
            Toast.makeText(OrderInfoActivity.this, getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
            finish();
        }
    };

    /**
     * Fills every section from one OrderInfo. It runs after each onResume load, so it sets the
     * views instead of adding to them, and the program adapter is cleared before it is refilled.
     */
    public void showInfo(OrderInfo orderInfo) {

        // For state "6", the edit-delivery button and the logistics row exclude each other: a
        // delivery status of 1 shows logistics, and any other value shows the edit button. All
        // other states hide both.
        if (orderInfo.getOstate().equals("6") && 1 != orderInfo.getDeliveryStatus()) {
            btnEditDeliveryInfo.setVisibility(View.VISIBLE);
        } else {
            btnEditDeliveryInfo.setVisibility(View.GONE);
        }

        if (orderInfo.getOstate().equals("6") && 1 == orderInfo.getDeliveryStatus()) {
            layoutLogistics.setVisibility(View.VISIBLE);
        } else {
            layoutLogistics.setVisibility(View.GONE);
        }

        String vehicleScoring = orderInfo.getVehicleScoring();
        String missionBrokerFee = orderInfo.getCommissionBrokerFee();
        String compbillcor = orderInfo.getCompbillcor();

        LogUtils.e(vehicleScoring + missionBrokerFee + compbillcor);

        if (TextUtils.isEmpty(vehicleScoring)) {
            layoutVehicleScoring.setVisibility(View.GONE);
        } else {
            layoutVehicleScoring.setVisibility(View.VISIBLE);
            tvVehicleScoring.setText(vehicleScoring);
        }

        if (TextUtils.isEmpty(missionBrokerFee)) {
            layoutMissionBrokerFee.setVisibility(View.GONE);
        } else {
            layoutMissionBrokerFee.setVisibility(View.VISIBLE);
            tvMissionBrokerFee.setText(missionBrokerFee);
        }

        if (TextUtils.isEmpty(compbillcor)) {
            layoutCompbillcor.setVisibility(View.GONE);
        } else {
            layoutCompbillcor.setVisibility(View.VISIBLE);
            tvCompbillcor.setText(compbillcor);
        }

        // Company and tracking number are joined with a space; the row is visible only under the
        // state "6" condition above.
        tvDeliveryLogistics.setText(orderInfo.getLogisticsCompany() + " " + orderInfo.getLogisticsNum());

        tvSubmitDate.setText(orderInfo.getCdateEx());

        // Kept in fields for the copy handlers; each copy button is hidden when its number is
        // empty.
        compulsoryId = orderInfo.getTrafficPolicyNo();
        businessId = orderInfo.getBusinessPolicyNo();
        combinationProposalNo = orderInfo.getCombinationProposalNo();

        tvCompulsoryIdCopy.setVisibility(TextUtils.isEmpty(compulsoryId) ? View.GONE : View.VISIBLE);
        tvBusinessIdCopy.setVisibility(TextUtils.isEmpty(businessId) ? View.GONE : View.VISIBLE);
        tvCombinationProposalNoCopy.setVisibility(TextUtils.isEmpty(combinationProposalNo) ? View.GONE : View.VISIBLE);

        tvCompulsoryId.setText(compulsoryId);
        tvBusinessId.setText(businessId);
        tvCombinationProposalNo.setText(combinationProposalNo);

        String tname = orderInfo.getTname();
        // Only the owner name is guarded, so an empty value keeps the layout's existing text,
        // while the other fields are overwritten unconditionally.
        if (!TextUtils.isEmpty(tname)) tvOwnerName.setText(tname);

        // Phone numbers and ID numbers go through the ValidationUtils and IdCardValidator helpers
        // before display, not shown as received.
        tvOwnerPhone.setText(ValidationUtils.validateMobileReplace(orderInfo.getTphone()));

        tvOwnerIdCard.setText(IdCardValidator.replaceStr(orderInfo.getTidentifyNumber()));

        String ownerArea = String.format(getString(R.string.order_info_owner_area_value), orderInfo.getDprovince(), orderInfo.getDcity());
        tvOwnerArea.setText(ownerArea);

        tvInsuredName.setText(orderInfo.getBname());
        tvInsuredPhone.setText(ValidationUtils.validateMobileReplace(orderInfo.getBphone()));
        tvInsuredIdCard.setText(IdCardValidator.replaceStr(orderInfo.getBidentifyNumber()));

        String insuredAddress = String.format(getString(R.string.order_info_insured_address_value), orderInfo.getBprovince(), orderInfo.getBcity(), orderInfo.getBarea(), orderInfo.getBaddress());

        tvInsuredAddress.setText(insuredAddress);

        tvCarNumber.setText(orderInfo.getLicenseNo());
        tvCarBrand.setText(orderInfo.getModelName());
        tvCarEngine.setText(orderInfo.getEngineNo());
        tvCarVin.setText(orderInfo.getFrameNo());
        tvRegisterDate.setText(orderInfo.getSingeinDate());

        tvDeliveryName.setText(orderInfo.getPname());
        tvDeliveryPhone.setText(orderInfo.getPphone());
        // order can be null here only if the extras failed. These copies let the edit-delivery
        // button pass the freshly loaded contact and address.
        if (order != null) {
            order.setPaddress(orderInfo.getPaddress());
            order.setPphone(orderInfo.getPphone());
            order.setPname(orderInfo.getPname());
            order.setParea(orderInfo.getParea());
            order.setPcity(orderInfo.getPcity());
        }

        String deliveryAddress = String.format(getString(R.string.order_info_delivery_address_value), orderInfo.getProvince(), orderInfo.getPcity(), orderInfo.getParea(), orderInfo.getPaddress());
        tvDeliveryAddress.setText(deliveryAddress);


        // The pay-price button shows the total premium inserted into a format string resource.
        String priceText = String.format(getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(orderInfo.getPremium()));
        btnPrice.setText(priceText);

        String isVtrafficInsurance = orderInfo.getIsVtrafficInsurance();
        // A value of "2" means the order has no compulsory part: the tax label is hidden, the
        // total shows the default placeholder with no unit, the state shows the not-insured text,
        // and pay() later leaves that state text alone.
        if ("2".equals(isVtrafficInsurance)) {
            tvVesselTaxLabel.setVisibility(View.GONE);
            tvCompulsoryPriceTotal.setText(getString(R.string.default_value));
            tvCompulsoryPriceTotalUnit.setText("");
            tvCompulsoryState.setText(getString(R.string.program_item_insure_un));
        } else {
            tvVesselTaxLabel.setVisibility(View.VISIBLE);
            double vtrafficPremium = orderInfo.getVtrafficPremium();
            double vehicleVesselTax = orderInfo.getVehicleVesselTax();

            // For example, a compulsory premium of 950.0 plus a vessel tax of 300.0 gives 1250.0,
            // which is passed to NumberUtils with 2 as the decimal count.
            double compulsoryTotalPrice = vtrafficPremium + vehicleVesselTax;
            tvCompulsoryPriceTotal.setText(NumberUtils.formatDoubleToString(compulsoryTotalPrice, 2, false));//交强险总金额=交强险原价+车船税

            tvCompulsoryDate.setText(orderInfo.getVtrafficInsuranceDateEx());
            // The two parts use Java's default double-to-string conversion, such as 950.0, unlike
            // the formatted total above.
            tvCompulsoryPrice.setText(vtrafficPremium + "");
            tvVesselTaxPrice.setText(vehicleVesselTax + "");
        }

        LogUtils.e(orderInfo.getPremium());
        tvPriceTotal.setText(orderInfo.getPremium() + "");
        tvBusinessPriceTotal.setText(orderInfo.getVbusinessPremium() + "");

        tvBusinessDate.setText(orderInfo.getVbusinessInsuranceDateEx());

        // Stored for insurancePayTask, which checks it after the pay URL arrives.
        orderState = orderInfo.getOstate();

        // Maps state codes -1 through 7 to status labels. Only "2" shows the pay section; an
        // unknown code gets an empty label and no pay section.
        switch (orderState) {
            case "-1":
                pay(false, "投保异常", isVtrafficInsurance);
                break;
            case "0":
                pay(false, "未完成", isVtrafficInsurance);
                break;
            case "1":
                pay(false, "待审核", isVtrafficInsurance);
                break;
            case "2":
                pay(true, "待支付", isVtrafficInsurance);
                break;
            case "3":
                pay(false, "未过审", isVtrafficInsurance);
                break;
            case "4":
                pay(false, "已支付", isVtrafficInsurance);
                break;
            case "5":
                pay(false, "已过期", isVtrafficInsurance);
                break;
            case "6":
                pay(false, "已完成", isVtrafficInsurance);
                break;
            case "7":
                pay(false, "已锁定", isVtrafficInsurance);
                break;
            default:
                pay(false, "", isVtrafficInsurance);
                break;
        }

        // Null or empty program lists hide the list, as handled in showProgramAdapterData.
        showProgramAdapterData(orderInfo.getPrograms());

        // Only a delivery status of exactly 1 shows the delivered text; any other value shows the
        // not-delivered text.
        tvDeliveryStatus.setText(getString(1 == orderInfo.getDeliveryStatus() ? R.string.insurance_delivery_yes : R.string.insurance_delivery_no));
    }

    /**
     * Writes one status label to the toolbar subtitle, the business state, the pay button and,
     * unless the compulsory part is absent, the compulsory state. The pay button shows the pay
     * action text only for the state "2" label; otherwise it shows the label itself.
     */
    void pay(boolean showPayButton, String ostate, String isVtrafficInsurance) {
        getTvTitleDesc().setText(ostate);
        if (!"2".equals(isVtrafficInsurance)) tvCompulsoryState.setText(ostate);
        tvBusinessState.setText(ostate);
        btnPay.setText(ostate.equals("待支付") ? getString(R.string.insurance_transfer_btn_pay) : ostate);
        if (showPayButton)
            hasCvInsurancePay(View.VISIBLE);
        else
            hasCvInsurancePay(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the delivery edit screen, so edits
        // appear without a manual refresh.
        id = order.getId();
        orderInfoTask.setId(id);
        orderInfoTask.execPostJson();
    }

    private void initAdapter() {
        programAdapter = new OrderInfoBusinessAdapter(this);
        // The divider and adapter go on the inner RecyclerView returned by getRefreshableView, not
        // on the refresh wrapper.
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }


    /**
     * Pull-to-refresh only stops the indicator and does not reload; reloading happens in onResume.
     */
    @Override
    public void onRefresh() {
        rvBusiness.setRefreshing(false);
    }

    public void showEmpty() {
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
    }

    /**
     * Shows the message in a red Alerter banner under the notification title, used for pay request
     * failures.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    public void showProgramAdapterData(List<Program> programs) {

        // Both null and empty hide the list. Otherwise clear() comes before addAll(), so repeated
        // loads from onResume do not duplicate rows.
        if (programs == null || programs.size() == 0) {
            showEmpty();
            return;
        }

        rvBusiness.setVisibility(View.VISIBLE);
        rvBusiness.setRefreshing(false);
        programAdapter.clear();
        programAdapter.addAll(programs);
    }

    /**
     * A nonzero result code shows the server's description. A null URL, or any state other than
     * "2", shows the pay error. Otherwise this screen closes and InsurancePayActivity opens with
     * the URL under its bundle key.
     */
    private GetInsurancePayUrlTask insurancePayTask = new GetInsurancePayUrlTask() {

        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(String url) {
            showLoginProgressBar(false);
            if (getResCode() != 0) {
                showMsg(getResDesc());
            } else {
                if (url == null) {
                    showMsg(getString(R.string.insurance_pay_error));
                    return;
                }
                if ("2".equals(orderState)) {
                    // finish() only marks the activity to close, so the lines after it still run,
                    // and this page is gone from the back stack when the user returns from
                    // payment.
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_data_key_insurance_order_pay", url);
                    Intent intent = new Intent(OrderInfoActivity.this, InsurancePayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    showMsg(getString(R.string.insurance_pay_error));
                }
            }
        }

        @Override
        public void onError(String error) {
            showLoginProgressBar(false);
            showMsg(error);
        }
    };

    /**
     * Swaps the pay button for the progress bar and disables it while the request is in flight,
     * which blocks a second tap from sending another request.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnPay.setEnabled(false);
            btnPay.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnPay.setEnabled(true);
            btnPay.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A user who is not logged in is sent to log in again and no request is sent; otherwise the
     * pay request posts the id taken in onResume.
     */
    void next() {

        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        insurancePayTask.setId(id);
        insurancePayTask.execPostJson();
    }

    private void copy(String text) {
        // Ignores null or empty text, so tapping before the details load does nothing.
        if (TextUtils.isEmpty(text)) return;
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text itself matters for pasting.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both the compulsory header layout and its arrow toggle the same expandable section.
     */
    @OnClick({R.id.tv_combination_proposal_no_copy, R.id.btn_pay, R.id.layout_compulsory, R.id.iv_arrow, R.id.tv_compulsory_id_copy, R.id.tv_business_id_copy, R.id.btn_edit_delivery_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                next();
                break;
            case R.id.layout_compulsory:
            case R.id.iv_arrow:
                expandableCompulsory.toggle();
                break;
            case R.id.tv_compulsory_id_copy:
                copy(compulsoryId);
                break;
            case R.id.tv_business_id_copy:
                copy(businessId);
                break;
            case R.id.tv_combination_proposal_no_copy:
                copy(combinationProposalNo);
                break;
            case R.id.btn_edit_delivery_info:
                Bundle bundle = new Bundle();
                // Passes the order, with delivery fields refreshed by showInfo, under the same key
                // that getBundleData reads.
                bundle.putParcelable("bundle_data_key_order_info", order);
                Intent intent = new Intent(OrderInfoActivity.this, DeliveryAddressUpdateActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
}
