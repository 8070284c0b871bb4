/*
 * Runs the car insurance home screen, where the user enters a licence plate and asks for a quote.
 * onCreate builds the toolbar, the ad banner and the popup plate keyboard, then seeds the plate
 * from the device location, and then from a plate passed in the intent. The keyboard must exist
 * before either of those steps, because both write through its controller. quote() validates the
 * input, fills the shared FhtInsuranceHelper records and runs QueryCarInfoTask, whose callbacks
 * open the insurer dialog with the openCity that hasLogin() cached. A picked photo goes to plate
 * OCR first and then to driving-licence OCR; both stages read the shared imgPath.
 */
package com.zendenor.insurance.model.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.base.db.mgr.FhtCarCityAliasDbHelper;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.helper.LocationHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.support.keyboard.KeyboardInputController;
import com.zendenor.insurance.base.support.keyboard.PopupKeyboard;
import com.zendenor.insurance.base.support.keyboard.engine.KeyboardEntry;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.base.support.keyboard.view.OnKeyboardChangedListener;
import com.zendenor.insurance.base.ui.BaseActivityCoordinatorHorizontalBanner;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.FileUtils;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.mgr.FhtReOrUpdatePwdTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.home.mgr.GetHomeBannerTask;
import com.zendenor.insurance.model.home.ui.InsuranceCompanyDialogFragment;
import com.zendenor.insurance.model.home.vo.HomeBanner;
import com.zendenor.insurance.model.insurance.mgr.QueryCarInfoTask;
import com.zendenor.insurance.model.insurance.ocr.DrivingLicenseOcr;
import com.zendenor.insurance.model.insurance.ocr.DrivingLicenseOcrTask;
import com.zendenor.insurance.model.insurance.ocr.LicensePlateOcrTask;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.OwnerInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */
public class HomeActivity extends BaseActivityCoordinatorHorizontalBanner implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.et_name)
    MaterialEditText etName;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.input_view_car)
    InputView inputViewCar;
    @BindView(R.id.btn_quote)
    Button btnQuote;
    @BindView(R.id.btn_energy_go)
    Button btnEnergyGo;

    /**
     * Cached collapse state, written only by onOffsetChanged. It stays null until the first offset
     * callback, so before then the EXPANDED check in onSelectedAt is false and the app bar is not
     * collapsed.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Created in carPlateInputView(). location(), getBundleData(), closeKeyBoard() and the OCR
     * callbacks all dereference it, so it must be built before any of them run.
     */
    PopupKeyboard mPopupKeyboard;
    /**
     * Set only by hasLogin() when a user is logged in. quote() reads it after its own login check,
     * and hasLogin() runs on every onResume, before any click can arrive.
     */
    OpenCity openCity;
    String smsCode = "-1";
    /**
     * Plate that quote() last validated; registerTask reads it again when it chains into the car
     * query.
     */
    String carPlate;
    /**
     * Path of the first picked image, kept so the driving-licence fallback reads the same file
     * that plate OCR was given.
     */
    String imgPath;

    /**
     * Checked as one set by checkPermission() and also passed as the request list when the user
     * agrees in its dialog.
     */
    static final String[] permission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};

    /**
     * Order matters: the views are configured first, carPlateInputView() creates mPopupKeyboard,
     * location() then writes a prefix into it, and getBundleData() runs last so an intent plate
     * replaces that prefix.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fht_insurance_home);

        setupToolbar();
        adBanner();
        carPlateInputView();
        location();
        getBundleData();
    }

    /**
     * Clears the toolbar title and turns off the collapsing title, so toolbarCenterTitle is the
     * only title shown; onOffsetChanged then drives that text once this activity is registered as
     * the offset listener.
     */
    void setupToolbar() {
        ///设置toolbar取消以防重叠
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getHorizontalBannerView().setDefaultResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasShowWashCarBtn(View.GONE);
    }

    /**
     * Returns quietly when there are no extras or the key is absent, which leaves the
     * location-derived prefix in the keyboard.
     */
    void getBundleData() {
        ///传入的车牌号
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("bundle_data_key_car_num")) {
            mPopupKeyboard.getController().updateNumber(bundle.getString("bundle_data_key_car_num"));
        }
    }

    /**
     * 根据折叠状态设置toolbar中间标题
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // For a total scroll range of 300: an offset of 0 is expanded and clears the title, -300
        // gives abs 300 >= 300 and shows the app name as collapsed, and -120 is intermediate and
        // also shows the app name. Each branch writes only on a state change, so repeated
        // callbacks within one state do no work.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                toolbarCenterTitle.setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                toolbarCenterTitle.setText(getString(R.string.app_name));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarCenterTitle.setText(getString(R.string.app_name));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Runs on every return to the screen: it refreshes the login-dependent area and name row,
     * restarts location and the banner, and hides the plate keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasLogin();
        LocationHelper.INSTANCE.startLocate();
        LocationHelper.INSTANCE.requestLocation();
        getHorizontalBannerView().start();
        closeKeyBoard();
    }

    /**
     * Stops the banner while the screen is not visible; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        getHorizontalBannerView().stop();
    }

    /**
     * Because onResume follows onCreate, a logged-in user's openCity text replaces any area text
     * that location() wrote. The name row is shown only while hasQueryCar() is false, which is
     * also when quote() requires a name.
     */
    void hasLogin() {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            openCity = FhtLoginHelper.INSTANCE.getFhtUserInfo().getOpenCity();
            etArea.setVisibility(View.VISIBLE);
            etArea.setText(openCity.getProvinceName() + " " + openCity.getCityName());
            ///判断用户是否已经报过车险
            layoutName.setVisibility(FhtLoginHelper.INSTANCE.hasQueryCar() ? View.GONE : View.VISIBLE);
        } else {
            etArea.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the cached fix first; if there is none, it starts and requests location and reads
     * again at once. With no fix, blank names or no matching database row, the keyboard gets the
     * default plate string.
     */
    void location() {
        LocationHelper.INSTANCE.startLocate();
        AMapLocation amapLocation = LocationHelper.INSTANCE.getLastLocation();
        if (amapLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            amapLocation = LocationHelper.INSTANCE.getLastLocation();
        }
        if (amapLocation == null) {
            mPopupKeyboard.getController().updateNumber(getString(R.string.insurance_license_default));
            return;
        }
        String provinceName = amapLocation.getProvince();
        String cityName = amapLocation.getCity();
        LogUtils.e(cityName);
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(provinceName)) {
            mPopupKeyboard.getController().updateNumber(getString(R.string.insurance_license_default));
            return;
        }
        Province provinceInfo = FhtAddressDbHelper.getInstance(this).queryProvinceInfoByName(provinceName);
        OpenCity cityInfo = FhtCarCityAliasDbHelper.getInstance(this).queryCarCityAliasByName(cityName);
        if (cityInfo == null || provinceInfo == null) {
            mPopupKeyboard.getController().updateNumber(getString(R.string.insurance_license_default));
            return;
        }
        // The prefix joins the province sample and the city alias: a sample "P" and an alias "C"
        // make "PC". If either is empty the method returns without the default, so the keyboard
        // keeps its current text.
        String provinceCode = provinceInfo.getSample();
        String provinceDesc = provinceInfo.getName();
        String cityCode = cityInfo.getCityAlias();
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode)) {
            return;
        }
        mPopupKeyboard.getController().updateNumber(provinceCode + cityCode);
        // The area text uses the city name from the alias table row rather than the name reported
        // by the location fix.
        cityName = cityInfo.getCityName();
        if (TextUtils.isEmpty(provinceDesc) || TextUtils.isEmpty(cityName)) {
            return;
        }
        etArea.setText(provinceDesc + " " + cityName);
    }

    /**
     * Posts the banner request; the anonymous task below fills the view when the response arrives.
     */
    void adBanner() {
        getHorizontalBannerAdInfoTask.execPostJson();
    }

    private GetHomeBannerTask getHorizontalBannerAdInfoTask = new GetHomeBannerTask() {

        @Override
        public void onSuccess(List<HomeBanner> data) {
            // A null or empty list leaves the banner showing the default drawable set in
            // setupToolbar().
            if (data == null || data.size() == 0) {
                return;
            }
            getHorizontalBannerView().setData(data, false);
        }
    };

    /**
     * Scrolls the nested scroll view to the top and expands the app bar before focusing the field,
     * so the field and its error are on screen.
     */
    void positionViewAndShowErrorMsg(MaterialEditText view, String msg) {
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        appBar.setExpanded(true);
        view.requestFocus();
        view.setError(msg);
    }

    /**
     * Hides the popup plate keyboard; it is called before each click is handled, on resume, on the
     * confirm key and after OCR fills a plate.
     */
    void closeKeyBoard() {
        mPopupKeyboard.dismiss(this);
        mPopupKeyboard.dismiss(this);
    }

    void carPlateInputView() {
        // The keyboard attaches to inputViewCar with this activity as host; its controller is the
        // single path through which every plate update on this screen is written.
        mPopupKeyboard = new PopupKeyboard(this);
        mPopupKeyboard.attach(inputViewCar, this);  //this==activity

        // Selecting a plate cell collapses the app bar only when it is EXPANDED, and it hides the
        // system soft input so that only the popup keyboard takes input. Any exception is reported
        // to Bugly instead of being thrown.
        inputViewCar.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                try {
                    if (baseCollapsingToolbarLayoutState == BaseCollapsingToolbarLayoutState.EXPANDED) {
                        appBar.setExpanded(false);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) inputViewCar.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(inputViewCar.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }
        });
        // Only the confirm key reacts, by closing the keyboard; text, delete and keyboard-change
        // events are ignored here.
        mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {

            @Override
            public void onTextKey(String text) {

            }

            @Override
            public void onDeleteKey() {

            }

            @Override
            public void onConfirmKey() {
                closeKeyBoard();
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry key) {

            }
        });

        // The proxy button switches the plate type. The super call keeps the base proxy behaviour,
        // and the text turns black when newEnergy is true and blue otherwise.
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnEnergyGo) {
                    @Override
                    public void onNumberTypeChanged(boolean newEnergy) {
                        super.onNumberTypeChanged(newEnergy);
                        if (newEnergy) {
                            btnEnergyGo.setTextColor(HomeActivity.this.getResources().getColor(android.R.color.black));
                        } else {
                            btnEnergyGo.setTextColor(HomeActivity.this.getResources().getColor(R.color.text_bg_blue));
                        }
                    }
                });
    }

    /**
     * true disables and hides the quote button and shows the spinner; false reverses this. Every
     * callback that ends a request passes false, so the button comes back on success, empty and
     * error.
     */
    private void queryCarInfoLoading(boolean is) {
        if (is) {
            btnQuote.setEnabled(false);
            btnQuote.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnQuote.setEnabled(true);
            btnQuote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * info is null when the car query returned nothing or failed, and the dialog is still shown
     * with the cached openCity.
     */
    private void selectCompany(CarTempInfo info) {
        InsuranceCompanyDialogFragment.newInstance(openCity, info).show(getSupportFragmentManager(), "share");
    }

    /**
     * Shows a red Alerter banner under the notification title string; every validation and OCR
     * error on this screen is reported through it.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Checks run in order: login (otherwise a re-login is started), plate format, and then the
     * name, but the name only while the user has no earlier car query. The first failure shows a
     * message and stops.
     */
    void quote() {
        ///检查登录状态
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        ///检查车牌
        carPlate = inputViewCar.getNumber();
        if (!ValidationUtils.validateCarNum(carPlate)) {
            showMsg(getString(R.string.car_hint_input_license_plate_number_placeholder));
            return;
        }

        String area = etArea.getText().toString().trim();
        String name = etName.getText().toString().trim();
        ///如果用户没有报过车险
        if (!FhtLoginHelper.INSTANCE.hasQueryCar()) {
            ///检查名字是否合法
            if (TextUtils.isEmpty(name) || !ValidationUtils.isLegalName(name)) {
                layoutName.setVisibility(View.VISIBLE);
                positionViewAndShowErrorMsg(etName, getString(R.string.insurance_full_name_error));
                showMsg(getString(R.string.insurance_full_name_error));
                return;
            }
        }

        // Resets the shared insurance data before refilling it, so values from an earlier quote do
        // not carry over into this one.
        FhtInsuranceHelper.INSTANCE.resetInsuranceData();

        // The first entry of license_type_value is used both as the car type code and as its
        // value.
        String[] licenseType = getResources().getStringArray(R.array.license_type_value);
        String cartypeCode = licenseType[0];

        OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
        ownerInfo.setFullName(name);
        ownerInfo.setPhone(FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
        // The ID card validity dates are fixed yyyyMMdd strings.
        ownerInfo.setIdcardExpirationStartDate("20100101");
        ownerInfo.setIdcardExpirationEndDate("20500101");

        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProvince(openCity.getProvinceName());
        insurance.setDprovince(openCity.getProvinceName());
        insurance.setCity(openCity.getCityName());
        insurance.setDcity(openCity.getCityName());
        // The area id joins the two ids with a colon: province id 11 and city id 1101 give
        // "11:1101".
        insurance.setdAreaId(openCity.getProvinceId() + ":" + openCity.getCityId());
        insurance.setAreaDesc(area);
        ///车辆使用性质
        insurance.setCarType(cartypeCode);
        ///车辆使用性质值
        insurance.setCarTypeValue(licenseType[0]);

        CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
        carSmallInfo.setHaveLicense("");
        carSmallInfo.setCarLicensePlate(carPlate);

        FhtInsuranceHelper.INSTANCE.setInsuranceData(ownerInfo, carSmallInfo, insurance);

        // The name can be empty here, because the name check is skipped once hasQueryCar() is
        // true.
        queryCarInfoTask.setLicenseNo(carPlate);
        queryCarInfoTask.setBname(name);
        queryCarInfoTask.execPostJson();

    }

    /**
     * Runs the car query only when the response code is 0 and data is non-null; in every other
     * outcome it stops loading and shows the server description or the error message.
     */
    private FhtReOrUpdatePwdTask registerTask = new FhtReOrUpdatePwdTask() {

        @Override
        public void onStart() {
            queryCarInfoLoading(true);
        }

        @Override
        public void onSuccess(FhtUserInfo data) {
            if (getResCode() != 0) {
                queryCarInfoLoading(false);
                showMsg(getResDesc());
                return;
            }
            if (data == null) {
                queryCarInfoLoading(false);
                showMsg(getResDesc());
                return;
            }
            queryCarInfoTask.setLicenseNo(carPlate);
            queryCarInfoTask.execPostJson();
        }

        @Override
        public void onError(String msg) {
            queryCarInfoLoading(false);
            showMsg(msg);
        }
    };

    /**
     * The spinner appears only for a logged-in user. Success, empty and error all stop loading and
     * open the insurer dialog; the last two pass null so the user can still choose a company.
     */
    private QueryCarInfoTask queryCarInfoTask = new QueryCarInfoTask() {

        @Override
        public void onStart() {
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                queryCarInfoLoading(true);
            }
        }

        @Override
        public void onSuccess(CarTempInfo data) {
            queryCarInfoLoading(false);
            selectCompany(data);
        }

        @Override
        public void onEmpty(String msg) {
            queryCarInfoLoading(false);
            selectCompany(null);
        }

        @Override
        public void onError(String msg) {
            queryCarInfoLoading(false);
            selectCompany(null);
        }
    };

    /**
     * Falls back to driving-licence OCR on the same imgPath on an error, a non-zero response code,
     * an empty result, or text that fails plate validation. Only a valid plate is written to the
     * keyboard.
     */
    private LicensePlateOcrTask licensePlateOcrTask = new LicensePlateOcrTask() {

        @Override
        public void onStart() {
            Toast.makeText(HomeActivity.this, getString(R.string.car_ocr_loading), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String data) {
            LogUtils.e("车牌已识别:" + data);
            if (getResCode() != 0 || TextUtils.isEmpty(data)) {
                drivingLicenseOcrTask.setPathUrl(imgPath);
                drivingLicenseOcrTask.execPostJson();
                return;
            }
            if (ValidationUtils.validateCarNum(data)) {
                mPopupKeyboard.getController().updateNumber(data);
                closeKeyBoard();
                return;
            }
            drivingLicenseOcrTask.setPathUrl(imgPath);
            drivingLicenseOcrTask.execPostJson();
        }

        @Override
        public void onError(String msg) {
            drivingLicenseOcrTask.setPathUrl(imgPath);
            drivingLicenseOcrTask.execPostJson();
        }
    };

    /**
     * The owner name is filled whenever it is a legal name, even when the plate then fails
     * validation. So an error can be shown while the name field has already been updated.
     */
    private DrivingLicenseOcrTask drivingLicenseOcrTask = new DrivingLicenseOcrTask() {

        @Override
        public void onSuccess(DrivingLicenseOcr data) {
            LogUtils.e(data);
            if (getResCode() != 0 || data == null) {
                showMsg(getString(R.string.car_ocr_error));
                return;
            }
            String carOwner = data.getCarOwner();
            if (ValidationUtils.isLegalName(carOwner)) {
                etName.setText(carOwner);
            }
            String licenseNo = data.getLicenseNo();
            if (!ValidationUtils.validateCarNum(licenseNo)) {
                showMsg(getString(R.string.car_ocr_error));
                return;
            }
            mPopupKeyboard.getController().updateNumber(licenseNo);
            closeKeyBoard();
        }

        @Override
        public void onError(String msg) {
            showMsg(msg);
        }
    };

    /**
     * Raw resource ids are bound here, and the switch matches them against R.id names. Every click
     * closes the keyboard first, and an id without a case falls to default and does nothing more.
     */
    @OnClick({2131689771, 2131689769, 2131689770, 2131689772, 2131689773, 2131689774, 2131689775, 2131689776,
            2131689777, 2131689766})
    public void onViewClicked(View v) {
        closeKeyBoard();
        switch (v.getId()) {
            case R.id.btn_quote:
                quote();
                break;
            case R.id.card_freight_insurance:
                Toast.makeText(this, getString(R.string.app_model_stay_tuned), Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_accident_insurance:
                Toast.makeText(this, getString(R.string.app_model_stay_tuned), Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_family_insurance:
                Toast.makeText(this, getString(R.string.app_model_stay_tuned), Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_scan_qr:
                choicePhotoWrapper();
                break;
            case R.id.card_medical:
                Toast.makeText(this, getString(R.string.app_model_stay_tuned), Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_millions_insurance:
                Toast.makeText(this, getString(R.string.app_model_stay_tuned), Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_premium_staging:
                // Opens a fixed web page in the app's WebView activity.
                UrlUtils.openWithWebViewActivity(Uri.parse("https://xyk.cebbank.com/cebmms/home/main.htm?_t=5571523"), this);
                break;
            default:
                break;
        }
    }

    /**
     * 检查权限
     */
    public void checkPermission() {
        // Returns at once when every listed permission is held. Otherwise it shows a custom
        // dialog: the positive button requests the whole set with request code 1 and the negative
        // button cancels. Failures are logged and reported to Bugly.
        try {
            if (EasyPermissions.hasPermissions(this, permission)) {
                return;
            }
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_permissions_show, null);
            AlertDialogWrapper.showCustomViewAlertDialog(dialogView, getString(R.string.permission_btn_nex), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ActivityCompat.requestPermissions(HomeActivity.this, permission, 1);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * EasyPermissions calls this method again after request code 1 is granted. With storage and
     * camera granted it opens the photo picker using the used-car directory; otherwise it asks for
     * both with a rationale.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(FileUtils.getUsedCarSDPath());
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null, false);
            startActivityForResult(photoPickerIntent, 1);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns when there is no intent or no image was selected, before the result code is
        // checked.
        if (data == null || BGAPhotoPickerActivity.getSelectedImages(data).size() == 0) {
            return;
        }

        if (resultCode == RESULT_OK) {
            // Request code 1 is the photo picker's. The first selected path is stored in imgPath
            // and sent to plate OCR, which starts the OCR fallback chain.
            if (requestCode == 1) {
                ArrayList<String> picturesList = BGAPhotoPickerActivity.getSelectedImages(data);
                if (picturesList == null || picturesList.size() == 0) {
                    return;
                }
                imgPath = picturesList.get(0);
                licensePlateOcrTask.setPathUrl(imgPath);
                licensePlateOcrTask.execPostJson();
            }
        }
    }

    /**
     * Stops the banner and location updates; onResume starts location again each time, so it is
     * stopped here when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getHorizontalBannerView().stop();
        LocationHelper.INSTANCE.stopLocate();
    }
}
