package com.zendenor.insurance.model.insurance.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.model.insurance.mgr.InsurancePayInterface;

/**
 * 保险支付
 * <p>
 * Shows the pay page of an order in a web view. The three callers (InsuranceTransferActivity,
 * OrderInsuranceInfoActivity, OrderInfoActivity) all pass the pay URL under
 * "bundle_data_key_insurance_order_pay". When the page reports a successful payment it calls
 * paySuccessReturn on the InsurancePayInterface, which closes this page and posts
 * PAY_SUCCESS_CLOSE_ACTIVITY so the whole quote flow closes too.
 */
public class InsurancePayActivity extends BaseActivity {

    /**
     * Name under which the page's JavaScript reaches the InsurancePayInterface
     */
    private static final String JS_INTERFACE_NAME = "android";

    LinearLayout layoutPayWeb;

    AgentWeb agentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_pay);
        layoutPayWeb = findViewById(R.id.layout_insurance_pay_web);
        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.insurance_pay_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bundle数据逻辑: without a pay URL there is nothing to show, so a data error is shown and
     * the page closes.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        String payUrl = null;
        if (bundle != null && bundle.containsKey("bundle_data_key_insurance_order_pay")) {
            payUrl = bundle.getString("bundle_data_key_insurance_order_pay");
        }
        if (TextUtils.isEmpty(payUrl)) {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        showPayPage(payUrl);
    }

    /**
     * 打开支付页面, and hands the page the interface it calls after payment.
     */
    void showPayPage(String payUrl) {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(layoutPayWeb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(payUrl);
        agentWeb.getJsInterfaceHolder().addJavaObject(JS_INTERFACE_NAME, new InsurancePayInterface(agentWeb, this));
    }

    /**
     * 返回键: goes back inside the pay page first; closes the page when it has no earlier page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
