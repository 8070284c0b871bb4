/*
 * Runs one screen that either registers an account or sets a password, picked by the sms type
 * string in the launching intent. onCreate sets up the collapsing toolbar. It then reads that type
 * to show or hide the name and area fields, and tries to fill in the area from the last device
 * location and two local lookup tables. The user asks for an SMS code through getSmsCodeTask,
 * picks an area through OpenCityActivity (the answer comes back as an EventBus event), and
 * submits. submitRegisterInfo checks the fields in order and hands them to registerTask, whose
 * callbacks swap the button for a spinner and close the screen on success. The fields smsType,
 * phoneStr and openCity carry state between these steps.
 */
package com.zendenor.insurance.model.fht.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.base.db.mgr.FhtCarCityAliasDbHelper;
import com.zendenor.insurance.base.helper.LocationHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.SharedUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.mgr.FhtReOrUpdatePwdTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.insurance.model.insurance.opencity.ui.OpenCityActivity;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.zendenor.insurance.model.sms.mgr.GetSmsCodeTask;
import com.zendenor.insurance.model.sms.mgr.SmsCountDownButtonUtils;
import com.zendenor.insurance.model.sms.vo.SMSInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens to the app bar so the centred toolbar title appears only once the header starts to
 * collapse.
 */
public class FhtReOrUpdatePwdActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.et_name)
    MaterialEditText etName;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.et_sms_code)
    MaterialEditText etSmsCode;
    @BindView(R.id.et_pwd)
    MaterialEditText etPwd;
    @BindView(R.id.et_pwd_again)
    MaterialEditText etPwdAgain;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_get_sms_code)
    Button btnGetSmsCode;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Callbacks for the SMS code request started by getSmsCode. onStart runs before any reply, so
     * the button countdown begins even if the request later fails.
     */
    private GetSmsCodeTask getSmsCodeTask = new GetSmsCodeTask() {
        @Override
        public void onStart() {
            SmsCountDownButtonUtils countDownTimer = new SmsCountDownButtonUtils(FhtReOrUpdatePwdActivity.this, btnGetSmsCode, getString(R.string.phone_btn_re_get_phone_code), getString(R.string.phone_btn_re_get_phone_code));
            countDownTimer.start();
        }

        @Override
        public void onSuccess(SMSInfo smsInfo) {
            // A missing reply or a code of "0" counts as failure and is shown on the code field
            // instead of the success alert.
            if (smsInfo == null || "0".equals(smsInfo.getCode())) {
                positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_error_get_phone_code));
                return;
            }
            // Keeps the returned code in smsCode, while the submit step reads the code the user
            // typed into the field.
            smsCode = smsInfo.getCode();
            Alerter.create(FhtReOrUpdatePwdActivity.this).setTitle(getString(R.string.message_notification)).setText(getString(R.string.phone_msg_get_phone_code_success) + phoneStr).show();
        }

        @Override
        public void onError(String message) {
            positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_error_get_phone_code));
        }
    };

    /**
     * Callbacks for the submit request. Each path calls showLoading(false) first, so the button is
     * back before any message shows.
     */
    private FhtReOrUpdatePwdTask registerTask = new FhtReOrUpdatePwdTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(FhtUserInfo fhtUserInfo) {
            showLoading(false);
            // A nonzero result code or a null user means the server refused, and the server's own
            // description is shown in a red alert.
            if (getResCode() != 0 || fhtUserInfo == null) {
                Alerter.create(FhtReOrUpdatePwdActivity.this).setBackgroundColor(R.color.red).setTitle(FhtReOrUpdatePwdActivity.this.getString(R.string.message_notification)).setText(getResDesc()).show();
                return;
            }

            // The success text follows the mode: "1" gives the registration message and any other
            // type gives the password message.
            String registerSuccess = "1".equals(smsType) ? getString(R.string.register_success) : getString(R.string.password_set_success);
            Toast.makeText(FhtReOrUpdatePwdActivity.this, registerSuccess, Toast.LENGTH_LONG).show();
            FhtReOrUpdatePwdActivity.this.finish();
        }

        @Override
        public void onError(String message) {
            showLoading(false);
            Alerter.create(FhtReOrUpdatePwdActivity.this).setBackgroundColor(R.color.red).setTitle(FhtReOrUpdatePwdActivity.this.getString(R.string.message_notification)).setText(message).show();
        }
    };

    /**
     * Mode from the intent: "1" means registration, and any other value except "0" means setting a
     * password.
     */
    String smsType;
    /**
     * Last phone number sent for a code, which the success alert appends.
     */
    String phoneStr;
    String smsCode;
    /**
     * Selected area, filled either by location() or by a picker event and passed as is to
     * registerTask. It may stay null.
     */
    OpenCity openCity;

    /**
     * Last app bar state seen, so onOffsetChanged rewrites the title only when the state changes
     * and not on every scroll frame.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    String toolbarTitle = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorupdatepwd);
        setupToolbar();
        // A finish() inside getBundleData does not stop this method, so location() still runs
        // afterwards.
        getBundleData();
        location();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setText(R.string.register_please_input);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FhtReOrUpdatePwdActivity.this.finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is fully expanded. An offset whose size reaches the total scroll range is
        // collapsed, for example range 300 and offset -300. Anything in between, such as -150, is
        // intermediate and also shows the title.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(toolbarTitle);
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(toolbarTitle);
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Without the type key the screen cannot pick a mode, so it reports a data error and
        // closes.
        if (bundle == null || !bundle.containsKey("bundle_data_key_sms_type")) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        smsType = bundle.getString("bundle_data_key_sms_type");
        // Type "0" is refused the same way.
        if ("0".equals(smsType)) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        if ("1".equals(smsType)) {// 注册
            etName.setVisibility(View.VISIBLE);
            toolbarTitle = getString(R.string.register_user);
            btnRegister.setText(getString(R.string.register));
            getTvTitle().setText(toolbarTitle);
            etArea.setVisibility(View.VISIBLE);
        } else { // 设置密码
            // In password mode the phone field is filled from the stored login number when one
            // exists.
            String phoneNum = SharedUtils.getLoginPhoneNum(this);
            if (!TextUtils.isEmpty(phoneNum)) {
                etPhone.setText(phoneNum);
            }
            etArea.setVisibility(View.GONE);
            etName.setVisibility(View.GONE);
            toolbarTitle = getString(R.string.password_set_title);
            btnRegister.setText(getString(R.string.complete));
            getTvTitle().setText(toolbarTitle);
        }
    }

    /**
     * Tries to fill the area field from the device location. Each missing piece ends the method
     * quietly and leaves the field for the user to pick.
     */
    void location() {
        LocationHelper.INSTANCE.startLocate();
        // getLastLocation is read straight after starting, so it only returns a location already
        // known. A second start and request are made once before giving up.
        AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();
        if (aMapLocation == null) {
            LocationHelper.INSTANCE.startLocate();
            LocationHelper.INSTANCE.requestLocation();
            aMapLocation = LocationHelper.INSTANCE.getLastLocation();
        }

        if (aMapLocation == null) {
            return;
        }
        String province = aMapLocation.getProvince();
        String cityName = aMapLocation.getCity();
        LogUtils.e(cityName);
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(province)) {
            return;
        }

        // Looks up the province in the address table and the city in the car city alias table,
        // both by the names the location reports.
        Province provinceInfo = FhtAddressDbHelper.getInstance(this).queryProvinceInfoByName(province);
        openCity = FhtCarCityAliasDbHelper.getInstance(this).queryCarCityAliasByName(cityName);
        // openCity is assigned before this check. So on this return and the later early returns,
        // it keeps the city lookup result without the province fields that are set below.
        if (openCity == null || provinceInfo == null) {
            return;
        }
        String provinceOrder = provinceInfo.getSample();
        String cityOrder = openCity.getCityAlias();
        if (TextUtils.isEmpty(provinceOrder) || TextUtils.isEmpty(cityOrder)) {
            return;
        }
        // Switches to the table's province name in place of the location's, and needs both names
        // before writing anything.
        province = provinceInfo.getName();
        String cityNameInfo = openCity.getCityName();
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(cityNameInfo)) {
            return;
        }
        // Copies the province alias and name into the city object, so one object carries both for
        // submission.
        openCity.setProvinceAlias(provinceOrder);
        openCity.setProvinceName(province);
        etArea.setText(province + " " + cityNameInfo);
    }

    /**
     * Scrolls to the top and expands the header so the failing field is in view, then focuses it
     * and shows the message.
     */
    void positionViewAndShowErrorMsg(MaterialEditText materialEditText, String error) {
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        materialEditText.requestFocus();
        materialEditText.setError(error);
    }

    void getSmsCode() {
        etSmsCode.setError(null);
        etSmsCode.setError(null);

        // Stored in a field because the success alert of getSmsCodeTask appends it.
        phoneStr = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneStr)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        // The request carries the current mode along with the number.
        getSmsCodeTask.setSmsType(smsType);
        getSmsCodeTask.setMobilePhone(phoneStr);
        getSmsCodeTask.execPostJson();
    }

    void showMsg(String msg) {
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
    }

    /**
     * Checks fields from top to bottom and stops at the first failure, focusing that field. Only a
     * fully valid form starts registerTask.
     */
    void submitRegisterInfo() {
        String name = etName.getText().toString().trim();
        // Name is required and checked only in registration mode, where the field is visible. In
        // password mode its text is still passed to the task.
        if (("1".equals(smsType) && (TextUtils.isEmpty(name) || !ValidationUtils.isLegalName(name)))) {
            positionViewAndShowErrorMsg(etName, getString(R.string.register_real_user_name_error_hint));
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }

        String codeStr = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_msg_input_phone_code));
            return;
        }

        String pwd = etPwd.getText().toString().trim();
        // Length is counted after trimming: 6 to 20 characters pass, so "abc12" (5 characters)
        // fails and so does a 21-character entry.
        if (TextUtils.isEmpty(pwd) || (pwd.length() < 6 || pwd.length() > 20)) {
            positionViewAndShowErrorMsg(etPwd, getString(R.string.password_error_input_new_password));
            return;
        }

        String pwdAgain = etPwdAgain.getText().toString().trim();
        // The repeat must match the trimmed password exactly.
        if (!pwd.equals(pwdAgain)) {
            positionViewAndShowErrorMsg(etPwdAgain, getString(R.string.password_error_input_again));
            return;
        }

        String areaStr = etArea.getText().toString().trim();
        // Area is required only when registering. In password mode, openCity may be null when it
        // is sent.
        if ("1".equals(smsType) && TextUtils.isEmpty(areaStr)) {
            showMsg("请选择投保区域");
            return;
        }

        // The same task object is used for every submit, so each setter overwrites the values of
        // the previous attempt.
        registerTask.setContext(this);
        registerTask.setName(name);
        registerTask.setCode(codeStr);
        registerTask.setMobilePhone(phone);
        registerTask.setPassword(pwd);
        registerTask.setSmsType(smsType);
        registerTask.setOpenCity(openCity);

        registerTask.execPostJson();
    }

    /**
     * Hides and disables the submit button while the request runs, so it cannot be pressed again,
     * and shows the spinner in its place.
     */
    private void showLoading(boolean refreshing) {
        if (refreshing) {
            btnRegister.setEnabled(false);
            btnRegister.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnRegister.setEnabled(true);
            btnRegister.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it writes to the area field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCityEvent(OpenCityEvent openCityEvent) {
        // Takes only city data posted with this screen's subscribe tag and ignores events meant
        // for other screens.
        if (openCityEvent == null || openCityEvent.getAction() != OpenCityEvent.Action.POST_OPEN_CITY_DATA) {
            return;
        }

        int subscribeEvent = openCityEvent.getSubscribe();
        if (subscribeEvent != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_OPEN_CITY_ACTIVITY) {
            return;
        }
        // openCity is overwritten before the null check, so a null city clears the earlier choice
        // while the area text keeps its old value.
        openCity = openCityEvent.getOpenCity();
        if (openCity == null) {
            return;
        }

        etArea.setText(openCity.getProvinceName() + " " + openCity.getCityName());
    }

    @OnClick({R.id.et_area, R.id.btn_get_sms_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_area:
                // Posts the tag sticky before starting the picker, so it stays available to
                // subscribers that register afterwards. getSelectCityEvent checks for this same
                // tag on the reply.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_OPEN_CITY_ACTIVITY, true, true));
                startActivity(new Intent(this, OpenCityActivity.class));
                break;
            case R.id.btn_get_sms_code:
                getSmsCode();
                break;
            case R.id.btn_register:
                submitRegisterInfo();
                break;
        }
    }
}
