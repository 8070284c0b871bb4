/*
 * Drives the home screen of an insurance quoting flow: a collapsing toolbar with an ad banner, a
 * car plate entered through a custom popup keyboard, an owner name field, and a quote button. On
 * start it builds the keyboard, then prefills the plate prefix from the current location, and each
 * resume refreshes the login-dependent area field. A quote stores owner, car and area data in
 * FhtInsuranceHelper, then runs QueryCarInfoTask, whose outcome opens the insurance company
 * dialog. A picked photo goes first to plate OCR and, when that yields no valid plate, to driving
 * license OCR. Permission requests are routed through EasyPermissions.
 */
package com.zendenor.insurance.model.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.ApplicationUtil;
import com.zendenor.insurance.base.utils.FileUtils;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.mgr.FhtReOrUpdatePwdTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.home.mgr.GetHomeBannerTask;
import com.zendenor.insurance.model.home.ui.HomeBannerView;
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
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Home Fragment
 */
public class HomeFragment extends BaseAppFragment implements
        EasyPermissions.PermissionCallbacks,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * Full permission set that checkPermission and onPermissionsDenied test together; both return
     * early only when every entry is already granted.
     */
    static final String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.btn_quote)
    Button btnQuote;
    @BindView(R.id.btn_energy_go)
    Button btnEnergyGo;
    @BindView(R.id.scrollview_nested)
    NestedScrollView scrollviewNested;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_center_title)
    TextView toolbarCenterTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.input_view_car)
    InputView inputViewCar;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.et_name)
    MaterialEditText etName;
    @BindView(R.id.horizontal_banner_view)
    HomeBannerView horizontalBannerView;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    /**
     * Last toolbar state seen by onOffsetChanged, so the title changes only on a state transition;
     * carPlateInputView also reads it to decide whether to collapse the app bar.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Created in carPlateInputView during onInitView; location, closeKeyBoard, the OCR callbacks
     * and onKeyDown all rely on it being set first.
     */
    PopupKeyboard mPopupKeyboard;
    String smsCode = "-1";
    /**
     * Captured in onAttach, so it is null until the fragment is attached; the tasks and dialogs
     * use it as their context.
     */
    Activity activity;
    /**
     * Path of the photo picked last; plate OCR reads it, and driving license OCR reuses it as the
     * fallback for the same image.
     */
    String imgPath;
    /**
     * Set by quote after validation and read later by registerTask when it chains into the car
     * query.
     */
    String carPlate;
    /**
     * Set only by hasLogin from the logged-in user; quote and selectCompany read it, and the local
     * of the same name in location does not change it.
     */
    OpenCity openCity;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_fht_insurance_home;
    }

    @Override
    protected String getFragmentTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void onInitView() {
        // Order matters: carPlateInputView must create mPopupKeyboard before location writes the
        // plate prefix into its controller.
        setupToolbar();
        adBanner();
        carPlateInputView();
        location();
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach so the field is ready for every later callback.
        activity = getActivity();
        super.onAttach(context);
    }

    /**
     * setupToolbar
     */
    void setupToolbar() {
        // The cast requires the host to be a HomeFragmentsActivity; any other host throws
        // ClassCastException here.
        HomeFragmentsActivity activity = (HomeFragmentsActivity) getActivity();
        activity.setToolbar(toolbar);
        toolbar.setTitle(null);
        toolbar.inflateMenu(R.menu.toolbar_menu_scan);
        horizontalBannerView.setDefaultResource(R.drawable.ic_img_default_horizontal_banner_view_page_bg);
        toolbarCenterTitle.setText(activity.getString(R.string.app_name));
        // Sets a drawable as the navigation icon in place of the default one, while
        // toolbarLayout's own title is turned off just below so only toolbarCenterTitle shows
        // text.
        toolbar.setNavigationIcon(R.drawable.one_px);
        toolbarLayout.setTitleEnabled(false);
        appBar.setExpanded(true);
        // The fragment itself receives the offsets, which drive the centered title in
        // onOffsetChanged.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded and the title is cleared; an absolute offset at least the
        // total scroll range means fully collapsed; anything between counts as intermediate. For a
        // range of 300, offset -300 collapses, -120 is intermediate.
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or city change made on another screen shows up in the
        // area field on return.
        hasLogin();
        LocationHelper.INSTANCE.startLocate();
        LocationHelper.INSTANCE.requestLocation();
        horizontalBannerView.start();
        // Closes the popup keyboard each time the screen comes back into view.
        closeKeyBoard();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner while the fragment is not visible; onResume starts it again.
        horizontalBannerView.stop();
    }

    /**
     * hasLogin
     */
    void hasLogin() {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            // openCity is only assigned on this branch, so quote depends on the user being logged
            // in, which quote checks first.
            openCity = FhtLoginHelper.INSTANCE.getFhtUserInfo().getOpenCity();
            etArea.setVisibility(View.VISIBLE);
            etArea.setText(openCity.getProvinceName() + " " + openCity.getCityName());
            // The name row is hidden when FhtLoginHelper reports hasQueryCar, matching quote,
            // which only demands a name when hasQueryCar is false.
            layoutName.setVisibility(FhtLoginHelper.INSTANCE.hasQueryCar() ? View.GONE : View.VISIBLE);
        } else {
            etArea.setVisibility(View.GONE);
        }
    }

    /**
     * location
     */
    void location() {
        LocationHelper.INSTANCE.startLocate();
        // If no cached fix exists it starts a request and reads the cache again right away; if
        // that is still null the default plate prefix is used.
        AMapLocation mapLocation = LocationHelper.INSTANCE.getLastLocation();
        if (mapLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            mapLocation = LocationHelper.INSTANCE.getLastLocation();
        }
        if (mapLocation == null) {
            // Every early return that lacks location, province or city data sets the same default
            // prefix string, so the plate field is never left without a prefix on those paths.
            mPopupKeyboard.getController().updateNumber(getString(R.string.insurance_license_default));
            return;
        }
        String province = mapLocation.getProvince();
        String city = mapLocation.getCity();
        LogUtils.e(city);
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(province)) {
            mPopupKeyboard.getController().updateNumber(getString(R.string.insurance_license_default));
            return;
        }
        // Province and city names from the location are looked up in the local databases to get
        // the plate prefix parts; a miss on either one falls back to the default.
        Province provinceParam = FhtAddressDbHelper.getInstance(activity).queryProvinceInfoByName(province);
        OpenCity openCity = FhtCarCityAliasDbHelper.getInstance(activity).queryCarCityAliasByName(city);
        if (openCity == null || provinceParam == null) {
            mPopupKeyboard.getController().updateNumber(getString(R.string.insurance_license_default));
            return;
        }
        String sample = provinceParam.getSample();
        String name = provinceParam.getName();
        String cityAlias = openCity.getCityAlias();
        if (TextUtils.isEmpty(sample) || TextUtils.isEmpty(cityAlias)) {
            // When the province sample or city alias is empty the method returns without touching
            // the plate, unlike the earlier fallbacks.
            return;
        }
        // The prefix is the province sample followed by the city alias; a sample "A" with alias
        // "B" gives the prefix "AB".
        mPopupKeyboard.getController().updateNumber(sample + cityAlias);
        String cityName = openCity.getCityName();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cityName)) {
            return;
        }
        // Overwrites the area text with the located province and city, separated by one space;
        // hasLogin may replace it again on resume.
        etArea.setText(name + " " + cityName);
    }

    /**
     * adBanner
     * 获取广告
     */
    void adBanner() {
        // The task is a field initializer, so it already exists when onInitView calls this.
        getHorizontalBannerAdInfoTask.execPostJson();
    }

    private GetHomeBannerTask getHorizontalBannerAdInfoTask = new GetHomeBannerTask() {
        @Override
        public void onSuccess(List<HomeBanner> data) {
            // A null or empty list leaves the default banner drawable set in setupToolbar in
            // place.
            if (data == null || data.size() == 0) {
                return;
            }
            horizontalBannerView.setData(data, false);
        }
    };

    /**
     * position Views And Show Error Msg
     */
    void positionViewAndShowErrorMsg(MaterialEditText view, String error) {
        // Scrolls to the top and expands the app bar so the field is on screen before it takes
        // focus and shows the error.
        scrollviewNested.fullScroll(View.FOCUS_UP);
        appBar.setExpanded(true);
        view.requestFocus();
        view.setError(error);
    }

    /**
     * closeKeyBoard
     */
    void closeKeyBoard() {
        mPopupKeyboard.dismiss(activity);
        mPopupKeyboard.dismiss(activity);
    }

    /**
     * car plate inputView
     */
    void carPlateInputView() {
        // One keyboard instance is attached to inputViewCar for the fragment's lifetime; its
        // controller is the one other methods use to write plate numbers.
        mPopupKeyboard = new PopupKeyboard(activity);
        mPopupKeyboard.attach(inputViewCar, activity);
        inputViewCar.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int position) {
                try {
                    // Collapses an expanded app bar when a plate cell is selected, so the input
                    // stays visible above the popup keyboard.
                    if (baseCollapsingToolbarLayoutState == BaseCollapsingToolbarLayoutState.EXPANDED) {
                        appBar.setExpanded(false);
                    }
                    InputMethodManager imm = (InputMethodManager) inputViewCar.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Hides the system soft keyboard so only the popup plate keyboard is
                        // shown.
                        imm.hideSoftInputFromWindow(inputViewCar.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    // Any failure here is reported to Bugly and swallowed, so selecting a cell
                    // never crashes the screen.
                    CrashReport.postCatchedException(e);
                }
            }
        });
        mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onTextKey(String number) {

            }

            @Override
            public void onDeleteKey() {

            }

            @Override
            public void onConfirmKey() {
                // The confirm key just closes the keyboard; the quote is started separately from
                // btn_quote.
                closeKeyBoard();
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry keyboard) {

            }
        });
        // btnEnergyGo is bound as the lock type proxy for the plate type toggle.
        mPopupKeyboard.getController().setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(btnEnergyGo) {

                    // The super call keeps the proxy's own handling. Only the text color is added
                    // here: black when newEnergy is true, blue otherwise.
                    @Override
                    public void onNumberTypeChanged(boolean newEnergy) {
                        super.onNumberTypeChanged(newEnergy);
                        if (newEnergy) {
                            btnEnergyGo.setTextColor(getResources().getColor(android.R.color.black));
                        } else {
                            btnEnergyGo.setTextColor(getResources().getColor(R.color.text_bg_blue));
                        }
                    }
                });
    }

    /**
     * queryCar Info Loading or done
     */
    private void queryCarInfoLoading(boolean isLoading) {
        // The quote button is disabled and hidden while loading, so it cannot be tapped again
        // until the request finishes.
        if (isLoading) {
            btnQuote.setEnabled(false);
            btnQuote.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
            btnQuote.setEnabled(true);
            btnQuote.setVisibility(View.VISIBLE);
        }
    }

    private void selectCompany(CarTempInfo carTempInfo) {
        // A null carTempInfo is passed when the car query returns empty or fails, so the dialog
        // opens either way.
        InsuranceCompanyDialogFragment companyDialogFragment = InsuranceCompanyDialogFragment.newInstance(openCity, carTempInfo);
        companyDialogFragment.show(getFragmentManager(), "share");
    }

    /**
     * msg show
     */
    void showMsg(String msg) {
        // Every error in this screen is shown this way, as a red Alerter banner.
        Alerter.create(activity)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    private FhtReOrUpdatePwdTask registerTask = new FhtReOrUpdatePwdTask() {


        @Override
        public void onStart() {
            queryCarInfoLoading(true);
        }

        @Override
        public void onSuccess(FhtUserInfo response) {
            // A nonzero response code or a null user ends the chain here: loading is cleared and
            // the server description is shown.
            if (getResCode() != 0 || response == null) {
                queryCarInfoLoading(false);
                showMsg(getResDesc());
                return;
            }
            // On success it chains straight into the car query using the plate saved by quote.
            queryCarInfoTask.setLicenseNo(carPlate);
            queryCarInfoTask.execPostJson();
        }

        @Override
        public void onError(String message) {
            queryCarInfoLoading(false);
            showMsg(message);

        }
    };

    private QueryCarInfoTask queryCarInfoTask = new QueryCarInfoTask() {

        @Override
        public void onStart() {
            // The loading state is shown only for a logged-in user.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                queryCarInfoLoading(true);
            }
        }

        @Override
        public void onSuccess(CarTempInfo response) {
            // Each outcome clears loading and opens the company dialog, with car details only on
            // success.
            queryCarInfoLoading(false);
            selectCompany(response);
        }

        @Override
        public void onEmpty(String msg) {
            queryCarInfoLoading(false);
            selectCompany(null);
        }

        @Override
        public void onError(String message) {
            queryCarInfoLoading(false);
            selectCompany(null);
        }
    };
    private LicensePlateOcrTask licensePlateOcrTask = new LicensePlateOcrTask() {


        @Override
        public void onStart() {
            Toast.makeText(activity, getString(R.string.car_ocr_loading), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String carNumber) {
            LogUtils.e("车牌已识别:" + carNumber);
            // A failed call, an empty result or a plate that fails validation all retry the same
            // image with driving license OCR instead of showing an error.
            if (getResCode() != 0 || TextUtils.isEmpty(carNumber)) {
                drivingLicenseOcrTask.setPathUrl(imgPath);
                drivingLicenseOcrTask.execPostJson();
                return;
            }
            if (!ValidationUtils.validateCarNum(carNumber)) {
                drivingLicenseOcrTask.setPathUrl(imgPath);
                drivingLicenseOcrTask.execPostJson();
                return;
            }
            // A valid plate replaces the whole keyboard input, then the keyboard is closed.
            mPopupKeyboard.getController().updateNumber(carNumber);
            closeKeyBoard();
        }

        @Override
        public void onError(String message) {
            drivingLicenseOcrTask.setPathUrl(imgPath);
            drivingLicenseOcrTask.execPostJson();
        }
    };

    private DrivingLicenseOcrTask drivingLicenseOcrTask = new DrivingLicenseOcrTask() {

        @Override
        public void onSuccess(DrivingLicenseOcr response) {
            LogUtils.e(response);
            // A failed call or null result shows the OCR error and changes no field.
            if (getResCode() != 0 || response == null) {
                showMsg(getString(R.string.car_ocr_error));
                return;
            }
            String carOwner = response.getCarOwner();
            // The owner name is filled in only when isLegalName accepts it, and this happens
            // before the plate check, so a name can be filled in even when the plate is then
            // rejected.
            if (ValidationUtils.isLegalName(carOwner)) {
                etName.setText(carOwner);
            }
            String carNumber = response.getLicenseNo();
            if (!ValidationUtils.validateCarNum(carNumber)) {
                showMsg(getString(R.string.car_ocr_error));
                return;
            }
            mPopupKeyboard.getController().updateNumber(carNumber);
            closeKeyBoard();

        }

        @Override
        public void onError(String message) {
            showMsg(message);
        }
    };

    /**
     * quote
     */
    void quote() {
        // Sends a logged-out user to sign in again; the rest depends on openCity and user info
        // that exist only after login.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        carPlate = inputViewCar.getNumber();
        if (!ValidationUtils.validateCarNum(carPlate)) {
            showMsg(getString(R.string.car_hint_input_license_plate_number_placeholder));
            return;
        }
        String area = etArea.getText().toString().trim();
        String carOwner = etName.getText().toString().trim();
        // The owner name is required only when hasQueryCar is false; then an empty or invalid name
        // reveals the name row, focuses it with an error and stops.
        if (!FhtLoginHelper.INSTANCE.hasQueryCar() && (TextUtils.isEmpty(carOwner) || !ValidationUtils.isLegalName(carOwner))) {
            layoutName.setVisibility(View.VISIBLE);
            positionViewAndShowErrorMsg(etName, getString(R.string.insurance_full_name_error));
            showMsg(getString(R.string.insurance_full_name_error));
            return;
        }
        // Clears the shared insurance data first, so nothing from an earlier quote carries into
        // this one.
        FhtInsuranceHelper.INSTANCE.resetInsuranceData();
        String[] licenseType = getResources().getStringArray(R.array.license_type_value);
        // The first entry of license_type_value is used for both the car type and its value.
        String ownerCardType = licenseType[0];
        OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
        ownerInfo.setFullName(carOwner);
        // The user code of the logged-in account is stored as the owner's phone.
        ownerInfo.setPhone(FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
        ownerInfo.setIdcardExpirationStartDate("20100101");
        ownerInfo.setIdcardExpirationEndDate("20500101");
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProvince(openCity.getProvinceName());
        insurance.setDprovince(openCity.getProvinceName());
        insurance.setCity(openCity.getCityName());
        insurance.setDcity(openCity.getCityName());
        // The area id joins the province and city ids with a colon, so province 3 and city 7 give
        // "3:7".
        insurance.setdAreaId(openCity.getProvinceId() + ":" + openCity.getCityId());
        insurance.setAreaDesc(area);
        insurance.setCarType(ownerCardType);
        insurance.setCarTypeValue(licenseType[0]);
        CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
        carSmallInfo.setHaveLicense("");
        carSmallInfo.setCarLicensePlate(carPlate);
        // The shared data must be stored before the car query starts, since its results lead into
        // the company dialog.
        FhtInsuranceHelper.INSTANCE.setInsuranceData(ownerInfo, carSmallInfo, insurance);
        queryCarInfoTask.setLicenseNo(carPlate);
        queryCarInfoTask.setBname(carOwner);
        queryCarInfoTask.execPostJson();
    }


    @OnClick({2131689771, 2131689769, 2131689770, 2131689772, 2131689773, 2131689774, 2131689775, 2131689776,
            2131689777, 2131689766})
    public void onViewClicked(View view) {
        // Every handled click closes the plate keyboard first.
        closeKeyBoard();

        switch (view.getId()) {
            case R.id.iv_scan_qr:
                choicePhotoWrapper();
                break;
            case R.id.btn_quote:
                quote();
                break;
            case R.id.card_millions_insurance:
            case R.id.card_family_insurance:
            case R.id.card_accident_insurance:
            case R.id.card_freight_insurance:
            case R.id.card_medical:
                // These cards only show a toast and open nothing.
                Toast.makeText(activity, activity.getString(R.string.app_model_stay_tuned), Toast.LENGTH_SHORT).show();
                break;
            case R.id.card_premium_staging:
                UrlUtils.openWithWebViewActivity(Uri.parse("https://xyk.cebbank.com/cebmms/home/main.htm?_t=5571523"), activity);

                break;

        }
    }

    /**
     * permission check
     */
    public void checkPermission() {
        try {
            // Returns at once when every permission in the full set is granted; otherwise an
            // explanation dialog is shown first.
            if (EasyPermissions.hasPermissions(activity, permission)) {
                return;
            }
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_permissions_show,
                    null);
            AlertDialogWrapper.showCustomViewAlertDialog(view,
                    getString(R.string.permission_btn_nex),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 请求权限
                            ActivityCompat.requestPermissions(activity,
                                    permission, 1);
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }

                    });
        } catch (Exception e) {
            // Failures while building the dialog are logged and reported to Bugly instead of being
            // thrown.
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Only storage and camera are needed here; without them EasyPermissions asks with a
        // rationale, and because of @AfterPermissionGranted this method runs again once both are
        // granted.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // The picker is given FileUtils.getUsedCarSDPath() as its directory and request code
            // 1, and the chosen image comes back through onActivityResult.
            File file = new File(FileUtils.getUsedCarSDPath());
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(activity, file, REQUEST_CODE_CHOOSE_PHOTO, null,
                    false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_CHOOSE_PHOTO, perms);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a null intent or no selected images, before the request and result
        // codes are checked.
        if (data == null || BGAPhotoPickerActivity.getSelectedImages(data).size() == 0) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            List<String> photos = BGAPhotoPickerActivity.getSelectedImages(data);
            if (photos == null || photos.size() == 0) {
                return;
            }
            // Only the first selected image is used; the OCR chain starts with plate recognition.
            imgPath = photos.get(0);
            licensePlateOcrTask.setPathUrl(imgPath);
            licensePlateOcrTask.execPostJson();
        }


    }

    /**
     * onRequestPermissionsResult
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the re-entry into choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        try {
            // Checks the full permission set, not just the denied list, so the settings dialog
            // appears whenever any permission in the set is still missing.
            if (EasyPermissions.hasPermissions(getActivity(), permission)) {
                return;
            }
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_permissions_setting,
                    null);
            AlertDialogWrapper.showCustomViewAlertDialog(view,
                    getString(R.string.permission_btn_set),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The positive button opens the app's system detail page so the user
                            // can grant permissions by hand.
                            ApplicationUtil.jumpToApplicationDetail(getActivity());
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }

                    });
        } catch (Exception e) {
            LogUtils.e(e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * onKeyDown
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to ACTION_DOWN so one key press is handled once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the popup keyboard if it is open; otherwise it only shows a toast,
            // and this method leaves the screen open.
            if (mPopupKeyboard.isShown()) {
                mPopupKeyboard.dismiss(activity);
            } else {
                Toast.makeText(activity, getString(R.string.app_exit_to_launcher), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        horizontalBannerView.stop();
        // Stops location updates that location and onResume started.
        LocationHelper.INSTANCE.stopLocate();
    }

    public void onEventClose(String carPlate) {
        // An invalid plate is ignored and no quote starts.
        if (!ValidationUtils.validateCarNum(carPlate)) {
            return;
        }
        // The plate must be written into the keyboard first, because quote reads it back from
        // inputViewCar.
        mPopupKeyboard.getController().updateNumber(carPlate);
        quote();
    }
}
