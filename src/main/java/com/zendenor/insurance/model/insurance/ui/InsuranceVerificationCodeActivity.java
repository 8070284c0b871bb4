package com.zendenor.insurance.model.insurance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.model.insurance.mgr.InsuranceQuoteTask;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;

/**
 * 交强险验证码
 * <p>
 * Opened by ProgramEditActivity / ProgramMyActivity when the quote comes back with a non-empty
 * jsCheckCode: the compulsory insurance has to be confirmed with a verification code sent to the
 * owner's phone before the premium is known. The quote arrives under
 * "bundle_data_key_premium_calculation_info". The typed code is sent as jsCheckCode together with
 * the quote's jsQueryCode; the answer is handled as the program screens handle it, and this page
 * closes once the quote screen is open.
 */
public class InsuranceVerificationCodeActivity extends BaseActivity {

    TextView tvVerificationCar;
    MaterialEditText etSmsCode;
    Button btnSubmit;
    ProgressBar progress;

    InsuranceQuote premiumCalculation;

    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(InsuranceQuote info) {
            showLoading(false);
            // Code 100 asks for the owner's phone first, as on the program screens.
            if (getResCode() == 100) {
                startActivity(new Intent(InsuranceVerificationCodeActivity.this, InsurancePhoneActivity.class));
                finish();
                return;
            }
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (info == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            // Still waiting for a code: the new query code is kept and the code is asked again.
            if (!TextUtils.isEmpty(info.getJsCheckCode())) {
                premiumCalculation = info;
                etSmsCode.setText("");
                showFieldError(getString(R.string.phone_msg_input_phone_code));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data_key_premium_calculation_info", info);
            Intent intent = new Intent(InsuranceVerificationCodeActivity.this, InsuranceQuoteActivity.class);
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
        setContentView(R.layout.activity_insurance_verification_code);
        tvVerificationCar = findViewById(R.id.tv_verification_car);
        etSmsCode = findViewById(R.id.et_sms_code);
        btnSubmit = findViewById(R.id.btn_submit);
        progress = findViewById(R.id.progress);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.insurance_verification_code_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bundle数据逻辑: the quote is required; without it a data error is shown and the page closes.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_premium_calculation_info")) {
            premiumCalculation = bundle.getParcelable("bundle_data_key_premium_calculation_info");
        }
        if (premiumCalculation == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        tvVerificationCar.setText(getString(R.string.insurance_verification_code_car,
                premiumCalculation.getLicenseNo(), premiumCalculation.getCompanyName()));
    }

    /**
     * 提交验证码并重新报价
     */
    void submit() {
        etSmsCode.setError(null);
        String code = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showFieldError(getString(R.string.phone_msg_input_phone_code));
            return;
        }
        premiumCalculationTask.setJsCheckCode(code);
        premiumCalculationTask.setJsQueryCode(premiumCalculation.getJsQueryCode());
        premiumCalculationTask.execPostJson();
    }

    /**
     * 获取焦点并显示错误提示
     */
    void showFieldError(String message) {
        etSmsCode.requestFocus();
        etSmsCode.setError(message);
    }

    /**
     * While the request runs the submit button is hidden, so it cannot be sent twice.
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
