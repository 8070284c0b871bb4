/*
 * The screen listing the insurance companies open in an area taken from the launching intent.
 * onCreate reads the area, attaches the adapter and the refresh listener, then sends the request.
 * The task's callbacks switch between three states: the list with its spinner, the error panel
 * (type 7) and the empty panel (type 8). Pull-to-refresh and taps on either panel resend the same
 * request with the stored area. Choosing a company is handled in the adapter, which posts an event
 * rather than handing a result back here.
 */
package com.zendenor.insurance.model.insurance.opencompany.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.opencompany.mgr.GetOpenCompanyTask;
import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;

import java.util.List;

/**
 * 已开通保险公司列表
 */

public class OpenCompanyActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener {

    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.rv_company)
    BaseRefreshRecyclerView rvCompany;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;

    /**
     * Set only in getBundleData and read on every getList call.
     */
    String area;


    // 数据类型: 7 = 出错, 8 = 空数据
    private GetOpenCompanyTask getOpenCompanyTask = new GetOpenCompanyTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OpenCompany> response) {
            showData(response);
        }

        @Override
        public void onEmpty(String desc) {
            showEmptyOrError(8, getString(R.string.insurance_open_company_empty));
        }

        @Override
        public void onError(String error) {
            showEmptyOrError(7, error);
        }
    };

    OpenCompanyAdapter companyAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        setupToolbar();
        // getBundleData must run before getList so that area is filled in. finish() only schedules
        // the screen to close, so initAdapter and getList still run in this call even when the
        // extras were rejected.
        getBundleData();
        initAdapter();
        getList();
    }

    /**
     * Clears and hides the toolbar title. The app bar is made INVISIBLE rather than GONE, so it
     * keeps its space. The page heading is shown through tvTitleDesc instead.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
        getLayoutAppbar().setVisibility(View.INVISIBLE);
    }

    void getBundleData() {
        // 获取bundle
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle
                .containsKey("bundle_data_key_insurance_area_info")) {
            area = bundle.getString(
                    "bundle_data_key_insurance_area_info");


            // TextUtils.isEmpty is true for both null and "". A key present with no usable value
            // therefore ends the screen the same way as a missing key does.
            if (TextUtils.isEmpty(area)) {
                Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            tvTitleDesc.setText(getString(R.string.insurance_open_company));
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    void initAdapter() {
        companyAdapter = new OpenCompanyAdapter(this);
        rvCompany.getRefreshableView().setAdapter(companyAdapter);
        rvCompany.setOnRefreshListener(this);
    }

    /**
     * Called from onCreate, onRefresh and taps on either message panel. Each call copies the
     * stored area into the shared task and posts again.
     */
    public void getList() {
        getOpenCompanyTask.setArea(area);
        getOpenCompanyTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /**
     * dataType 7 shows only the error panel and 8 shows only the empty panel; any other value
     * hides both while still hiding the list. For example, onError("timeout") hides the list,
     * shows the error layout, puts "timeout" into tvDataEmpty and raises an Alerter banner with
     * the same text.
     */
    public void showEmptyOrError(int dataType, String message) {

        rvCompany.setRefreshing(false);

        rvCompany.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(dataType == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(dataType == 8 ? View.VISIBLE : View.GONE);
        tvDataEmpty.setText(message);

        Alerter.create(this)
                .setTitle(getString(R.string.device_binding_add_empty_hint_title))
                .setText(message)
                .show();

    }

    public void showData(List<OpenCompany> newsList) {

        // A null list and a zero-length list are both shown as the empty state (type 8), not as an
        // error.
        if (newsList == null || newsList.size() == 0) {
            showEmptyOrError(8, getString(R.string.insurance_open_company_empty));
            return;
        }

        rvCompany.setRefreshing(false);
        // Clearing before addAll makes a refresh replace the rows instead of appending a second
        // copy.
        companyAdapter.clear();
        companyAdapter.addAll(newsList);
    }

    /**
     * Restores the list view and hides both panels before the spinner starts. This is how a retry
     * from the error or empty panel brings the list back.
     */
    public void showProgress() {
        rvCompany.setVisibility(View.VISIBLE);

        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCompany.setRefreshing(true);
    }

    /**
     * Does the same reset as showProgress but stops the refresh spinner instead of starting it.
     */
    public void hideProgress() {
        rvCompany.setVisibility(View.VISIBLE);

        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCompany.setRefreshing(false);
    }

    /**
     * Cancel closes the screen. A tap on either message panel acts as a retry.
     */
    @OnClick({R.id.btn_cancel, R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getList();
                break;
            default:
                break;
        }
    }

}
