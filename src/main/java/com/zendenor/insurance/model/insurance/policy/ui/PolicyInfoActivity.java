/*
 * Shows the policy details behind one insurance order. It reads an Order parcel from the launching
 * intent and posts its id through PolicyInfoTask. On success it fills the applicant, insured,
 * vehicle, delivery and compulsory-policy views. If a business policy exists, it sets up the
 * program list and posts that policy's id through PolicyBusinessTask to load the list rows. The
 * collapsing app bar's offset drives the centered toolbar title, the copy buttons put policy
 * numbers on the clipboard, and a pay-success event closes the page.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.IdCardValidator;
import com.zendenor.insurance.base.utils.NumberUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.order.ui.OrderInfoBusinessAdapter;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.zendenor.insurance.model.insurance.policy.mgr.PolicyBusinessTask;
import com.zendenor.insurance.model.insurance.policy.mgr.PolicyInfoTask;
import com.zendenor.insurance.model.insurance.policy.vo.PolicyBusiness;
import com.zendenor.insurance.model.insurance.policy.vo.PolicyCompulsory;
import com.zendenor.insurance.model.insurance.policy.vo.PolicyInfo;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own app bar offset listener, registered in setupToolbar, and its own
 * pull-to-refresh listener, registered in initAdapter.
 */
public class PolicyInfoActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {


