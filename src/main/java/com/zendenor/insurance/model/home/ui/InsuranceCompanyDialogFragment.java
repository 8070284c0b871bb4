/*
 * Shows a bottom sheet listing the insurance companies open in one city as a two-column grid, lets
 * the user pick one, and hands the choice to the next screen. newInstance packs the city and the
 * car data into arguments. onViewCreated binds the views, and onActivityCreated then reads the
 * arguments and starts the fetch, so the task callbacks always find their views. Both the
 * preselection in onSuccess and OpenCompanyEvent messages write the shared company field, which
 * the clause link and next() read. next() copies the choice and the car data into the insurance
 * held by FhtInsuranceHelper, then opens InsuranceCarSmallActivity.
 */
package com.zendenor.insurance.model.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.HtmlUtils;
import com.zendenor.insurance.base.utils.UrlUtils;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.zendenor.insurance.model.insurance.opencompany.mgr.GetOpenCompanyTask;
import com.zendenor.insurance.model.insurance.opencompany.mgr.OpenCompanyEvent;
import com.zendenor.insurance.model.insurance.opencompany.ui.OpenCompanyAdapter;
import com.zendenor.insurance.model.insurance.opencompany.vo.OpenCompany;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;
import com.zendenor.insurance.model.insurance.vo.Insurance;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择保险公司
 */

public class InsuranceCompanyDialogFragment extends BottomSheetDialogFragment {

    /**
     * Views bound in initWidget; the task callbacks toggle their visibility.
     */
    TextView tvClause;
    TextView tvDataEmpty;
    LinearLayout layoutEmptyMessage;
    Button btnInsurance;
    ImageView ivClose;
    BaseRefreshRecyclerView rvCompany;
    /**
     * Set from R.id.root_view in initWidget; the local rootView in onCreateView shadows this field
     * and does not set it.
     */
    FrameLayout rootView;

    Context mContext;
    OpenCompanyAdapter companyAdapter;
    /**
     * Currently chosen company; null until preselection or an event sets it, and next() and the
     * clause link do nothing useful while it is null.
     */
    OpenCompany company;
    /**
     * Assigned only inside the runnable posted from onStart, once the sheet's parent has been laid
     * out.
     */
    BottomSheetBehavior mBottomSheetBehavior;
    CarTempInfo carTempInfo;     //车辆 临时数据
    /**
     * Read from arguments in onActivityCreated; initData sends no request while it is null.
     */
    OpenCity openCity;


