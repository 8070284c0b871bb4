/*
 * A form screen for a large vehicle's registration details: brand model, frame number, engine
 * number, registration date and six spinner choices. On start it fills the text fields from a
 * parcelable in the launch intent and builds a date picker for the registration date. On submit,
 * next() checks the fields in a fixed order and stops at the first failure. When all pass, it
 * writes the values into the CarLargeInfo held by FhtInsuranceHelper.INSTANCE and opens
 * InsuranceCarBrandsActivity with that object. The app bar offset decides whether the toolbar
 * shows a centred title, and a pay-success close event finishes the screen.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.AllCapTransformationUtils;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.insurance.car.ui.InsuranceCarBrandsActivity;
import com.zendenor.insurance.model.insurance.help.ViolationHelpActivity;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.vo.CarLargeInfo;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets app bar offset callbacks through onOffsetChanged and date picker results through onDateSet.
 * Both are registered on this instance in setupToolbar and selectRegistrationDate.
 */
public class InsuranceCarLargeActivity extends BaseActivityCoordinator
		implements AppBarLayout.OnOffsetChangedListener,
		DatePickerDialog.OnDateSetListener {
	@BindView(R.id.et_car_brand_model)
	MaterialEditText etCarBrandModel;
	@BindView(R.id.et_car_frame_number)
	MaterialEditText etCarFrameNumber;
	@BindView(R.id.et_engine_number)
	MaterialEditText etEngineNumber;
	@BindView(R.id.et_registration_date)
	MaterialEditText etRegistrationDate;

	@BindView(R.id.acs_car_larger_vehicle_types)
	AppCompatSpinner acsCarLargerVehicleTypes;
	@BindView(R.id.acs_car_nature_of_use)
	AppCompatSpinner acsCarNatureOfUse;
	@BindView(R.id.acs_car_driving_area)
	AppCompatSpinner acsCarDrivingArea;
	@BindView(R.id.acs_car_color)
	AppCompatSpinner acsCarColor;
	@BindView(R.id.acs_number_plate_background)
	AppCompatSpinner acsNumberPlateBackground;
	@BindView(R.id.acs_driving_license_vehicle_type)
	AppCompatSpinner acsDrivingLicenseVehicleType;

	/**
	 * Last app bar state seen by onOffsetChanged, so the centred title is rewritten only on a
	 * change of state. It starts null, so the first callback always sets the title.
	 */
	BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

	/**
	 * Read once when the activity is created. It is both the picker's start date and its max date,
	 * so no day after that moment can be chosen.
	 */
	Calendar now = Calendar.getInstance();
	DatePickerDialog registrationDateDialog;

	@BindView(R.id.progress)
	AVLoadingIndicatorView progress;

	@BindView(R.id.btn_submit)
	Button btnSubmit;

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_insurance_car_large);

		setupToolbar();

		// The dialog must exist before the registration field can be clicked, because
		// onViewClicked shows registrationDateDialog without a null check.
		selectRegistrationDate();

		getBundleData();
	}

	void setupToolbar() {

		getToolbar().setTitle(null);
		getLayoutCollapsingToolbar().setTitleEnabled(false);

		getLayoutAppbar().setExpanded(true);
		getLayoutAppbar().addOnOffsetChangedListener(this);

		getTvTitle().setText(R.string.driving_license_add_title);
		// With no stored info the plate stays an empty string, so the format placeholder still
		// gets filled instead of printing "null".
		CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE
				.getCarLargeInfo();
		String carLicensePlate = "";
		if (carLargeInfo != null) {
			carLicensePlate = carLargeInfo.getCarLicensePlate();
		}
		String content = String.format(
				getString(R.string.driving_license_add_desc),
				carLicensePlate);
		getTvTitleDesc().setText(content);

		getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);

		getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

		getToolbar().setNavigationIcon(R.drawable.ic_back_white);
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// A transformation method changes only how text is drawn. getText() still returns what was
		// typed, which is why next() upper-cases the frame number itself before storing it.
		etCarFrameNumber.setTransformationMethod(new AllCapTransformationUtils());
		etEngineNumber.setTransformationMethod(new AllCapTransformationUtils());
	}

	/**
	 * The four text fields are cleared first. A missing bundle, a missing key or a null parcelable
	 * leaves them empty, and only non-empty values from CarTempInfo overwrite them.
	 */
	void getBundleData() {

		etEngineNumber.setText("");
		etCarFrameNumber.setText("");
		etCarBrandModel.setText("");
		etRegistrationDate.setText("");

		Bundle mBundle = getIntent().getExtras();
		if (null == mBundle) {
			return;
		}
		if (mBundle.containsKey("bundle_data_key_insurance_car_temp_info")) {
			CarTempInfo carTempInfo = mBundle.getParcelable("bundle_data_key_insurance_car_temp_info");
			if (null == carTempInfo) {
				return;
			}

			String engineNumber = carTempInfo.getEngineNo();
			if (!TextUtils.isEmpty(engineNumber)) {
				etEngineNumber.setText(engineNumber);
			}

			String carFrameNumber = carTempInfo.getFrameNo();
			if (!TextUtils.isEmpty(carFrameNumber)) {
				etCarFrameNumber.setText(carFrameNumber);
			}

			String carBrandModel = carTempInfo.getBrandModel();
			if (!TextUtils.isEmpty(carBrandModel)) {
				etCarBrandModel.setText(carBrandModel);
			}

			String registerDate = carTempInfo.getSingeinDate();
			if (!TextUtils.isEmpty(registerDate)) {
				etRegistrationDate.setText(registerDate);
			}
		}
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// An offset of 0 means fully expanded, so the centred title is hidden. An absolute offset
		// at or beyond the total scroll range means collapsed, and anything between is
		// intermediate; both show the title. Example: with a range of 300, -300 counts as
		// collapsed and -120 as intermediate.
		if (verticalOffset == 0) {
			if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
				getToolbarCenterTitle().setText("");
			}
		} else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
			if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
				getToolbarCenterTitle().setText(
						getString(R.string.driving_license_add_title));
			}
		} else {
			if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
				getToolbarCenterTitle().setText(
						getString(R.string.driving_license_add_title));
				baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
			}
		}
	}

	void selectRegistrationDate() {
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		// Built once and reused each time the registration field is clicked, so the picker keeps
		// its bounds and title.
		registrationDateDialog = DatePickerDialog.newInstance(this,
				year, month, day);
		registrationDateDialog.setMaxDate(now);
		registrationDateDialog.vibrate(false);
		registrationDateDialog.setTitle(getString(R.string.registration_date));
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, hence the +1. The string is built without padding, e.g. year
		// 2020, month 2, day 5 gives "2020-3-5". It is then parsed and formatted again with the
		// same yyyy-MM-dd pattern before display.
		if (dialog == null)
			return;

		StringBuilder dateS = new StringBuilder();
		dateS.append(year);
		dateS.append('-');
		dateS.append(monthOfYear + 1);
		dateS.append('-');
		dateS.append(dayOfMonth);
		etRegistrationDate.setText(DateUtils.formatDateTime(
				DateUtils.parseDate(dateS.toString(), "yyyy-MM-dd"), "yyyy-MM-dd"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Only the light bulb item is handled here; it opens the help screen and returns true.
			// Every other item goes to the superclass.
			case R.id.action_light_bulb:
				Intent intent = new Intent(InsuranceCarLargeActivity.this, ViolationHelpActivity.class);
				startActivity(intent);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_menu_light_bulb, menu);
		return super.onCreateOptionsMenu(menu);
	}

	void showMsg(String msg) {
		Alerter.create(InsuranceCarLargeActivity.this)
				.setTitle(getString(R.string.message_notification))
				.setText(msg)
				.setBackgroundColor(R.color.red).show();
	}

	/**
	 * 錯誤聚焦
	 */
	void positionViewAndShowErrorMsg(MaterialEditText v, String msg) {
		// Scrolls the content to the top and expands the app bar, so the field is brought back
		// into view before it takes focus and shows the error.
		getScrollviewNested().fullScroll(View.FOCUS_UP);
		getLayoutAppbar().setExpanded(true);
		v.requestFocus();
		v.setError(msg);
	}

	/**
	 * Checks run in a fixed order and return at the first failure. Text fields get both an inline
	 * error and an alert; spinners get only the alert. Nothing is stored unless every check
	 * passes.
	 */
	void next() {
		//品牌型號
		String carBrands = etCarBrandModel.getText().toString().trim();
		if (TextUtils.isEmpty(carBrands)) {
			positionViewAndShowErrorMsg(etCarBrandModel,
					getString(R.string.select_please));
			showMsg(getString(R.string.driving_license_add_brand_model_error));
			return;
		}

		//車架號碼
		String frame = etCarFrameNumber.getText().toString().trim();
		// The frame number must be exactly 17 characters after trimming, e.g. 16 or 18 characters
		// fail.
		if (TextUtils.isEmpty(frame) || frame.length() != 17) {
			positionViewAndShowErrorMsg(etCarFrameNumber,
					getString(R.string.insurance_car_brands_search_error));
			showMsg(getString(R.string.insurance_car_brands_search_error));
			return;
		}

		//發動機號碼
		String engine = etEngineNumber.getText().toString().trim();
		if (TextUtils.isEmpty(engine)) {
			positionViewAndShowErrorMsg(etEngineNumber,
					getString(R.string.driving_license_add_engine_number_error));
			showMsg(getString(R.string.driving_license_add_engine_number_error));
			return;
		}

		//登記日期
		String registrationDate = etRegistrationDate.getText().toString().trim();
		if (TextUtils.isEmpty(registrationDate)) {
			positionViewAndShowErrorMsg(etRegistrationDate,
					getString(R.string.select_please));
			showMsg(getString(R.string.registration_date_error));
			return;
		}

		int carLargerVehicleTypeIndex = acsCarLargerVehicleTypes
				.getSelectedItemPosition();
		// -1 is the spinner's no-selection position, and position 0 is also treated as "nothing
		// chosen". The same rule applies to all six spinners, so each spinner's first entry is not
		// a valid answer.
		if (-1 == carLargerVehicleTypeIndex
				|| carLargerVehicleTypeIndex == 0) {// 未选择
			showMsg(getString(R.string.driving_license_add_vehicle_type_select_error));
			return;
		}

		int carNatureOfUseIndex = acsCarNatureOfUse
				.getSelectedItemPosition();
		if (-1 == carNatureOfUseIndex
				|| carNatureOfUseIndex == 0) {// 未选择
			showMsg(getString(R.string.driving_license_add_nature_of_use_select_error));
			return;
		}

		int drivingAreaIndex = acsCarDrivingArea
				.getSelectedItemPosition();
		if (-1 == drivingAreaIndex || drivingAreaIndex == 0) {// 未选择
			showMsg(getString(R.string.driving_license_add_driving_area_select_error));
			return;
		}

		int carColorIndex = acsCarColor
				.getSelectedItemPosition();
		if (-1 == carColorIndex || carColorIndex == 0) {// 未选择
			showMsg(getString(R.string.driving_license_add_color_car_select_error));
			return;
		}

		int numberPlateBackGroundIndex = acsNumberPlateBackground
				.getSelectedItemPosition();
		if (-1 == numberPlateBackGroundIndex
				|| numberPlateBackGroundIndex == 0) {// 未选择
			showMsg(getString(R.string.driving_license_add_number_plate_background_select_error));
			return;
		}

		int drivingLicenseVehicleTypeIndex = acsDrivingLicenseVehicleType
				.getSelectedItemPosition();
		if (-1 == drivingLicenseVehicleTypeIndex
				|| drivingLicenseVehicleTypeIndex == 0) {// 未选择
			showMsg(getString(R.string.driving_license_add_driving_license_vehicle_type_select_error));
			return;
		}

		// 车辆种类
		String[] carLargerVehicleTypeValues = getResources()
				.getStringArray(R.array.car_larger_vehicle_type_value);
		// 使用性质
		String[] natureOfUseValues = getResources()
				.getStringArray(R.array.nature_of_use_value);
		// 行驶区域
		String[] drivingAreaValues = getResources()
				.getStringArray(R.array.driving_area_value);
		// 车身颜色
		String[] carColorValues = getResources()
				.getStringArray(R.array.car_color_value);
		// 号牌底色
		String[] numberPlateBackGroundValues = getResources()
				.getStringArray(R.array.number_plate_background_value);
		// 行驶证车辆类型
		String[] drivingLicenseVehicleTypeValues = getResources()
				.getStringArray(R.array.driving_license_vehicle_type_value);

		// The shared holder object is changed in place and then set back, so later screens read
		// these values from FhtInsuranceHelper as well as from the bundle.
		CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
		carLargeInfo.setModelOfDL(carBrands);
		carLargeInfo.setCarFrameNumber(frame.toUpperCase());
		carLargeInfo.setEngineNumber(engine);
		carLargeInfo.setRegistrationDate(registrationDate);
		carLargeInfo.setCarLargerVehicleTypeValue(carLargerVehicleTypeValues[carLargerVehicleTypeIndex]);
		carLargeInfo.setNatureOfUseValue(natureOfUseValues[carNatureOfUseIndex]);
		carLargeInfo.setDrivingAreaValue(drivingAreaValues[drivingAreaIndex]);
		carLargeInfo.setNumberPlateBgValue(numberPlateBackGroundValues[numberPlateBackGroundIndex]);
		carLargeInfo.setCarColorValue(carColorValues[carColorIndex]);
		carLargeInfo.setDrivingicenseVehicleTypeValue(drivingLicenseVehicleTypeValues[drivingLicenseVehicleTypeIndex]);
		FhtInsuranceHelper.INSTANCE.setCarLargeInfo(carLargeInfo);

		Bundle bundle = new Bundle();
		etCarFrameNumber.getText().toString().trim();
		bundle.putParcelable("bundle_data_key_car_larger", carLargeInfo);
		// The fixed license type "01" travels with the vehicle info to the brand screen.
		bundle.putString("bundle_data_key_insurance_car_info_license_type", "01");

		Intent intent = new Intent(this,
				InsuranceCarBrandsActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick({R.id.et_registration_date, R.id.btn_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.et_registration_date:
				registrationDateDialog.show(getFragmentManager(), getString(R.string.transfer_date));
				break;
			case R.id.btn_submit:
				next();
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventClose(PaySuccessEvent event) {
		if (null == event) return;
		if (event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
			finish();
		}
	}
}