    /**
     * Starts as null, so the first offset callback always counts as a change whichever branch it
     * hits. After that the centered title is only rewritten when the app bar moves into a
     * different state.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_submit_date)
    TextView tvSubmitDate;
    @BindView(R.id.tv_insured_name)
    TextView tvInsuredName;
    @BindView(R.id.tv_insured_id_card)
    TextView tvInsuredIdCard;
    @BindView(R.id.tv_insured_address)
    TextView tvInsuredAddress;
    @BindView(R.id.tv_insured_phone)
    TextView tvInsuredPhone;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_phone)
    TextView tvOwnerPhone;
    @BindView(R.id.tv_owner_id_card)
    TextView tvOwnerIdCard;
    @BindView(R.id.tv_owner_area)
    TextView tvOwnerArea;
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
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_total_unit)
    TextView tvPriceTotalUnit;
    @BindView(R.id.btn_price)
    Button btnPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.cb_insurance_agreement)
    CheckBox cbInsuranceAgreement;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.tv_compulsory_id)
    TextView tvCompulsoryId;
    @BindView(R.id.tv_compulsory_state)
    TextView tvCompulsoryState;
    @BindView(R.id.tv_compulsory_price_total)
    TextView tvCompulsoryPriceTotal;
    @BindView(R.id.tv_compulsory_price_total_unit)
    TextView tvCompulsoryPriceTotalUnit;
    @BindView(R.id.tv_compulsory_price)
    TextView tvCompulsoryPrice;
    @BindView(R.id.tv_vessel_tax_price)
    TextView tvVesselTaxPrice;
    @BindView(R.id.tv_vessel_tax_label)
    TextView tvVesselTaxLabel;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.tv_business_id)
    TextView tvBusinessId;
    @BindView(R.id.tv_business_state)
    TextView tvBusinessState;
    @BindView(R.id.tv_business_price_total)
    TextView tvBusinessPriceTotal;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.avi_btn_loading)
    AVLoadingIndicatorView aviLoading;
    @BindView(R.id.avi_business_loading)
    AVLoadingIndicatorView aviBusinessLoading;

    /**
     * Created only in initAdapter, which showInfo calls just before starting policyBusinessTask.
     * showProgramAdapterData is reached only from that task's success callback, so the adapter
     * exists by then.
     */
    OrderInfoBusinessAdapter programAdapter;
    /**
     * Policy numbers kept for the copy buttons. Each stays null when its policy is absent or not
     * bought, and copy() then does nothing.
     */
    String compulsoryId;
    String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_info);
        // Binding must happen before getBundleData, because the request it starts reports back
        // through callbacks that change bound views.
        ButterKnife.bind(this);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // From here on onOffsetChanged fires as the app bar scrolls; setExpanded(true) above makes
        // the expanded layout the starting point.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(getString(R.string.policy_info));
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when fully expanded and grows negative as the bar scrolls up. For
        // example, with a total scroll range of 300, an offset of -300 gives abs 300 >= 300, so
        // the bar counts as collapsed, while -120 counts as intermediate. Only the expanded state
        // clears the centered title; the other two show the policy-info string.
        if (i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                //展开状态
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                //折叠状态
                getToolbarCenterTitle().setText(getString(R.string.policy_info));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.policy_info));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Both cases close the page with a data-error toast: an intent with no extras and extras
        // without the order key.
        if (bundle != null && bundle.containsKey("bundle_data_key_order_info")) {
            Order order = bundle.getParcelable("bundle_data_key_order_info");
            // The key can be present with a null value; that gets the same toast and finish, and
            // the early return skips the request.
            if (order == null) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            long id = order.getId();
            // Only the order's id is sent. The response arrives in policyInfoTask's callbacks,
            // which call showInfo on success.
            policyInfoTask.setId(id);
            policyInfoTask.execPostJson();
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Shows a red alert with a fixed notification title and the given text.
     */
    void showMsg(String msg) {
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
    }

    /**
     * If the response has no OrderInfo, returns without touching any view, so the layout keeps its
     * defaults.
     */
    public void showInfo(PolicyInfo info) {

        OrderInfo orderInfo = info.getOrderInfo();
        if (orderInfo == null) {
            return;
        }
        tvCompanyName.setText(orderInfo.getCompanyName());
        tvSubmitDate.setText(orderInfo.getCdateEx());
        String name = orderInfo.getTname();
        // The owner name is only set when non-empty, so an empty value leaves whatever the view
        // already holds.
        if (!TextUtils.isEmpty(name)) {
            tvOwnerName.setText(name);
        }
        // Phone and ID numbers go through the ValidationUtils and IdCardValidator helpers before
        // display, not straight from the response.
        tvOwnerPhone.setText(ValidationUtils.validateMobileReplace(orderInfo.getTphone()));
        tvOwnerIdCard.setText(IdCardValidator.replaceStr(orderInfo.getTidentifyNumber()));
        // The owner area string is built here but only set on its view further down, with the
        // vehicle fields.
        String ownerArea = String.format(getString(R.string.order_info_owner_area_value), orderInfo.getDprovince(), orderInfo.getDcity());


        tvInsuredName.setText(orderInfo.getBname());
        tvInsuredPhone.setText(ValidationUtils.validateMobileReplace(orderInfo.getBphone()));
        tvInsuredIdCard.setText(IdCardValidator.replaceStr(orderInfo.getBidentifyNumber()));
        String insuredAddress = String.format(getString(R.string.order_info_insured_address_value), orderInfo.getBprovince(), orderInfo.getBcity(), orderInfo.getBarea(), orderInfo.getBaddress());
        tvInsuredAddress.setText(insuredAddress);

        tvOwnerArea.setText(ownerArea);
        tvCarNumber.setText(orderInfo.getLicenseNo());
        tvCarBrand.setText(orderInfo.getModelName());
        tvCarEngine.setText(orderInfo.getEngineNo());
        tvCarVin.setText(orderInfo.getFrameNo());
        tvRegisterDate.setText(orderInfo.getSingeinDate());

        tvDeliveryName.setText(orderInfo.getPname());
        tvDeliveryPhone.setText(orderInfo.getPphone());
        String deliveryAddress = String.format(getString(R.string.order_info_delivery_address_value), orderInfo.getProvince(), orderInfo.getPcity(), orderInfo.getParea(), orderInfo.getPaddress());
        tvDeliveryAddress.setText(deliveryAddress);


        // The order state code is mapped through getOState, not getPState; the two tables give the
        // same code different meanings.
        getTvTitleDesc().setText(getOState(orderInfo.getOstate()));

        // In this branch compulsoryId stays null, so the compulsory copy button does nothing.
        if ("2".equals(orderInfo.getIsVtrafficInsurance())) {//不购买交强险
            tvVesselTaxLabel.setVisibility(View.GONE);
            tvCompulsoryPriceTotal.setText(getString(R.string.default_value));
            tvCompulsoryPriceTotalUnit.setText("");
            tvCompulsoryState.setText(getString(R.string.program_item_insure_un));
        } else {//购买交强险
            tvVesselTaxLabel.setVisibility(View.VISIBLE);
            PolicyCompulsory policyCompulsory = info.getPolicyCompulsory();
            // When compulsory insurance is bought but the response has no compulsory policy, these
            // views keep their layout defaults.
            if (policyCompulsory != null) {
                // The policy's premium is converted with Double.valueOf and formatted through
                // NumberUtils. The two parts below, compulsory premium and vessel tax, come from
                // the order rather than the policy.
                tvCompulsoryPriceTotal.setText(NumberUtils.formatDoubleToString(Double.valueOf(policyCompulsory.getPremium()), 2, false));
                tvCompulsoryPrice.setText(String.valueOf(orderInfo.getVtrafficPremium()));
                tvVesselTaxPrice.setText(String.valueOf(orderInfo.getVehicleVesselTax()));

                String compulsoryDate = String.format(getString(R.string.policy_info_start_end_date_value), policyCompulsory.getBeginDate(), policyCompulsory.getEndDate());
                tvCompulsoryDate.setText(compulsoryDate);

                tvCompulsoryState.setText(getPState(policyCompulsory.getPstate()));

                compulsoryId = policyCompulsory.getPolicyNo();
                tvCompulsoryId.setText(policyCompulsory.getPolicyNo());
            }
        }
        // The overall total always comes from the order's premium, whichever branch ran above.
        tvPriceTotal.setText(String.valueOf(orderInfo.getPremium()));


        PolicyBusiness policyBusiness = info.getPolicyBusiness();
        // The adapter is set up before the request starts, so it exists when the list result
        // arrives. The request is keyed by the business policy's id, not the policy number shown
        // in the header.
        if (policyBusiness != null) {
            businessId = policyBusiness.getPolicyNo();
            tvBusinessId.setText(policyBusiness.getPolicyNo());
            tvBusinessPriceTotal.setText(String.valueOf(policyBusiness.getPremium()));

            String businessDate = String.format(getString(R.string.policy_info_start_end_date_value), policyBusiness.getBeginDate(), policyBusiness.getEndDate());
            tvBusinessDate.setText(businessDate);

            tvBusinessState.setText(getPState(policyBusiness.getPstate()));

            initAdapter();

            policyBusinessTask.setBusinessId(policyBusiness.getId());
            policyBusinessTask.execPostJson();
        }
    }

    /**
     * Maps policy state codes "-1" to "7" to display labels; any other code gives an empty string.
     * For example, "3" here is the paid state.
     */
    private String getPState(String state) {
        String result = "";
        switch (state) {
            case "-1":
                result = "投保异常";
                break;
            case "0":
                result = "审核中";
                break;
            case "1":
                result = "审核通过";
                break;
            case "2":
                result = "审核不通过";
                break;
            case "3":
                result = "已支付";
                break;
            case "4":
                result = "已过期";
                break;
            case "5":
                result = "生效中";
                break;
            case "6":
                result = "带续保";
                break;
            case "7":
                result = "已结束";
                break;
        }
        return result;
    }

    /**
     * Maps order state codes with a different table than getPState. For example, "3" here is "did
     * not pass review" and the paid state is "4", so the two methods can't be swapped.
     */
    private String getOState(String oState) {
        String result = "";
        switch (oState) {
            case "-1":
                result = "投保异常";
                break;
            case "0":
                result = "未完成";
                break;
            case "1":
                result = "待审核";
                break;
            case "2":
                result = "待支付";
                break;
            case "3":
                result = "未过审";
                break;
            case "4":
                result = "已支付";
                break;
            case "5":
                result = "已过期";
                break;
            case "6":
                result = "已完成";
                break;
            case "7":
                result = "已锁定";
                break;
        }
        return result;
    }

    /**
     * Built during construction, before onCreate runs, but its callbacks only fire after the
     * request from getBundleData, by which time the views are bound. Any result other than
     * response code 0 with a non-null body closes the page, as do the empty and error callbacks.
     */
    private PolicyInfoTask policyInfoTask = new PolicyInfoTask() {
        @Override
        public void onStart() {
            aviLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(PolicyInfo obj) {
            // Logs the whole response object before it is checked.
            LogUtils.e(obj);
            aviLoading.setVisibility(View.GONE);
            if (getResCode() == 0 && obj != null) {
                showInfo(obj);
            } else {
                Toast.makeText(PolicyInfoActivity.this, getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
                finish();
            }
        }

        @Override
        public void onEmpty(String resMsg) {
            Toast.makeText(PolicyInfoActivity.this, getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(String e) {
            Toast.makeText(PolicyInfoActivity.this, getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
            finish();
        }
    };

    /**
     * Failures are handled unevenly: an empty or error callback only hides the list spinner and
     * keeps the page open. A success callback with a non-zero code or a null list shows an error
     * toast and closes the whole page.
     */
    private PolicyBusinessTask policyBusinessTask = new PolicyBusinessTask() {
        @Override
        public void onStart() {
            aviBusinessLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<Program> obj) {
            aviBusinessLoading.setVisibility(View.GONE);
            if (getResCode() == 0 && obj != null) {
                showProgramAdapterData(obj);
            } else {
                Toast.makeText(PolicyInfoActivity.this, getString(R.string.policy_get_error), Toast.LENGTH_LONG).show();
                finish();
            }

        }

        @Override
        public void onEmpty(String resMsg) {
            aviBusinessLoading.setVisibility(View.GONE);
        }

        @Override
        public void onError(String e) {
            aviBusinessLoading.setVisibility(View.GONE);
        }
    };

    /**
     * Called from showInfo each time a business policy is present. It installs a vertical divider,
     * the adapter and the refresh listener on the inner RecyclerView.
     */
    private void initAdapter() {
        programAdapter = new OrderInfoBusinessAdapter(PolicyInfoActivity.this);

        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(PolicyInfoActivity.this, DividerItemDecoration.VERTICAL));
        //设置适配器
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        //设置刷新监听
        rvBusiness.setOnRefreshListener(this);
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner; it does not request the program list again.
        rvBusiness.setRefreshing(false);
    }

    public void showProgramAdapterData(List<Program> data) {
        // A null or empty list returns before touching the view, so the list keeps its current
        // visibility and contents.
        if (data == null || data.size() == 0) {
            return;
        }
        // Shows the list and stops any refresh spinner. The clear then addAll replaces the rows
        // instead of appending to them.
        rvBusiness.setVisibility(View.VISIBLE);
        rvBusiness.setRefreshing(false);
        programAdapter.clear();
        programAdapter.addAll(data);
    }

    @OnClick({R.id.iv_arrow, R.id.tv_business_id_copy, R.id.layout_compulsory, R.id.tv_compulsory_id_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The arrow and the whole compulsory header both toggle the compulsory details panel.
            case R.id.iv_arrow:
            case R.id.layout_compulsory:
                expandableCompulsory.toggle();
                break;
            case R.id.tv_compulsory_id_copy:
                copy(compulsoryId);
                break;

            case R.id.tv_business_id_copy:
                copy(businessId);
                break;
        }
    }


    private void copy(String str) {
        // Null or empty numbers are ignored, so tapping copy before the data loads, or when a
        // policy is absent, does nothing and shows no toast.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, str);
        // 将ClipData内容放到剪贴板中
        cm.setPrimaryClip(mClipData);
        // The toast only shows after the text has been placed on the clipboard.
        Toast.makeText(PolicyInfoActivity.this, getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }


    /**
     * Runs on the main thread, as ThreadMode.MAIN requires, so finish() is called on the UI
     * thread. Null events and any action other than PAY_SUCCESS_CLOSE_ACTIVITY are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event == null) {
            return;
        }

        if (event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            //支付成功关闭当前页面
            finish();
        }
    }
}