    /**
     * The argument keys here must match the ones read in onActivityCreated, and the car key is
     * reused when next() forwards the data.
     */
    public static InsuranceCompanyDialogFragment newInstance(OpenCity openCity, CarTempInfo carTempInfo) {
        Bundle args = new Bundle();
        args.putParcelable("openCity", openCity);
        args.putParcelable("bundle_data_key_insurance_car_temp_info", carTempInfo);
        InsuranceCompanyDialogFragment fragment = new InsuranceCompanyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Kept for the adapter, string lookups, toasts and the activity intent.
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_insurance_company_list_dialog, container, false);
        return rootView;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWidget must run first because initAdapter uses tvClause and rvCompany.
        initWidget(view);
        initAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are read here, after the views exist, so the fetch started by initData can
        // update them.
        openCity = getArguments().getParcelable("openCity");
        carTempInfo = (CarTempInfo) getArguments().getParcelable("bundle_data_key_insurance_car_temp_info");
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // Stretches the sheet container to full height before the peek height is set.
            d.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        final View view = getView();
        // Posted so it runs after layout, when the measured height is known and the parent carries
        // CoordinatorLayout params.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                // Peek height is the measured height minus 185 pixels; for example, 1200 measured
                // gives 1015.
                mBottomSheetBehavior.setPeekHeight(view.getMeasuredHeight() - 185);
                ((View) rootView.getParent()).setBackgroundColor(0xffffffff);
            }
        });
    }

    void initWidget(View view) {
        // Registered once per view creation and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvClause = view.findViewById(R.id.tv_clause);
        tvDataEmpty = view.findViewById(R.id.tv_data_empty);
        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        ivClose = view.findViewById(R.id.iv_close);
        btnInsurance = view.findViewById(R.id.btn_insurance);
        rvCompany = view.findViewById(R.id.rv_select_company);
        // One shared listener handles all four clickable views by id.
        tvClause.setOnClickListener(clickListener);
        ivClose.setOnClickListener(clickListener);
        btnInsurance.setOnClickListener(clickListener);
        layoutEmptyMessage.setOnClickListener(clickListener);
        rootView = view.findViewById(R.id.root_view);
    }

    void initAdapter() {
        tvClause.setText(HtmlUtils.fromHtml(getString(R.string.insurance_clause_and_disclaimer)));
        companyAdapter = new OpenCompanyAdapter(mContext);
        rvCompany.getRefreshableView().setHasFixedSize(true);
        // Grid with two columns per row.
        rvCompany.getRefreshableView().setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCompany.getRefreshableView().setAdapter(companyAdapter);
        // Pull-to-refresh repeats the same fetch.
        rvCompany.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    public void initData() {
        if (openCity == null) {
            return;
        }
        String provinceId = openCity.getProvinceId();
        String cityId = openCity.getCityId();

        // The area is sent as "provinceId:cityId"; province "44" and city "4401" give "44:4401".
        getOpenCompanyTask.setArea(provinceId + ":" + cityId);
        getOpenCompanyTask.execPostJson();
    }

    /**
     * A single task instance serves the first load, every refresh and every retry from the empty
     * message.
     */
    private GetOpenCompanyTask getOpenCompanyTask = new GetOpenCompanyTask() {

        @Override
        public void onStart() {
            // Hides both the list and the empty message while loading and shows the refresh
            // indicator.
            rvCompany.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.GONE);
            rvCompany.setRefreshing(true);
        }

        @Override
        public void onSuccess(List<OpenCompany> list) {
            // A null or empty list is treated the same as onEmpty.
            if (list == null || list.size() == 0) {
                showEmptyOrError(View.GONE, mContext.getString(R.string.insurance_open_company_empty));
                return;
            }
            // Preselection only applies when the car has a previous company mark; the first
            // matching company is marked, stored and reveals the clause link. If none matches,
            // company keeps its earlier value.
            if (carTempInfo != null && !TextUtils.isEmpty(carTempInfo.getCompanyMark())) {
                for (OpenCompany company : list) {
                    // 预选与车辆上次投保相同的保险公司
                    if (company.getCompanyMark().equals(carTempInfo.getCompanyMark())) {
                        company.setSelected(true);
                        InsuranceCompanyDialogFragment.this.company = company;
                        tvClause.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            LogUtils.e("list:");
            // On success the button and list appear, and clear plus addAll replaces any previous
            // results on refresh.
            btnInsurance.setVisibility(View.VISIBLE);
            rvCompany.setVisibility(View.VISIBLE);
            rvCompany.setRefreshing(false);
            companyAdapter.clear();
            companyAdapter.addAll(list);
        }

        @Override
        public void onEmpty(String msg) {
            showEmptyOrError(View.GONE, mContext.getString(R.string.insurance_open_company_empty));
        }

        @Override
        public void onError(String msg) {
            showEmptyOrError(View.GONE, mContext.getString(R.string.insurance_open_company_error));
        }
    };

    /**
     * Passing View.GONE shows the message text and any other value hides it; all three callers
     * here pass GONE.
     */
    public void showEmptyOrError(int layoutDesId, String message) {
        btnInsurance.setVisibility(View.GONE);
        rvCompany.setRefreshing(false);
        // The empty layout is clickable and retries the fetch via initData.
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        tvDataEmpty.setVisibility(layoutDesId == View.GONE ? View.VISIBLE : View.GONE);
        tvDataEmpty.setText(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectCompanyEvent(OpenCompanyEvent event) {
        // Only DATA actions are handled; other actions are ignored.
        if (event == null || event.getAction() != OpenCompanyEvent.Action.DATA) {
            return;
        }
        // Assigned before the null check, so an event with no company clears the previous choice
        // but leaves the clause link visible.
        company = event.getCompany();
        if (company == null) {
            return;
        }
        tvClause.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_insurance:
                    next();
                    break;
                case R.id.iv_close:
                    // Closing hides the sheet through its behavior rather than dismissing the
                    // dialog directly.
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    break;
                case R.id.tv_clause:
                    // The clause page needs a selected company's mark.
                    if (company == null) {
                        return;
                    }
                    // The clause path and a companyMark query are appended to this domain; mark
                    // "ABC" ends the URL with "?companyMark=ABC".
                    String domain = "https://bx.insurer.example/console";
                    UrlUtils.openWithWebViewActivity(
                            Uri.parse(domain + "/unifiedInsure/phone/clause?companyMark=" + company.getCompanyMark()),
                            mContext);
                    break;
                case R.id.layout_empty_message:
                    // Tapping the empty message retries the same request.
                    initData();
                    break;
            }
        }
    };

    void next() {
        // Without a selection the user gets a toast and nothing else happens.
        if (company == null) {
            Toast.makeText(mContext, getString(R.string.insurance_company_select), Toast.LENGTH_SHORT).show();
            return;
        }
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Edits the shared insurance object and writes it back below, so later screens see the
        // chosen company.
        Insurance aInsurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        aInsurance.setCompanyMark(company.getCompanyMark());
        aInsurance.setCompanyName(company.getCompanyName());
        aInsurance.setCompanyLogo(company.getLogo());
        if (carTempInfo != null) {
            // Dates overwrite only when non-empty, keeping any existing value otherwise.
            if (!TextUtils.isEmpty(carTempInfo.getNextForceStartDate())) {
                aInsurance.setCompulsoryDate(carTempInfo.getNextForceStartDate());
            }
            if (!TextUtils.isEmpty(carTempInfo.getNextBusinessStartDate())) {
                aInsurance.setBusinessDate(carTempInfo.getNextBusinessStartDate());
            }
            List<Program> list = carTempInfo.getProgramList();
            // The program list is passed on only when it has entries.
            if (list != null && list.size() != 0) {
                FhtInsuranceHelper.INSTANCE.setProgramList(list);
            }
            // The previous company logo and name are copied even when empty.
            aInsurance.setLastCompanyLogo(carTempInfo.getCompanyLogo());
            aInsurance.setLastCompanyName(carTempInfo.getCompanyName());
        }
        FhtInsuranceHelper.INSTANCE.setInsurance(aInsurance);
        Bundle bundle = new Bundle();
        // Forwards the car data under the same key used in newInstance; it may be null.
        bundle.putParcelable("bundle_data_key_insurance_car_temp_info", carTempInfo);
        Intent intent = new Intent(mContext, InsuranceCarSmallActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initWidget so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
