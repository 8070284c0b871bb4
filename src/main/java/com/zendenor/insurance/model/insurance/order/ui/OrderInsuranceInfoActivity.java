/*
 * Shows one insurance order's details and drives its submission. onCreate reads the passed Order
 * and posts its id through orderInfoTask; that task's success callback stores the returned
 * OrderInfo and fills the company, car, owner, premium, delivery and program sections. EventBus
 * subscribers let the owner, delivery address and program editors write back into that same
 * orderInfo and redraw their section. The next button checks the on-screen values and then chains
 * three requests: the quote result feeds the transfer request, and the transfer result plus the
 * delivery address feed the pay request. A successful pay either opens the payment page or closes
 * this screen.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.IdCardValidator;
import com.zendenor.insurance.base.utils.NumberUtils;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressEvent;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressListActivity;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.zendenor.insurance.model.insurance.mgr.InsurancePayTask;
import com.zendenor.insurance.model.insurance.mgr.InsuranceQuoteTask;
import com.zendenor.insurance.model.insurance.mgr.InsuranceTransferTask;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoOwnerEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoProgramEditEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInsuranceInfoTask;
import com.zendenor.insurance.model.insurance.order.vo.InsurancePay;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.zendenor.insurance.model.insurance.order.vo.OrderInfo;
import com.zendenor.insurance.model.insurance.program.ui.ProgramEditActivity;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;
import com.zendenor.insurance.model.insurance.ui.InsurancePayActivity;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.zendenor.insurance.model.insurance.vo.InsuranceTransfer;
import com.zendenor.insurance.model.insurance.vo.OwnerInfo;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInsuranceInfoActivity extends BaseActivityCoordinator
		implements AppBarLayout.OnOffsetChangedListener, BaseRefreshRecyclerView.OnRefreshListener {

	@BindView(R.id.cb_agreement) CheckBox cbInsuranceAgreement;
	@BindView(R.id.expandable_car_info) ExpandableLinearLayout expandableCarInfo;
	@BindView(R.id.expandable_compulsory_info) ExpandableLinearLayout expandableCompulsoryInfo;
	@BindView(R.id.rv_business) BaseRefreshRecyclerView rvBusiness;

	@BindView(R.id.iv_company_logo) ImageView ivCompanyLogo;
	@BindView(R.id.tv_company_name) TextView tvCompanyName;

	@BindView(R.id.tv_car_number) TextView tvCarNumber;
	@BindView(R.id.tv_car_brand) TextView tvCarBrand;
	@BindView(R.id.tv_car_engine) TextView tvCarEngine;
	@BindView(R.id.tv_car_vin) TextView tvCarVin;
	@BindView(R.id.tv_register_date) TextView tvRegisterDate;

	@BindView(R.id.tv_compulsory_price_total) TextView tvCompulsoryPriceTotal;	// 总金额
	@BindView(R.id.tv_compulsory_date) TextView tvCompulsoryDate;				// 时间
	@BindView(R.id.tv_compulsory_state) TextView tvCompulsoryState;				// 状态

	@BindView(R.id.tv_compulsory_price) TextView tvCompulsoryPrice;				// 交强险
	@BindView(R.id.tv_vessel_tax_label) TextView tvVesselTaxLabel;				// 车船税标签
	@BindView(R.id.tv_vessel_tax_price) TextView tvVesselTaxPrice;				// 车船税

	@BindView(R.id.tv_price_total) TextView tvPriceTotal;						// 总保费
	@BindView(R.id.tv_price_total_unit) TextView tvPriceTotalUnit;				// 总保费前缀

	@BindView(R.id.tv_business_price_total) TextView tvBusinessPriceTotal;		// 商业险金额
	@BindView(R.id.tv_business_date) TextView tvBusinessDate;					// 商业险日期
	@BindView(R.id.tv_business_state) TextView tvBusinessState;					// 状态

	@BindView(R.id.tv_compulsory_price_total_unit) TextView tvCompulsoryPriceTotalUnit;	// 交强险前缀

	@BindView(R.id.tv_car_owner_name) TextView tvCarOwnerName;
	@BindView(R.id.tv_car_owner_id_card) TextView tvCarOwnerIdCard;

	@BindView(R.id.tv_delivery_name) TextView tvDeliveryName;
	@BindView(R.id.tv_delivery_phone) TextView tvDeliveryPhone;
	@BindView(R.id.tv_delivery_address) TextView tvDeliveryAddress;

	@BindView(R.id.btn_edit_car_owner_info) Button btnEditCarOwnerInfo;
	@BindView(R.id.btn_edit_program) Button btnEditProgram;
	@BindView(R.id.btn_edit_delivery_info) Button btnEditDeliveryInfo;
	@BindView(R.id.btn_next) Button btnNext;
	@BindView(R.id.loading) ProgressBar loading;

	@BindView(R.id.avi_btn_loading) AVLoadingIndicatorView aviLoading;
	@BindView(R.id.btn_edit_car) Button btnEditCar;

	/**
	 * Last header state applied by onOffsetChanged; comparing against it means the centre title is
	 * rewritten only when the state changes, not on every scroll pixel.
	 */
	BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
	OrderInfoBusinessAdapter programAdapter;
	/**
	 * Null until orderInfoTask succeeds; every show method and event handler returns early while
	 * it is null, so edits that arrive before loading are dropped.
	 */
	OrderInfo orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_insurance_info);
		// The toolbar and adapter are set up before getBundleData because that method may start
		// the load request, and its callbacks write into these views.
		setupToolbar();
		initAdapter();
		getBundleData();
	}

	void setupToolbar() {
		getToolbar().setTitle(null);
		getLayoutCollapsingToolbar().setTitleEnabled(false);
		getLayoutAppbar().setExpanded(true);
		getLayoutAppbar().addOnOffsetChangedListener(this);
		getTvTitle().setText(getString(R.string.order_info));
		getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
		getToolbar().setNavigationIcon(R.drawable.ic_back_white);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sorts the app bar offset into three states. With a total scroll range of 300, offset 0
	 * counts as expanded and clears the centre title, offset -300 (absolute value at or past 300)
	 * counts as collapsed, and offset -120 counts as INTERNEDIATE; both of the last two show the
	 * order-info title.
	 */
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		if (verticalOffset == 0) {
			if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED){
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
				getToolbarCenterTitle().setText("");
			}
		} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
			if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED){
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
				getToolbarCenterTitle().setText(getString(R.string.order_info));
			}
		} else {
			if(baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE){
				getToolbarCenterTitle().setText(getString(R.string.order_info));
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
			}
		}
	}

	/**
	 * Quits with a data-error toast if the extras lack the order key or the parcelable is null;
	 * otherwise it shows the company straight from the Order and starts the detail request with
	 * the order id.
	 */
	void getBundleData() {
		Bundle extras = getIntent().getExtras();
		if (extras == null || !extras.containsKey("bundle_data_key_order_info")) {
			Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		Order order = extras.getParcelable("bundle_data_key_order_info");
		if (order == null) {
			Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// The logo URL is a fixed server prefix followed by the order's logo path, with the
		// launcher icon as the placeholder.
		ImageLoaderUtil.getInstance()
				.loadImage( "https://insurance.example/manager/" + order.getCompanyLogo(), R.drawable.ic_bottom_launcher, ivCompanyLogo );
		tvCompanyName.setText(order.getCompanyName());

		orderInfoTask.setId(order.getId());
		orderInfoTask.execPostJson();
	}

	void showCompany() {
		hasCvOrderInsurance(0);
	}

	void showCarInfo() {
		if (orderInfo == null) {
			return;
		}

		// The plate replaces the header title only when it passes the plate check, but the
		// car-number row shows it in every case.
		String carNumber = orderInfo.getLicenseNo() ;
		if( ValidationUtils.validateCarNum( carNumber ) ) {
			getTvTitle().setText( carNumber );
		}

		tvCarNumber.setText( carNumber );
		tvCarBrand.setText( orderInfo.getModelName() );
		tvCarEngine.setText( orderInfo.getEngineNo() );
		tvCarVin.setText( orderInfo.getFrameNo() );
		tvRegisterDate.setText( orderInfo.getSingeinDate() );
	}

	void showInsuranceInfo() {
		if (orderInfo == null) {
			return;
		}

		// When the flag is "2", the date and the two price rows are left untouched and only the
		// total and state are reset.
		if ("2".equals(orderInfo.getIsVtrafficInsurance())) {	// 未投交强险：不显示车船税和单位价格，设置状态未投保
			tvVesselTaxLabel.setVisibility(View.GONE);
			tvCompulsoryPriceTotal.setText(getString(R.string.default_value));
			tvCompulsoryPriceTotalUnit.setText("");
			tvCompulsoryState.setText(getString(R.string.program_item_insure_un));
		} else {
			tvVesselTaxLabel.setVisibility(View.VISIBLE);
			double vtrafficPremium = orderInfo.getVtrafficPremium();
			double vehicleVesselTax = orderInfo.getVehicleVesselTax();
			// Compulsory total is premium plus vessel tax, formatted with 2 as the digit argument;
			// for example 950.0 + 360.0 gives 1310.0 before formatting, while the two parts are
			// shown raw through String.valueOf.
			tvCompulsoryPriceTotal.setText(NumberUtils.formatDoubleToString(vtrafficPremium + vehicleVesselTax, 2, false));
			tvCompulsoryDate.setText(orderInfo.getVtrafficInsuranceDateEx());
			tvCompulsoryPrice.setText(String.valueOf(vtrafficPremium));
			tvVesselTaxPrice.setText(String.valueOf(vehicleVesselTax));
		}

		tvPriceTotal.setText(String.valueOf(orderInfo.getPremium()));

		tvBusinessPriceTotal.setText(String.valueOf(orderInfo.getVbusinessPremium()));
		tvBusinessDate.setText(orderInfo.getVbusinessInsuranceDateEx());
		// The flag is checked again here so that the not-insured state set in the "2" branch is
		// not overwritten by the unfinished label.
		if (!"2".equals(orderInfo.getIsVtrafficInsurance())) tvCompulsoryState.setText("未完成");
		tvBusinessState.setText("未完成");
	}

	void showOwnerInfo() {
		if (orderInfo == null) {
			return;
		}

		String bname = orderInfo.getBname();
		String bidentifyNumber = orderInfo.getBidentifyNumber();
		orderInfo.getAuthenticity();	// 是否真实车主
		// Placeholders and the add label appear only when the name fails the check and the id is
		// also empty; if either one is present, both raw values are shown, even an empty or
		// invalid one.
		if((!ValidationUtils.isLegalName(bname)) && TextUtils.isEmpty(bidentifyNumber)) {
			tvCarOwnerName.setText(getString(R.string.default_value));
			tvCarOwnerIdCard.setText(getString(R.string.default_value));
			btnEditCarOwnerInfo.setText(getString(R.string.order_insurance_add));
		} else {
			tvCarOwnerName.setText(bname);
			tvCarOwnerIdCard.setText(bidentifyNumber);
			btnEditCarOwnerInfo.setText(getString(R.string.order_insurance_edit));
		}
	}

	void showAddress() {
		if (orderInfo == null) {
			return;
		}

		DeliveryAddress deliveryAddress = orderInfo.getDeliveryAddress();
		if (deliveryAddress != null) {
			btnEditDeliveryInfo.setText(getString(R.string.order_insurance_edit));
			tvDeliveryName.setText(deliveryAddress.getName());
			tvDeliveryPhone.setText(deliveryAddress.getPhone());
			// Province, city and district fill the area format string, and the street address is
			// appended after a space.
			String area = String.format(getString(R.string.delivery_address_edit_area), deliveryAddress.getProvince(), deliveryAddress.getCity(), deliveryAddress.getDistrict());
			tvDeliveryAddress.setText(area + " " + deliveryAddress.getAddress());
		} else {
			btnEditDeliveryInfo.setText(getString(R.string.order_insurance_add));
		}
	}

	private void initAdapter() {
		programAdapter = new OrderInfoBusinessAdapter(OrderInsuranceInfoActivity.this);
		rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(OrderInsuranceInfoActivity.this, DividerItemDecoration.VERTICAL));
		rvBusiness.getRefreshableView().setAdapter(programAdapter);
		// The activity is its own refresh listener; onRefresh only stops the spinner and does not
		// reload anything.
		rvBusiness.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		rvBusiness.setRefreshing(false);
	}

	/**
	 * A null or empty list hides the program list. Otherwise the adapter contents are replaced,
	 * cleared first so earlier programs are not kept alongside the new ones.
	 */
	public void showProgramAdapterData(List<Program> result) {
		if( result== null || result.size() == 0 ) {
			rvBusiness.setVisibility( View.GONE );
			rvBusiness.setRefreshing(false);
			return;
		}

		rvBusiness.setVisibility( View.VISIBLE );
		rvBusiness.setRefreshing(false);
		programAdapter.clear();
		programAdapter.addAll(result);
	}

	void showMsg(String msg) {
		Alerter.create(this)
				.setTitle(getString(R.string.message_notification))
				.setText(msg)
				.setBackgroundColor(R.color.red)
				.show();
	}

	/**
	 * While a request runs, both the program-edit and next buttons are disabled and hidden so the
	 * chain cannot be started twice; the false branch restores both and hides the spinner.
	 */
	private void showLoginProgressBar(boolean show) {
		if (show) {
			btnEditProgram.setEnabled(false);
			btnEditProgram.setVisibility(View.GONE);
			btnNext.setEnabled(false);
			btnNext.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
		} else {
			loading.setVisibility(View.GONE);
			btnNext.setEnabled(true);
			btnNext.setVisibility(View.VISIBLE);
			btnEditProgram.setEnabled(true);
			btnEditProgram.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks the inputs in a fixed order and stops at the first failure with an alert; nothing is
	 * sent unless every check passes. Values come from the displayed TextViews, so any placeholder
	 * text shown is what gets checked.
	 */
	void next() {
		if (orderInfo == null) {
			return;
		}

		if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
			AppManagerHelper.INSTANCE.reLoginFht();
			return;
		}

		String ownerName = tvCarOwnerName.getText().toString().trim();
		if (!ValidationUtils.isLegalName(ownerName)) {
			showMsg(getString(R.string.order_insurance_name_error_hint));
			return;
		}

		String idCardNo = tvCarOwnerIdCard.getText().toString().trim();
		if (!IdCardValidator.isValidatedIdCard(idCardNo)) {
			showMsg(getString(R.string.order_insurance_id_card_error_hint));
			return;
		}

		// The shared owner info is updated before the delivery and agreement checks run, so it
		// keeps the new name and id even when a later check stops the submission.
		OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
		ownerInfo.setFullName(ownerName);
		ownerInfo.setIdCardNo(idCardNo);
		ownerInfo.setAuthenticity("true"); // 是否真实车主
		LogUtils.e(FhtInsuranceHelper.INSTANCE.getOwnerInfo().getFullName());

		String deliveryName = tvDeliveryName.getText().toString().trim();
		if (TextUtils.isEmpty(deliveryName)) {
			showMsg(getString(R.string.order_insurance_delivery_name_error_hint));
			return;
		}

		String deliveryPhone = tvDeliveryPhone.getText().toString().trim();
		if (!ValidationUtils.validateMobile(deliveryPhone)) {
			showMsg(getString(R.string.order_insurance_delivery_phone_error_hint));
			return;
		}

		DeliveryAddress deliveryAddress = orderInfo.getDeliveryAddress();
		// A missing address, or an empty province, city or street, blocks submission; the district
		// is not checked.
		if( deliveryAddress == null || TextUtils.isEmpty(deliveryAddress.getProvince()) ||
				TextUtils.isEmpty(deliveryAddress.getCity()) || TextUtils.isEmpty(deliveryAddress.getAddress())) {
			showMsg(getString(R.string.order_insurance_delivery_address_error_hint));
			return;
		}

		if( !cbInsuranceAgreement.isChecked() ) {
			showMsg(getString(R.string.insurance_checkbox_agreement_insurance_error_hint));
			return;
		}

		// 数据合法
		premiumCalculationTask.execPostJson();
	}


	/**
	 * Accepts only owner-data events tagged for this screen's owner selection, the same tag this
	 * screen posts sticky before opening OrderInfoOwnerActivity. Events from other subscribers are
	 * ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getOwnerInfoEvent( OrderInfoOwnerEvent event ) {
		if( event == null || event.getAction() != OrderInfoOwnerEvent.Action.POST_OWNER_DATA ) {
			return;
		}

		if( event.getSubscribe() != SubscribeEvent.BY_ORDER_INSURANCE_INFO_SELECT_OWNER_ACTIVITY ) {
			return;
		}

		String ownerName = event.getOwnerName();
		String ownerIdCard = event.getOwnerIdCard();
		// Like showOwnerInfo, the event is dropped only when the name is invalid and the id is
		// empty; a valid name with an empty id is still stored.
		if(!ValidationUtils.isLegalName(ownerName) && TextUtils.isEmpty(ownerIdCard)) {
			return;
		}


		if( orderInfo == null ) {
			return;
		}

		orderInfo.setBname(ownerName);
		orderInfo.setBidentifyNumber(ownerIdCard);
		orderInfo.setAuthenticity(true); // 是否真实车主
		showOwnerInfo();
	}

	/**
	 * Replaces the order's delivery address with the picked one and redraws only the address
	 * section; a null address leaves the current one in place.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getDeliveryAddressEvent( DeliveryAddressEvent event ) {
		if( event == null || event.getAction() != DeliveryAddressEvent.Action.DATA ) {
			return;
		}

		DeliveryAddress da = event.getDeliveryAddress();
		if( da == null || orderInfo == null ) {
			return;
		}

		orderInfo.setDeliveryAddress( da );
		showAddress();
	}

	/**
	 * Unlike the initial load, an empty program list from the editor is ignored, so the list on
	 * screen is kept rather than hidden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getProgramEvent( OrderInfoProgramEditEvent event ) {
		if( event == null || event.getAction() != OrderInfoProgramEditEvent.Action.DATA ) {
			return;
		}

		List<Program> result = event.getProgramList();
		if( result == null || result.size() == 0 ) {
			return;
		}

		showProgramAdapterData( result );
	}

	/**
	 * Copies the cached car info into a new CarTempInfo for the car screen, taking owner name and
	 * id from the visible text. If no car info is cached, an empty CarTempInfo is passed. This
	 * screen then finishes, so returning does not come back to it.
	 */
	void editCar() {
		CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
		CarTempInfo carTempInfo = new CarTempInfo();

		if (carSmallInfo != null) {
			carTempInfo.setEngineNo(carSmallInfo.getEngineNumber());
			carTempInfo.setFrameNo(carSmallInfo.getCarFrameNumber());
			carTempInfo.setBrandModel(carSmallInfo.getModelOfDL());
			carTempInfo.getSingeinDate();

			carTempInfo.setSingeinDate(carSmallInfo.getRegistrationDate());
			carTempInfo.setLicenseNo(carSmallInfo.getCarLicensePlate());
			carTempInfo.setOwnerDate(carSmallInfo.getCarTransferDate());

			// 是否是过户车
			boolean isCarTransfer = "on".equals(carSmallInfo.getIsCarTransfer());
			carTempInfo.setChgOwnerFlag(isCarTransfer);

			carTempInfo.setIdentifyNum(tvCarOwnerIdCard.getText().toString());
			carTempInfo.setCarOwner(tvCarOwnerName.getText().toString());
		}

		Bundle bundle = new Bundle();
		bundle.putParcelable("bundle_data_key_insurance_car_temp_info", carTempInfo);
		Intent intent = new Intent(this, InsuranceCarSmallActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	@OnClick({R.id.btn_edit_program, R.id.btn_next, R.id.btn_edit_delivery_info, R.id.btn_edit_car_owner_info, R.id.btn_agreement, R.id.layout_car_info, R.id.iv_arrow_car_info, R.id.btn_edit_car, R.id.layout_compulsory_info, R.id.iv_arrow_compulsory_info})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_agreement:
				UrlUtils.openWithWebViewActivity( Uri.parse("https://insurance.example/console/unifiedInsure/phone/agreement"), this );
				break;
		case R.id.btn_edit_program:
			startActivity(new Intent(this, ProgramEditActivity.class));
			break;
		case R.id.btn_next:
			next();
			break;
		case R.id.btn_edit_delivery_info:
			// 设置选择收件地址的事件，DeliveryAddressListActivity通知使用
			EventBus.getDefault()
					.postSticky(new SubscribeEvent(SubscribeEvent.BY_ORDER_INSURANCE_INFO_SELECT_DELIVERY_ACTIVITY,
							false, true));

			startActivity(new Intent(this, DeliveryAddressListActivity.class));
			break;
		case R.id.btn_edit_car_owner_info:
			// 设置默认保单所有人的事件，OrderInfoOwnerActivity通知使用
			EventBus.getDefault()
					.postSticky(new SubscribeEvent(SubscribeEvent.BY_ORDER_INSURANCE_INFO_SELECT_OWNER_ACTIVITY, false, true));

			startActivity(new Intent(this, OrderInfoOwnerActivity.class));
			break;
		case R.id.layout_car_info:
		case R.id.iv_arrow_car_info:
			// Header row and arrow are wired to the same toggle, so tapping either one expands or
			// collapses the car section.
			expandableCarInfo.toggle();
			break;
		case R.id.btn_edit_car:
			editCar();
			break;
		case R.id.layout_compulsory_info:
		case R.id.iv_arrow_compulsory_info:
			expandableCompulsoryInfo.toggle();
			break;
		}
	}

	/**
	 * Closes this screen once a pay-success close event arrives, which happens after the payment
	 * page opened by insurancePayTask completes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventClose(PaySuccessEvent event) {
		if( event == null || event.getAction() != PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY ) {
			return;
		}

		finish();
	}


	/**
	 * Field initializers run when the activity instance is constructed, so this task exists before
	 * onCreate calls getBundleData.
	 */
	private OrderInsuranceInfoTask orderInfoTask = new OrderInsuranceInfoTask() {
		@Override
		public void onStart() {
			aviLoading.setVisibility(View.VISIBLE );
		}

		@Override
		public void onSuccess(OrderInfo result) {
			aviLoading.setVisibility(View.GONE );
			// Only result code 0 with a body counts as success; any other code is treated like
			// empty or error: a toast, then finish.
			if(getResCode() == 0 && result != null ) {
				orderInfo = result;
				showCompany();
				showCarInfo();
				showOwnerInfo();
				showInsuranceInfo();
				showAddress();
				// The sections are filled from the new orderInfo, and the program list is replaced
				// with the programs that came back with the order.
				showProgramAdapterData(orderInfo.getPrograms());
			} else {
				Toast.makeText(OrderInsuranceInfoActivity.this, OrderInsuranceInfoActivity.this.getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
				finish();
			}
		}

		@Override
		public void onEmpty(String emptyMsg) {
			Toast.makeText(OrderInsuranceInfoActivity.this, OrderInsuranceInfoActivity.this.getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
			finish();
		}

		@Override
		public void onError(String errorMsg) {
			Toast.makeText(OrderInsuranceInfoActivity.this, OrderInsuranceInfoActivity.this.getString(R.string.order_info_get_error), Toast.LENGTH_LONG).show();
			finish();
		}
	};

	/**
	 * First step of the submit chain. onStart hides the buttons, and they stay hidden through the
	 * transfer step until a failure or the pay response restores them.
	 */
	private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {

		@Override
		public void onStart() {
			showLoginProgressBar(true);
		}

		@Override
		public void onSuccess(InsuranceQuote result) {
			// Both a non-zero code and a null body end the chain and restore the buttons; the
			// server's description is shown for the first, a generic submit error for the second.
			if(getResCode() != 0) {
				showLoginProgressBar(false);
				showMsg(getResDesc());
				return;
			}

			if(result == null) {
				showLoginProgressBar(false);
				showMsg(getString(R.string.program_btn_submit_error));
				return;
			}

			// The quote's response result is the only data passed on to the transfer request.
			insuranceTransferTask.setPremiumCalculationResult(result.getResponeResult());
			insuranceTransferTask.execPostJson();
		}

		@Override
		public void onError(String errorMsg) {
			showLoginProgressBar(false);
			showMsg(errorMsg);
		}
	};

	/**
	 * No onStart is overridden here, so the spinner from the quote step stays on while this
	 * request runs.
	 */
	private InsuranceTransferTask insuranceTransferTask = new InsuranceTransferTask() {

		@Override
		public void onSuccess(InsuranceTransfer result) {

			if(getResCode() != 0) {
				showLoginProgressBar(false);
				showMsg(getResDesc());
				return;
			}

			if(result == null) {
				showLoginProgressBar(false);
				showMsg(getString(R.string.program_btn_submit_error));
				return;
			}

			// Reads the delivery address from orderInfo at this point, so an address picked after
			// next() was pressed is the one sent.
			insurancePayTask.setDeliveryAddress( orderInfo.getDeliveryAddress() );
			insurancePayTask.setInsuranceTransfer(result);
			insurancePayTask.execPostJson();
		}

		@Override
		public void onError(String errorMsg) {
			showLoginProgressBar(false);
			showMsg(errorMsg);
		}
	};

	private InsurancePayTask insurancePayTask = new InsurancePayTask() {

		@Override
		public void onSuccess(InsurancePay result) {
			// Buttons are restored before any branch, so every pay outcome leaves the screen
			// usable again.
			showLoginProgressBar(false);

			// Result code 5 shows the server description in a toast and opens OrderListFragments;
			// this screen is not finished in that case.
			if(getResCode() == 5) {
				Toast.makeText(OrderInsuranceInfoActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
				startActivity(new Intent(OrderInsuranceInfoActivity.this, OrderListFragments.class));
				return;
			}

			if(getResCode() != 0) {
				showMsg(getResDesc());
				return;
			}

			if(result == null) {
				showMsg(getString(R.string.program_btn_submit_error));
				return;
			}

			// Order state "2" with a non-empty pay URL opens the payment page and keeps this
			// screen open until a pay-success event closes it; any other successful result
			// finishes right away.
			if( "2".equals(result.getOrderState()) && !TextUtils.isEmpty(result.getPayUrl()) ) {
				Bundle bundle = new Bundle();
				bundle.putString("bundle_data_key_insurance_order_pay", result.getPayUrl());
				Intent intent = new Intent(OrderInsuranceInfoActivity.this, InsurancePayActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				finish();
			}
		}

		@Override
		public void onError(String errorMsg) {
			showLoginProgressBar(false);
			showMsg(errorMsg);
		}
	};
}
