package com.zendenor.insurance.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.insurance.mgr.InsuranceQuoteTask;
import com.zendenor.insurance.model.insurance.mgr.OwnerTeampInfoTask;
import com.zendenor.insurance.model.insurance.vo.CarLargeInfo;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.zendenor.insurance.model.insurance.vo.OwnerInfo;
import com.zendenor.insurance.model.sms.mgr.GetSmsCodeTask;
import com.zendenor.insurance.model.sms.mgr.SmsCountDownButtonUtils;
import com.zendenor.insurance.model.sms.vo.SMSInfo;

/**
 * 验证车主手机号
 * <p>
 * Opened by ProgramEditActivity / ProgramMyActivity when the quote answers result code 100: the
 * owner's phone has to be verified before the car can be quoted. The phone gets an SMS code; the
 * phone, code and plate are saved with OwnerTeampInfoTask, and then the quote is requested again
 * with the stored insurance data and continues the way the program screens continue it (check
 * code screen or quote screen). This page closes once the quote screen is open.
 */
public class InsurancePhoneActivity extends BaseActivity {

    /**
     * SMS type of the owner phone check; the code request and the save must send the same one.
     */
    private static final String SMS_TYPE_OWNER_PHONE = "4";

    TextView tvPhoneCar;
    MaterialEditText etPhone;
    MaterialEditText etSmsCode;
    Button btnGetSmsCode;
    Button btnSubmit;
    ProgressBar progress;

    /**
     * Written by getSmsCode before each request and read by the success message.
     */
    String phoneStr;

    /**
     * The countdown starts when the request starts, before any reply arrives.
     */
    private GetSmsCodeTask getSmsCodeTask = new GetSmsCodeTask() {
        @Override
        public void onStart() {
            SmsCountDownButtonUtils smsCountDownButtonUtils = new SmsCountDownButtonUtils(InsurancePhoneActivity.this,
                    btnGetSmsCode, getString(R.string.phone_btn_re_get_phone_code),
                    getString(R.string.phone_btn_re_get_phone_code));
            smsCountDownButtonUtils.start();
        }

        @Override
        public void onSuccess(SMSInfo smsInfo) {
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (smsInfo == null || "0".equals(smsInfo.getCode())) {
                showFieldError(etSmsCode, getString(R.string.phone_error_get_phone_code));
            } else {
                //提示获取验证码成功
                Alerter.create(InsurancePhoneActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.phone_msg_get_phone_code_success) + phoneStr)
                        .show();
            }
        }

        @Override
        public void onError(String msg) {
            showFieldError(etSmsCode, getString(R.string.phone_error_get_phone_code));
        }
    };

    /**
     * 保存车主手机号: a true result means the code was right and the phone is now known for
     * the plate, so the quote is asked for again.
     */
    private OwnerTeampInfoTask ownerTeampInfoTask = new OwnerTeampInfoTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean result) {
            if (result == null || !result) {
                showLoading(false);
                showMsg(getResDesc());
                return;
            }
            // The verified phone is the owner's phone from now on.
            OwnerInfo ownerInfo = FhtInsuranceHelper.INSTANCE.getOwnerInfo();
            ownerInfo.setPhone(phoneStr);
            FhtInsuranceHelper.INSTANCE.setOwnerInfo(ownerInfo);

            premiumCalculationTask.setJsCheckCode("");
            premiumCalculationTask.setJsQueryCode("");
            premiumCalculationTask.execPostJson();
        }

        @Override
        public void onError(String msg) {
            showLoading(false);
            showMsg(msg);
        }
    };

    /**
     * 重新报价, handled as the program screens handle the quote.
     */
    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(InsuranceQuote info) {
            showLoading(false);
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (info == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data_key_premium_calculation_info", info);
            Intent intent;
            // 保费待计算
            if (!TextUtils.isEmpty(info.getJsCheckCode())) {
                intent = new Intent(InsurancePhoneActivity.this, InsuranceVerificationCodeActivity.class);
            } else {
                intent = new Intent(InsurancePhoneActivity.this, InsuranceQuoteActivity.class);
            }
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

        @Override
        public void onError(String msg) {
            showLoading(false);
            showMsg(msg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_phone);
        tvPhoneCar = findViewById(R.id.tv_phone_car);
        etPhone = findViewById(R.id.et_phone);
        etSmsCode = findViewById(R.id.et_sms_code);
        btnGetSmsCode = findViewById(R.id.btn_get_sms_code);
        btnSubmit = findViewById(R.id.btn_submit);
        progress = findViewById(R.id.progress);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_get_sms_code:
                        getSmsCode();
                        break;
                    case R.id.btn_submit:
                        submit();
                        break;
                }
            }
        };
        btnGetSmsCode.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
        setupToolbar();
        initData();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.insurance_phone_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the plate being quoted and fills in the owner's phone if one was typed before.
     */
    void initData() {
        tvPhoneCar.setText(getString(R.string.insurance_phone_car, getLicenseNo()));
        String phone = FhtInsuranceHelper.INSTANCE.getOwnerInfo().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }

    /**
     * 当前报价车辆的车牌号, from the small or large car data as the quote request reads it.
     */
    String getLicenseNo() {
        String licenseNo = null;
        if ("02".equals(FhtInsuranceHelper.INSTANCE.getInsurance().getCarType())) {
            CarSmallInfo carSmallInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
            if (carSmallInfo != null) {
                licenseNo = carSmallInfo.getCarLicensePlate();
            }
        } else {
            CarLargeInfo carLargeInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
            if (carLargeInfo != null) {
                licenseNo = carLargeInfo.getCarLicensePlate();
            }
        }
        return TextUtils.isEmpty(licenseNo) ? "" : licenseNo.toUpperCase();
    }

    /**
     * 请求短信验证码
     */
    void getSmsCode() {
        etPhone.setError(null);
        etSmsCode.setError(null);
        phoneStr = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneStr)) {
            showFieldError(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        getSmsCodeTask.setSmsType(SMS_TYPE_OWNER_PHONE);
        getSmsCodeTask.setMobilePhone(phoneStr);
        getSmsCodeTask.execPostJson();
    }

    /**
     * 验证手机号并重新报价
     */
    void submit() {
        etPhone.setError(null);
        etSmsCode.setError(null);
        // The field is read again, so the phone saved is the one shown at submit time.
        phoneStr = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phoneStr)) {
            showFieldError(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        String smsCode = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showFieldError(etSmsCode, getString(R.string.phone_msg_input_phone_code));
            return;
        }
        ownerTeampInfoTask.setMobilePhone(phoneStr);
        ownerTeampInfoTask.setLicenseNo(getLicenseNo());
        ownerTeampInfoTask.setCode(smsCode);
        ownerTeampInfoTask.setSmsType(SMS_TYPE_OWNER_PHONE);
        ownerTeampInfoTask.execPostJson();
    }

    /**
     * 获取焦点并显示错误提示
     */
    void showFieldError(MaterialEditText view, String message) {
        view.requestFocus();
        view.setError(message);
    }

    /**
     * While a request runs the submit button is hidden, so it cannot be sent twice.
     */
    private void showLoading(boolean show) {
        if (show) {
            btnSubmit.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnSubmit.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
        }
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }
}
