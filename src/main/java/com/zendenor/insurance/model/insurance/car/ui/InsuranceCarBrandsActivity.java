/*
 * Screen where the user searches vehicle models by name and picks one for the current insurance
 * quote. On creation it reads the car type and car info from the intent. When a frame number is
 * present it prefills the search box with the licence model name and searches right away. Every
 * search path runs through queryCarBrandsList: the keyboard search key, the search button,
 * pull-to-refresh and a tap on the error layout. That method loads the current state into one
 * shared task whose callbacks switch between the list, error and empty layouts. Submit stores the
 * chosen model on the shared car info and opens the program editor or the program list. A
 * pay-success close event finishes the screen.
 */
package com.zendenor.insurance.model.insurance.car.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.AllCapTransformationUtils;
import com.zendenor.insurance.model.insurance.car.mgr.InsuranceCarBrandsSearchTask;
import com.zendenor.insurance.model.insurance.car.vo.CarBrandModel;
import com.zendenor.insurance.model.insurance.help.ViolationHelpActivity;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.program.ui.ProgramEditActivity;
import com.zendenor.insurance.model.insurance.program.ui.ProgramMyActivity;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.vo.CarLargeInfo;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceCarBrandsActivity extends BaseActivityCoordinatorSearch
        implements TextView.OnEditorActionListener, AppBarLayout.OnOffsetChangedListener
        , BaseRefreshRecyclerView.OnRefreshListener {
    @BindView(R.id.rv_car_list)
    BaseRefreshRecyclerView rvCarList;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    /**
     * Car type from the intent. At load, "02" means small-car info and anything else means
     * large-car info. At submit, "01" means large-car info and anything else means small-car info.
     */
    String carType;
    CarSmallInfo carSmallInfo;
    CarLargeInfo carLargeInfo;
    InsuranceCarBrandsAdapter insuranceCarBrandsAdapter;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Frame number taken from the intent's car info. It is sent with every search and written back
     * to the shared car info on submit.
     */
    String frameNo;
    /**
     * cName is the model name from the intent, used only to prefill the search box. cNameStr is
     * the trimmed search text of the latest query.
     */
    String cName;
    String cNameStr;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initAdapter must run before getBundleData, because getBundleData calls the adapter and
        // may start a query immediately.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_car_brands_list);
        setupToolbar();
        initAdapter();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getFabBottom().setVisibility(View.GONE);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.GONE);
        getBtnSubmit().setVisibility(View.VISIBLE);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().inflateMenu(R.menu.toolbar_menu_light_bulb);
        getTvTitle().setText(getString(R.string.insurance_car_brands));
        getEtSearch().setHint(getString(R.string.insurance_car_brands_search_hint));
        getEtSearch().setOnEditorActionListener(this);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This transformation only changes how the text is displayed. getText still returns the
        // case the user typed, so the model name is sent unchanged, while the task upper-cases
        // only frameNo.
        getEtSearch().setTransformationMethod(new AllCapTransformationUtils());
    }

    /**
     * 监听软键盘的搜索键
     *
     * @param actionId search 3
     * @param event    event
     * @return action
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action id 3 is the IME search action. Returning false lets the default editor handling
        // continue as well.
        switch (actionId) {
            case 3:
                queryCarBrandsList();
                break;
        }
        return false;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded, so a downward drag
        // expands the bar before it refreshes.
        rvCarList.getSwipeView().setEnabled(verticalOffset == 0);
        // For example, with a total scroll range of 300, an offset of 0 gives EXPANDED and hides
        // the centre title, -300 gives COLLAPSED, and -120 gives INTERNEDIATE; the last two show
        // the title. The state check means the title text changes only on a transition, not on
        // every callback.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");//展开隐藏标题
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.insurance_car_brands));//折叠时显示标题
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_car_brands));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * This only acts when the licence-type extra exists. If the matching car info or its frame
     * number is missing, it returns before the adapter's car type is set and before any query, so
     * the user starts with an empty search.
     */
    void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("bundle_data_key_insurance_car_info_license_type")) {
            carType = extras.getString("bundle_data_key_insurance_car_info_license_type");
            frameNo = null;
            cName = null;
            if ("02".equals(carType)) {
                carSmallInfo = extras.getParcelable("bundle_data_key_car_small");
                if (carSmallInfo == null) {
                    return;
                }
                frameNo = carSmallInfo.getCarFrameNumber();
                cName = carSmallInfo.getModelOfDL();
            } else {
                carLargeInfo = extras.getParcelable("bundle_data_key_car_larger");
                if (carLargeInfo == null) {
                    return;
                }
                frameNo = carLargeInfo.getCarFrameNumber();
                cName = carLargeInfo.getModelOfDL();
            }
            if (TextUtils.isEmpty(frameNo)) {
                return;
            }
            // The automatic query reads this box. If the licence model name is empty, the query
            // shows the "search empty" alert instead of sending a request.
            getEtSearch().setText(cName);
            insuranceCarBrandsAdapter.setCarType(carType);
            queryCarBrandsList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_light_bulb, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * toolbar右边按钮点击
     *
     * @param menuItem 按钮
     * @return 是否已处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The light-bulb item opens the help screen; every other item goes to the default
        // handling.
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.action_light_bulb://帮助
                startActivity(new Intent(this, ViolationHelpActivity.class));
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    void initAdapter() {
        insuranceCarBrandsAdapter = new InsuranceCarBrandsAdapter(this);
        rvCarList.getRefreshableView().addItemDecoration(new DividerItemDecoration(InsuranceCarBrandsActivity.this, DividerItemDecoration.VERTICAL));
        rvCarList.getRefreshableView().setAdapter(insuranceCarBrandsAdapter);
        rvCarList.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        queryCarBrandsList();
    }

    @OnClick({R.id.ib_search, R.id.layout_error_message, R.id.btn_submit})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ib_search:
                queryCarBrandsList();
                break;
            // Tapping the error layout retries the same search as a pull-to-refresh.
            case R.id.layout_error_message:
                onRefresh();
                break;
            case R.id.btn_submit:
                // The first item flagged as selected is the one used. With no selection the user
                // gets a toast and nothing is saved.
                if (insuranceCarBrandsAdapter != null) {
                    List<CarBrandModel> carBrandModels = insuranceCarBrandsAdapter.getList();
                    CarBrandModel carBrandModel = null;
                    for (CarBrandModel item : carBrandModels) {
                        if (item.isSelected()) {
                            carBrandModel = item;
                            break;
                        }
                    }
                    if (carBrandModel == null) {
                        Toast.makeText(this, getString(R.string.insurance_car_brands_error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtils.e(carBrandModel.getPurchasePrice());
                    // The shared car info is changed in place. The frame number is overwritten
                    // only when this screen has a non-empty one, and the chosen model always
                    // replaces the old one.
                    if ("01".equals(carType)) {
                        CarLargeInfo carLargerInfo = FhtInsuranceHelper.INSTANCE.getCarLargeInfo();
                        if (!TextUtils.isEmpty(frameNo)) {
                            carLargerInfo.setCarFrameNumber(frameNo);
                        }
                        carLargerInfo.setCarBrandModel(carBrandModel);
                    } else {
                        CarSmallInfo carSmallerInfo = FhtInsuranceHelper.INSTANCE.getCarSmallInfo();
                        if (!TextUtils.isEmpty(frameNo)) {
                            carSmallerInfo.setCarFrameNumber(frameNo);
                        }
                        carSmallerInfo.setCarBrandModel(carBrandModel);
                    }
                    // With no saved programs the user goes to create one; otherwise the user goes
                    // to the list of existing programs.
                    List<Program> programList = FhtInsuranceHelper.INSTANCE.getProgramList();
                    if (programList == null || programList.size() == 0) {
                        startActivity(new Intent(this, ProgramEditActivity.class));
                    } else {
                        startActivity(new Intent(this, ProgramMyActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Empty or whitespace-only text stops the refresh spinner and shows a red alert without
     * sending a request. Otherwise the current car info, type, frame number and trimmed text are
     * pushed into the single shared task before posting, so each request reflects the latest
     * values.
     */
    public void queryCarBrandsList() {
        cNameStr = getEtSearch().getText().toString().trim();
        if (TextUtils.isEmpty(cNameStr)) {
            rvCarList.setRefreshing(false);
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.insurance_car_brands_search_empty))
                    .setBackgroundColor(R.color.red)
                    .show();
            return;
        }
        insuranceCarBrandsSearchTask.setCarLargeInfo(carLargeInfo);
        insuranceCarBrandsSearchTask.setCarSmallInfo(carSmallInfo);
        insuranceCarBrandsSearchTask.setCarType(carType);
        insuranceCarBrandsSearchTask.setFrameNo(frameNo);
        insuranceCarBrandsSearchTask.setModelCName(cNameStr);
        insuranceCarBrandsSearchTask.execPostJson();
    }

    /**
     * One task instance is created with the activity and reused for every search. Its callbacks
     * drive the visible layout.
     */
    private InsuranceCarBrandsSearchTask insuranceCarBrandsSearchTask = new InsuranceCarBrandsSearchTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<CarBrandModel> carBrandsModels) {
            hideProgress();
            // The list is shown only when the result code is 0 and the list is non-null. A null
            // list, which parseResponse returns for missing, empty or unparseable data, leads to
            // the error layout with the server's description.
            if (getResCode() == 0 && carBrandsModels != null) {
                showCarBrandsList(carBrandsModels);
            } else {
                showError(getResDesc());
            }
        }

        @Override
        public void onEmpty(String message) {
            showEmpty();
        }


        @Override
        public void onError(String error) {
            // The incoming error text is ignored, and a fixed list-load error message is shown
            // instead.
            showError(InsuranceCarBrandsActivity.this.getString(R.string.used_car_my_hint_get_list_error));
        }
    };

    /**
     * The list stays visible, with its spinner on, while the error and empty layouts are hidden
     * during a request.
     */
    public void showProgress() {
        rvCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCarList.setRefreshing(true);
    }


    public void hideProgress() {
        rvCarList.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
    }

    /**
     * The list is replaced by the error layout, and the message is also shown as an alert.
     */
    public void showError(String message) {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.GONE);
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(message)
                .show();
    }

    public void showEmpty() {
        rvCarList.setVisibility(View.GONE);
        rvCarList.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * A null or empty list shows the empty layout. Otherwise the adapter gets the frame number and
     * its content is fully replaced. The list is already visible because hideProgress ran first in
     * onSuccess.
     */
    void showCarBrandsList(List<CarBrandModel> carBrandsModels) {
        if (carBrandsModels == null) {
            showEmpty();
            return;
        }
        if (carBrandsModels.size() == 0) {
            showEmpty();
            return;
        }
        insuranceCarBrandsAdapter.setFrameNoStr(frameNo);
        insuranceCarBrandsAdapter.clear();
        insuranceCarBrandsAdapter.addAll(carBrandsModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event != null && event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }
}
