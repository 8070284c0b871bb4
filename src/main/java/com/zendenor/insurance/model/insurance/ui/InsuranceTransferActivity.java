/*
 * Shows a car insurance transfer order passed in through the intent and submits it for payment.
 * onCreate binds the views, sets up the collapsing toolbar and then reads the intent bundle,
 * finishing at once if the InsuranceTransfer is missing. It then fills the optional fee rows, the
 * first saved delivery address, and the applicant, area and car details taken from the shared
 * helper singletons. The address can be replaced through DeliveryAddressListActivity, whose choice
 * comes back as a DeliveryAddressEvent. Pressing pay checks login and the shown address, then runs
 * insurancePayTask, whose callbacks swap the button for a spinner and then open the pay page or
 * the order list, or finish on success.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressEvent;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressListActivity;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.insurance.model.insurance.mgr.InsurancePayTask;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.order.ui.OrderListFragments;
import com.zendenor.insurance.model.insurance.order.vo.InsurancePay;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.InsuranceTransfer;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车险转保
 */
public class InsuranceTransferActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Last toolbar state applied by onOffsetChanged; it starts null, which differs from every
     * state, so the first offset callback always records a state and sets the center title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Order data read from the intent; after getBundleData it is non-null unless the activity is
     * already finishing, and it is handed to insurancePayTask on submit.
     */
    InsuranceTransfer insuranceTransfer;
    /**
     * Address sent with the order: the first saved address at start, or the one picked in the
     * address list; it stays null when neither exists.
     */
    DeliveryAddress deliveryAddress;

    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.tv_address_person)
    TextView tvAddressPerson;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.expandable_insurance_address)
    ExpandableLinearLayout expandableInsuranceAddress;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_engine)
    TextView tvCarEngine;
    @BindView(R.id.tv_car_vin)
    TextView tvCarVin;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.btn_price)
    Button btnPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tv_insurance_personal)
    TextView tvInsurancePersonal;
    @BindView(R.id.tv_insurance_personal_phone)
    TextView tvInsurancePersonalPhone;
    @BindView(R.id.tv_insurance_personal_area)
    TextView tvInsurancePersonalArea;
    @BindView(R.id.layout_missionBroker_fee)
    LinearLayout layoutMissionBrokerFee;
    @BindView(R.id.tv_compbillcor)
    TextView tvCompbillcor;
    @BindView(R.id.layout_compbillcor)
    LinearLayout layoutCompbillcor;
    @BindView(R.id.layout_vehicle_scoring)
    LinearLayout layoutVehicleScoring;
    @BindView(R.id.tv_missionBroker_fee)
    TextView tvMissionBrokerFee;
    @BindView(R.id.tv_vehicle_scoring)
    TextView tvVehicleScoring;
    //佣金折标费
    String commissionBrokerFee;
    /**
     * Optional text from the bundle, like the two fields beside it; when null or empty,
     * showAddress hides its row.
     */
    String compbillcor;
    //车况评分
    String vehicleScoring;

    /***
     * 处理支付
     */
    private InsurancePayTask insurancePayTask = new InsurancePayTask() {
        @Override
        public void onStart() {
            // Hiding and disabling the pay button while the request runs keeps it from being sent
            // twice.
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsurancePay insurancePay) {
            showLoginProgressBar(false);

            // Code 5 is handled before the general non-zero check: the task's message is toasted
            // and the order list opens, while this screen stays open.
            if (getResCode() == 5) {
                Toast.makeText(InsuranceTransferActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
                startActivity(new Intent(InsuranceTransferActivity.this, OrderListFragments.class));
                return;
            }
            // Any other non-zero code shows the message as an alert and leaves the form in place
            // for another try.
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            } else {
                // Code 0 with no body is still treated as a failure.
                if (insurancePay == null) {
                    showMsg(getString(R.string.program_btn_submit_error));
                    return;
                }
                // Only order state "2" with a non-empty pay URL leads to the payment page, which
                // receives the URL under this bundle key; state "2" with an empty URL falls to the
                // else branch and counts as done.
                if ("2".equals(insurancePay.getOrderState()) && !TextUtils.isEmpty(insurancePay.getPayUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_data_key_insurance_order_pay", insurancePay.getPayUrl());
                    Intent intent = new Intent(InsuranceTransferActivity.this, InsurancePayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(InsuranceTransferActivity.this, getString(R.string.insurance_transfer_success), Toast.LENGTH_LONG).show();
                    finish();
                    // Posted after finish so that onEventClose and any other subscriber of this
                    // action can close as well.
                    EventBus.getDefault().post(new PaySuccessEvent(PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY));
                }

            }


        }

        @Override
        public void onError(String message) {
            // The button comes back so the user can retry after the alert.
            showLoginProgressBar(false);
            showMsg(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupToolbar and getBundleData, since both write to bound
        // views.
        setContentView(R.layout.activity_insurance_premium_calculation_submit);
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registering here lets onOffsetChanged drive the center title while the app bar scrolls.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.insurance_transfer_title);
        getTvTitleDesc().setText(getString(R.string.insurance_transfer_submit_title_desc));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);


        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasCvInsurancePay(0);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example with a total scroll range of 300: offset 0 gives EXPANDED and a blank center
        // title, -150 gives INTERNEDIATE with the title, -300 gives COLLAPSED with the title; text
        // is only rewritten when the state changes.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.insurance_transfer_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_transfer_title));

                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle, a missing key or a null parcel all end in the same toast and finish.
        if (bundle != null && bundle.containsKey("bundle_data_key_premium_calculation_info_submit_result")) {
            insuranceTransfer = bundle.getParcelable("bundle_data_key_premium_calculation_info_submit_result");
            if (insuranceTransfer == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                // Returning here keeps showInsurancePersonal from running, since it reads
                // insuranceTransfer without a null check.
                return;
            }
            // Each optional string stays null when its key is absent.
            if (bundle.containsKey("bundle_data_key_pa_commission_broker_fee")) {
                commissionBrokerFee = bundle.getString("bundle_data_key_pa_commission_broker_fee");
            }
            if (bundle.containsKey("bundle_data_key_pa_compbillcor")) {
                compbillcor = bundle.getString("bundle_data_key_pa_compbillcor");
            }
            if (bundle.containsKey("bundle_data_key_pa_vehicle_scoring")) {
                vehicleScoring = bundle.getString("bundle_data_key_pa_vehicle_scoring");
            }
            // The optional strings must be read before this call, because showAddress decides row
            // visibility from them.
            showAddress(insuranceTransfer);
            showInsurancePersonal();
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }


    }

    public void showAddress(InsuranceTransfer insuranceTransfer) {
        // Each of the three rows is shown only when its text is non-empty, for example
        // vehicleScoring "85" shows that row with "85".
        if (TextUtils.isEmpty(vehicleScoring)) {
            layoutVehicleScoring.setVisibility(View.GONE);
        } else {
            layoutVehicleScoring.setVisibility(View.VISIBLE);
            tvVehicleScoring.setText(vehicleScoring);
        }
        if (TextUtils.isEmpty(commissionBrokerFee)) {
            layoutMissionBrokerFee.setVisibility(View.GONE);
        } else {
            layoutMissionBrokerFee.setVisibility(View.VISIBLE);
            tvMissionBrokerFee.setText(commissionBrokerFee);
        }
        if (TextUtils.isEmpty(compbillcor)) {
            layoutCompbillcor.setVisibility(View.GONE);
        } else {
            layoutCompbillcor.setVisibility(View.VISIBLE);
            tvCompbillcor.setText(compbillcor);
        }
        if (insuranceTransfer != null) {
            List<DeliveryAddress> deliveryAddressList = insuranceTransfer.getDeliveryAddressList();
            // Only the first saved address is used; a null or empty list leaves deliveryAddress
            // null and the panel as laid out.
            if (deliveryAddressList != null && deliveryAddressList.size() != 0) {
                //有保存的地址 取出第一个地址
                deliveryAddress = deliveryAddressList.get(0);
                showAddressInfo();
            }
        } else {
            expandableInsuranceAddress.collapse();
            tvAddressEdit.setText(getString(R.string.insurance_transfer_address_add));
        }

    }

    /**
     * Fills and expands the address panel from deliveryAddress and does nothing when it is null,
     * so earlier text remains; subMitInfo validates these TextViews, not the object.
     */
    private void showAddressInfo() {
        if (deliveryAddress != null) {
            expandableInsuranceAddress.expand();
            tvAddressEdit.setText(getString(R.string.insurance_transfer_address_edit));
            tvAddressDesc.setText(deliveryAddress.getAddress());
            tvAddressPerson.setText(deliveryAddress.getName());
            tvAddressPhone.setText(deliveryAddress.getPhone());

            // The area line is the province, city and district placed into a format string
            // resource.
            String address = String.format(getString(R.string.delivery_address_edit_area),
                    deliveryAddress.getProvince(), deliveryAddress.getCity(), deliveryAddress.getDistrict());

            tvAddressArea.setText(address);
        }
    }

    public void showInsurancePersonal() {
        // The price is set first so the button shows it even when the method returns early below.
        String price = String.format(getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(insuranceTransfer.getPremium()));
        btnPrice.setText(price);
        // Without owner info, the applicant, area and car fields keep their layout text.
        if (FhtInsuranceHelper.INSTANCE.getOwnerInfo() == null) {
            return;
        }
        FhtUserInfo account = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (account != null) {
            String name = account.getUserName();
            if (!TextUtils.isEmpty(name)) {
                tvInsurancePersonal.setText(name);
            }

            // The user code is shown in the phone field even when the name is empty.
            tvInsurancePersonalPhone.setText(account.getUserCode());
        }

        // Area and car details both need the insurance record, so a null one stops here.
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        if (insurance == null) {
            return;
        }
        //绑定地区
        tvInsurancePersonalArea.setText(insurance.getAreaDesc());

        CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
        if (carSmallInfo != null) {
            //绑定车牌号
            String number = carSmallInfo.getCarLicensePlate();
            //绑定车牌号
            tvCarNumber.setText(TextUtils.isEmpty(number) ? InsuranceTransferActivity.this.getString(R.string.insurance_has_license_empty) : number);
            //绑定品牌
            CarBrandModel carBrandModel = carSmallInfo.getCarBrandModel();
            if (carBrandModel != null) {
                tvCarBrand.setText(carBrandModel.getStandardName());
            }
            //绑定发动机号
            tvCarEngine.setText(carSmallInfo.getEngineNumber());
            //绑定车架号
            tvCarVin.setText(carSmallInfo.getCarFrameNumber());


        }

    }

    /**
     * Toggles the pay button and spinner as a pair, so exactly one of them is visible.
     */
    private void showLoginProgressBar(final boolean progressBarShow) {
        if (progressBarShow) {
            btnPay.setEnabled(false);
            btnPay.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnPay.setEnabled(true);
            btnPay.setVisibility(View.VISIBLE);
        }
    }

    void showMsg(String msg) {
        // Errors appear as a red banner under a fixed notification title.
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    @OnClick({R.id.btn_pay, R.id.rl_insurance_address_info, R.id.tv_address_edit, R.id.iv_arrow})
    public void onViewClicked(View view) {
        // The arrow and the edit link share one path to the address list.
        switch (view.getId()) {
            case R.id.iv_arrow:
            case R.id.tv_address_edit:
                // Posted sticky so it is still held when DeliveryAddressListActivity starts; the
                // tag names this screen as the requester and is checked again in
                // getDeliveryAddressEvent.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY, false, true));
                startActivity(new Intent(this, DeliveryAddressListActivity.class));
                break;
            case R.id.rl_insurance_address_info:
                // The address row only expands or collapses the panel.
                expandableInsuranceAddress.toggle();
                break;
            case R.id.btn_pay:
                subMitInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one alert shows per press.
     */
    void subMitInfo() {
        //检查是否登录
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        //检查地址
        if (TextUtils.isEmpty(tvAddressPerson.getText().toString().trim())) {
            showMsg(getString(R.string.watch_telephone_name_error_msg));
            return;
        }
        // The trimmed phone must pass ValidationUtils.validateMobile.
        if (!ValidationUtils.validateMobile(tvAddressPhone.getText().toString().trim())) {
            showMsg(getString(R.string.insurance_transfer_address_phone_error));
            return;
        }
        if (TextUtils.isEmpty(tvAddressArea.getText().toString().trim())) {
            showMsg(getString(R.string.insurance_transfer_address_area_error));
            return;
        }
        if (TextUtils.isEmpty(tvAddressDesc.getText().toString().trim())) {
            showMsg(getString(R.string.insurance_transfer_address_error));
            return;
        }
        // Both inputs are set on the shared task before execPostJson, so each press sends the
        // current address.
        insurancePayTask.setDeliveryAddress(deliveryAddress);
        insurancePayTask.setInsuranceTransfer(insuranceTransfer);
        insurancePayTask.execPostJson();


    }

    /**
     * Delivered on the main thread, so the handler can write to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeliveryAddressEvent(final DeliveryAddressEvent deliveryAddressEvent) {
        if (deliveryAddressEvent != null && deliveryAddressEvent.getAction() == DeliveryAddressEvent.Action.DATA) {
            // Events tagged for another requester are ignored, so an address picked for a
            // different screen does not change this order.
            if (!(deliveryAddressEvent.getSubscribe() == SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY)) {

                return;
            }
            // The new address replaces the old one; showAddressInfo ignores a null one.
            deliveryAddress = deliveryAddressEvent.getDeliveryAddress();
            showAddressInfo();

            return;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(final PaySuccessEvent paySuccessEvent) {
        // Closes on a pay-success event, including the one this activity posts itself in
        // onSuccess.
        if (paySuccessEvent != null && paySuccessEvent.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
            return;
        }

    }

}
