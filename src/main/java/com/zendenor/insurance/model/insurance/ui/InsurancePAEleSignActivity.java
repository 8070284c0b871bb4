package com.zendenor.insurance.model.insurance.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.insurance.mgr.InsurancePAElesignTask;
import com.zendenor.insurance.model.insurance.order.mgr.OrderEvent;
import com.zendenor.insurance.model.insurance.order.vo.Order;

import org.greenrobot.eventbus.EventBus;

/**
 * 电子签名
 * <p>
 * Opened from the e-sign button of the order and policy lists with the order under
 * "bundle_data_key_order_info". The phone number typed here is sent with the order id; the
 * insurer then sends the signing message to that phone. On success the lists reload, because
 * the order no longer waits for a signature.
 */
public class InsurancePAEleSignActivity extends BaseActivity {

    TextView tvEleSignOrder;
    MaterialEditText etPhone;
    Button btnSubmit;
    ProgressBar progress;

    Order order;

    /**
     * The result is only whether the reply code was 0; the reply message is shown either way.
     */
    private InsurancePAElesignTask insurancePAElesignTask = new InsurancePAElesignTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean result) {
            showLoading(false);
            if (result == null || !result) {
                showMsg(getResDesc());
                return;
            }
            Toast.makeText(InsurancePAEleSignActivity.this, getString(R.string.insurance_elesign_success),
                    Toast.LENGTH_LONG).show();
            // 刷新订单及保单列表
            EventBus.getDefault().post(new OrderEvent(OrderEvent.Action.REFRESH_DATA));
            finish();
        }

        @Override
        public void onEmpty(String errorMsg) {
            showLoading(false);
            showMsg(errorMsg);
        }

        @Override
        public void onError(String errorMsg) {
            showLoading(false);
            showMsg(errorMsg);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_elesign);
        tvEleSignOrder = findViewById(R.id.tv_elesign_order);
        etPhone = findViewById(R.id.et_phone);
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
        getToolbarCenterTitle().setText(getString(R.string.insurance_elesign_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bundle数据逻辑: the order is required; without it a data error is shown and the page closes.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_order_info")) {
            order = bundle.getParcelable("bundle_data_key_order_info");
        }
        if (order == null) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        tvEleSignOrder.setText(getString(R.string.insurance_elesign_order, order.getLicenseNo(), order.getCompanyName()));
    }

    /**
     * 提交签名手机号
     */
    void submit() {
        etPhone.setError(null);
        String phone = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(phone)) {
            etPhone.requestFocus();
            etPhone.setError(getString(R.string.phone_error_phone));
            return;
        }
        insurancePAElesignTask.setId(order.getId());
        insurancePAElesignTask.setPhone(phone);
        insurancePAElesignTask.execPostJson();
    }

    /**
     * While the request runs the button is hidden, so it cannot be sent twice.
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
