/*
 * Drives the do-it-yourself coverage screen: it shows the insurance items held in
 * FhtInsuranceHelper, lets the user pick compulsory and business start dates, and on confirm
 * builds a quote request. showData flags three kinds of cover in the shared ProgramOptionSet, and
 * next() reads those flags again to decide which dependent kinds go into the request string.
 * next() writes the dates, the kind string and the insurance type into the shared Insurance, then
 * runs premiumCalculationTask. That task's callbacks route to a phone, verification-code or quote
 * screen. EventBus handlers replace edited items in the list and close the screen after payment.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.model.insurance.mgr.InsuranceQuoteTask;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramTimeEvent;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOptionSet;
import com.zendenor.insurance.model.insurance.ui.InsurancePhoneActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceQuoteActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceVerificationCodeActivity;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 方案定制->DIY
 */
public class ProgramMyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.acs_insure_select)
    AppCompatSpinner acsInsureSelect;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.acs_business_select)
    AppCompatSpinner acsBusinessSelect;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.btn_restore)
    Button btnRestore;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.layout_btn_bottom)
    LinearLayout layoutBtnBottom;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.layout_last_company)
    LinearLayout layoutLastCompany;
    @BindView(R.id.iv_last_company_logo)
    ImageView ivLastCompanyLogo;
    @BindView(R.id.tv_last_company_name)
    TextView tvLastCompanyName;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;

    /**
     * Shared start date for both pickers; selectBusinessDate moves it forward one day, so any
     * picker built after that call starts at that later day too.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog businessDatePickerDialog;
    DatePickerDialog compulsoryDatePickerDialog;
    List<Program> allProgramList;
    /**
     * Holds the displayed item list; next() and getProgramEvent read it back through getList() as
     * the source of the user's choices.
     */
    ProgramEditAdapter programAdapter;
    // 选中第一项时展开交强险，否则收起
    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                expandableCompulsory.expand();
            } else {
                expandableCompulsory.collapse();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * Quote request for the confirm button; onStart and each callback toggle the button bar so the
     * request can't be sent twice while one is running.
     */
    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceQuote premiumCalculationInfo) {
            showLoginProgressBar(false);
            // Result code 100 opens the phone screen, and any other non-zero code shows the server
            // description in a dialog; only code 0 continues to the quote handling.
            if (getResCode() == 100) {
                startActivity(new Intent(ProgramMyActivity.this, InsurancePhoneActivity.class));
                return;
            } else if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }
            if (premiumCalculationInfo == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            // Both branches pass the same quote under the same bundle key; a non-empty check code
            // decides whether the next screen is the verification-code screen or the quote screen.
            if (!TextUtils.isEmpty(premiumCalculationInfo.getJsCheckCode())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data_key_premium_calculation_info", premiumCalculationInfo);
                Intent intent = new Intent(ProgramMyActivity.this, InsuranceVerificationCodeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data_key_premium_calculation_info", premiumCalculationInfo);
                Intent intent = new Intent(ProgramMyActivity.this, InsuranceQuoteActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onError(String message) {
            showLoginProgressBar(false);
            showMsg(message);
        }
    };

    /**
     * The call order in onCreate matters: binding must come before any view use, and
     * selectBusinessDate must run before selectCompulsoryDate because it advances the shared
     * calendar both pickers use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_my);

        ButterKnife.bind(this);
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);
        setupToolbar();
        selectBusinessDate();
        selectCompulsoryDate();
        initAdapter();
        initData();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.program_diy));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Items come from the helper's cached list rather than a network load, so pull-to-refresh has
     * nothing to reload.
     */
    private void initAdapter() {
        programAdapter = new ProgramEditAdapter(this);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the refresh spinner at once, since no data is fetched again.
                rvBusiness.setRefreshing(false);
            }
        });
        showData(FhtInsuranceHelper.INSTANCE.getProgramList());
    }

    /**
     * Fills dates and company info from the shared Insurance; if none is stored, views keep their
     * layout defaults.
     */
    void initData() {
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        if (insurance == null) return;
        // This local string shadows the calendar field and is tomorrow's date as yyyy-MM-dd; it is
        // used wherever a stored date is empty.
        String now = DateUtils.formatDateTime(DateUtils.getDateAfter(DateUtils.getNow(), 1), "yyyy-MM-dd");
        // 交强险投保日期
        String compulsoryDate = insurance.getCompulsoryDate();
        if (!TextUtils.isEmpty(compulsoryDate)) {
            tvCompulsoryDate.setText(compulsoryDate);
        } else {
            tvCompulsoryDate.setText(now);
        }
        // 商业险投保日期
        String businessDate = insurance.getBusinessDate();
        if (!TextUtils.isEmpty(businessDate)) {
            tvBusinessDate.setText(businessDate);
        } else {
            tvBusinessDate.setText(now);
        }
        // 上年投保公司LOGO、公司名称
        String lastCompanyName = insurance.getLastCompanyName();
        String lastCompanyLogo = insurance.getLastCompanyLogo();
        // 本年将投保公司LOGO、公司名称
        String companyName = insurance.getCompanyName();
        String companyLogo = insurance.getCompanyLogo();

        // Last year's company row is hidden when no name is stored; this year's company is always
        // shown, even if its name is empty.
        if (TextUtils.isEmpty(lastCompanyName)) {
            layoutLastCompany.setVisibility(View.GONE);
        } else {
            layoutLastCompany.setVisibility(View.VISIBLE);
            tvLastCompanyName.setText(lastCompanyName);
            ImageLoaderUtil.getInstance().loadImage("https://insurance.example/manager/" + lastCompanyLogo, R.drawable.ic_bottom_launcher, ivLastCompanyLogo);
        }
        tvCompanyName.setText(companyName);
        ImageLoaderUtil.getInstance().loadImage("https://insurance.example/manager/" + companyLogo, R.drawable.ic_bottom_launcher, ivCompanyLogo);
    }

    /**
     * 选择交强险投保日期
     */
    void selectCompulsoryDate() {
        // Min date is the shared calendar, which is already one day ahead because
        // selectBusinessDate ran first, so dates before that day can't be picked.
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        compulsoryDatePickerDialog.setMinDate(now);
        compulsoryDatePickerDialog.vibrate(false);
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    /**
     * 选择商业险险投保日期
     */
    void selectBusinessDate() {
        // Mutates the shared calendar in place instead of working on a copy, which also changes
        // the compulsory picker's start and minimum.
        now.add(Calendar.DAY_OF_MONTH, 1);
        businessDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        businessDatePickerDialog.setMinDate(now);
        businessDatePickerDialog.vibrate(false);
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));
    }

    /**
     * 日期选择监听
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Both pickers report here, so the dialog's tag is the only way to tell them apart.
        if (view == null) return;
        // Month is zero-based, hence +1; the parts aren't padded, so month index 2 and day 5 give
        // Y-3-5, which the parse and reformat below turn into Y-03-05.
        String formtAt = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        // The tag is the string passed to show() in onViewClicked, which is the same resource text
        // as the dialog title.
        String tag = view.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (getString(R.string.program_compulsory_date_dialog).equals(tag)) {
            String newDate = DateUtils.formatDateTime(DateUtils.parseDate(formtAt, "yyyy-MM-dd"), "yyyy-MM-dd");
            tvCompulsoryDate.setText(newDate);
            // The event carries the compulsory date in the first slot and null for the business
            // date, so listeners update only the date that changed.
            EventBus.getDefault().post(new ProgramTimeEvent(ProgramTimeEvent.Action.REFRESH_TIM, newDate, null));
        } else if (getString(R.string.program_business_info_date_dialog).equals(tag)) {
            String newDate = DateUtils.formatDateTime(DateUtils.parseDate(formtAt, "yyyy-MM-dd"), "yyyy-MM-dd");
            tvBusinessDate.setText(newDate);
            EventBus.getDefault().post(new ProgramTimeEvent(ProgramTimeEvent.Action.REFRESH_TIM, null, newDate));
        }
    }

    /**
     * Restores the list view and hides the loading, error and empty panels.
     */
    public void hideProgress() {
        loading.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        rvBusiness.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the empty-message panel, for a null or empty item list.
     */
    public void showEmpty() {
        loading.setVisibility(View.GONE);
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Non-blocking red banner used for validation and error messages.
     */
    void showMsg(String message) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(message)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Rebuilds the option flags from scratch on every call, then replaces the adapter contents
     * with the full list, including items not insured.
     */
    public void showData(List<Program> programList) {
        if (programList == null || programList.size() == 0) {
            showEmpty();
        } else {
            // 清空
            FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
            for (int i = 0; i < programList.size(); i++) {
                Program insuranceProgram = programList.get(i);
                if (insuranceProgram == null) continue;
                ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();

                // 是否投保
                if ("0".equals(insuranceProgram.getIsInsure())) {
                    // Items marked "0" set no flags, but they still stay in the list shown to the
                    // user.
                    continue;
                }
                // 获取险种代码
                String kindCode = insuranceProgram.getKindCode();
                // Only three kind codes set flags; other codes leave the option set unchanged.
                switch (kindCode) {
                    // 机动车损失保险
                    case "F1_01_1_00":
                        programOptionSet.setInsuranceCar(true);
                        break;
                    // 机动车第三者责任保险
                    case "F1_02_1_00":
                        // This code sets both the third-party flag and the goods flag, so the
                        // goods-dependent kinds in next() are allowed when it is insured.
                        programOptionSet.setInsuranceThree(true);
                        programOptionSet.setInsuranceCarGoods(true);
                        break;
                    // 车上货物责任保险
                    case "F1_16_2_02":
                        programOptionSet.setInsuranceCarGoods(true);
                        break;
                }
                // The possibly updated set is written back to the helper on each loop, keeping the
                // shared state current.
                FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
            }
            // Clear before addAll so the list is replaced and not appended.
            programAdapter.clear();
            programAdapter.addAll(programList);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flags when the screen is destroyed, so another screen doesn't read
        // this screen's choices.
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
    }

    /**
     * Validates the form, builds the recommended-kind string, fills the shared Insurance and sends
     * the quote request; any failed check shows a message and returns before the request.
     */
    void next() {
        // 是否有交强险
        boolean isCompulsory = false;
        // 交强险 选中第一项表示投保
        int selectedItemPosition = acsInsureSelect.getSelectedItemPosition();
        String compulsoryDate = tvCompulsoryDate.getText().toString().trim();
        // Spinner position 0 means the user chose to insure; any other position skips that cover
        // and its date check.
        if (selectedItemPosition == 0) {
            isCompulsory = true;
        } else {
            isCompulsory = false;
        }
        if (isCompulsory) {
            // The date view still showing the "please select" text means no date was set, which
            // blocks confirming that cover.
            if (getString(R.string.select_please).equals(compulsoryDate)) {
                showMsg(getString(R.string.program_compulsory_date_dialog_error));
                return;
            }
        }
        // 是否有商业险
        boolean isBusiness = false;
        // 商业险 选中第一项表示投保
        int selectedItem = acsBusinessSelect.getSelectedItemPosition();
        String businessDate = tvBusinessDate.getText().toString().trim();
        if (selectedItem == 0) {
            isBusiness = true;
        } else {
            isBusiness = false;
        }
        if (isBusiness) {
            if (getString(R.string.select_please).equals(businessDate)) {
                showMsg(getString(R.string.program_business_info_date_dialog_error));
                return;
            }
        }
        // 推荐险种
        String recommendKindStr = null;
        // The kind string is built only when business cover is chosen; otherwise it stays null and
        // an empty string is stored.
        if (isBusiness) {
            if (programAdapter == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            // Reads the adapter's list, which getProgramEvent keeps in step with the user's edits.
            List<Program> programInsuranceList = programAdapter.getList();
            if (programInsuranceList == null || programInsuranceList.size() == 0) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }
            // 选择的三个险种方案
            ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
            // 格式：险种代码[#Y]:选项[-不计免赔代码:999]，各险种之间以 - 连接
            StringBuilder valueString = new StringBuilder();

            // 机损
            boolean isInsuranceCar = programOptionSet.isInsuranceCar();
            // 三者
            boolean isInsuranceThree = programOptionSet.isInsuranceThree();
            // 三者或车上货物
            boolean isInsuranceCarGoods = programOptionSet.isInsuranceThree() || programOptionSet.isInsuranceCarGoods();
            // 最后一项的下标
            int listSize = programInsuranceList.size() - 1;
            // 标记机损修理厂是否填写
            boolean isOptionRepair = true;

            // Each kept item adds "code[#Y]:option[-sub:999]" then a dash; e.g. code K with
            // deductible, option C and sub code S gives "K#Y:C-S:999-". Option "0" means not
            // chosen and adds nothing.
            for (int i = 0; i < programInsuranceList.size(); i++) {
                Program insuranceProgram = programInsuranceList.get(i);
                if (insuranceProgram == null) continue;
                ProgramOption insuranceSymbol = insuranceProgram.getInsuranceProgramOption();
                if (insuranceSymbol == null) continue;

                String kindCode = insuranceProgram.getKindCode();
                String subKindCode = insuranceProgram.getSubKindCode();
                switch (kindCode) {
                      /* 依附机损的险种  =========================================*/
                    case "F1_11_2_01":
                    case "F1_06_2_01":
                    case "F1_12_2_01":
                    case "F1_13_2_01":
                    case "F1_14_2_01":
                    case "F1_15_2_01":
                        // These kinds are added only when the car-damage flag is set in the option
                        // set; otherwise they are dropped silently.
                        if (isInsuranceCar && !"0".equals(insuranceSymbol.getCodeCode())) {
                            valueString.append(kindCode);
                            // 判断是否存在不计免赔
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("#Y");
                            }
                            valueString.append(":");
                            // For this kind, the option set's repair value takes the place of the
                            // item's own option code.
                            if ("F1_14_2_01".equals(kindCode)) {
                                String insuranceRepair = programOptionSet.getInsuranceRepair();
                                if (!TextUtils.isEmpty(insuranceRepair)) {
                                    valueString.append(programOptionSet.getInsuranceRepair());
                                } else {
                                    // With no repair value the item's code is still appended, but
                                    // the flag stops the request after the loop.
                                    isOptionRepair = false;
                                    valueString.append(insuranceSymbol.getCodeCode());
                                }
                            } else {
                                valueString.append(insuranceSymbol.getCodeCode());
                            }
                            // The sub kind code with fixed value 999 is added only when the item
                            // has a deductible, matching the #Y marker added above.
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("-");
                                valueString.append(subKindCode);
                                valueString.append(":999");
                            }
                            // 最后一个是否需要拼接 - ？
                            if (i < listSize) {
                                // A dash is added unless this is the last index, but a later
                                // skipped item can leave a trailing dash, which is trimmed after
                                // the loop.
                                valueString.append("-");
                            }
                        }
                        break;
                      /* 依附三者的险种  =========================================*/
                    case "F1_16_2_02":
                        // Added only when the third-party flag is set.
                        if (isInsuranceThree && !"0".equals(insuranceSymbol.getCodeCode())) {
                            valueString.append(kindCode);
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("#Y");
                            }
                            valueString.append(":");
                            valueString.append(insuranceSymbol.getCodeCode());
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("-");
                                valueString.append(subKindCode);
                                valueString.append(":999");
                            }
                            // 最后一个是否需要拼接 - ？
                            if (i < listSize) {
                                valueString.append("-");
                            }
                        }
                        break;
                      /* 依附三者或车上货物的险种  =========================================*/
                    case "F1_17_2_01":
                        // Added when either the third-party or the goods flag is set.
                        if (isInsuranceCarGoods && !"0".equals(insuranceSymbol.getCodeCode())) {
                            valueString.append(kindCode);
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("#Y");
                            }
                            valueString.append(":");
                            valueString.append(insuranceSymbol.getCodeCode());
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("-");
                                valueString.append(subKindCode);
                                valueString.append(":999");
                            }
                            // 最后一个是否需要拼接 - ？
                            if (i < listSize) {
                                valueString.append("-");
                            }
                        }
                        break;
                    default:
                        // Any other kind is added whenever an option is chosen, with no dependency
                        // check.
                        if (!"0".equals(insuranceSymbol.getCodeCode())) {
                            valueString.append(kindCode);
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("#Y");
                            }
                            valueString.append(":");
                            valueString.append(insuranceSymbol.getCodeCode());
                            if (insuranceProgram.isHasDeductible()) {
                                valueString.append("-");
                                valueString.append(subKindCode);
                                valueString.append(":999");
                            }
                            // 最后一个是否需要拼接 - ？
                            if (i < listSize) {
                                valueString.append("-");
                            }
                        }
                        break;
                }

            }
            // The repair check runs after the loop, so the whole string is built before a missing
            // repair choice is reported.
            if (!isOptionRepair) {
                showMsg(getString(R.string.program_option_repair_error));
                return;
            }

            recommendKindStr = valueString.toString();

            LogUtils.e(recommendKindStr);

            // An empty or one-character string means no business kind was chosen.
            if (TextUtils.isEmpty(recommendKindStr) || recommendKindStr.length() < 2) {
                showMsg(getString(R.string.program_btn_submit_empty));
                return;
            }

            // 如果以 - 结尾
            if (recommendKindStr.endsWith("-")) {
                // Removes the dash left when the last kept item wasn't the list's last item, for
                // example when the final item has option "0".
                recommendKindStr = recommendKindStr.substring(0, recommendKindStr.length() - 1).trim();
            }
        }
        // Checked after building so that choosing neither cover is reported even though both date
        // checks passed.
        if (!isCompulsory && !isBusiness) {
            showMsg(getString(R.string.program_btn_submit_all_empty));
            return;
        }

        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        if (insurance == null) {
            showMsg(getString(R.string.program_btn_submit_error));
            return;
        }
        // Dates and the kind string for a cover not chosen are stored as empty strings.
        insurance.setProgramType("2");
        insurance.setCompulsoryDate(isCompulsory ? compulsoryDate : "");
        insurance.setBusinessDate(isBusiness ? businessDate : "");
        insurance.setRecommendKindStr(isBusiness ? recommendKindStr : "");
        // Later checks overwrite earlier ones: compulsory alone gives "1", business alone gives
        // "2", and both give "1,2".
        if (isCompulsory) {
            insurance.setInsuranceType("1");
        }
        if (isBusiness) {
            insurance.setInsuranceType("2");
        }
        if (isCompulsory && isBusiness) {
            insurance.setInsuranceType("1,2");
        }

        // Writes the changed Insurance back so the quote task and later screens read these values.
        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);

        // Both codes are cleared so this request is sent as a fresh quote, without verification
        // data.
        premiumCalculationTask.setJsCheckCode("");
        premiumCalculationTask.setJsQueryCode("");
        premiumCalculationTask.execPostJson();
    }

    /**
     * Hides the buttons and shows the spinner while a request is running, and restores them
     * afterwards.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnOk.setEnabled(false);
            btnRestore.setEnabled(false);
            layoutBtnBottom.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnRestore.setEnabled(true);
            btnOk.setEnabled(true);
            layoutBtnBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Modal dialog for server-side errors; both buttons just close it.
     */
    private void showError(String message) {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setTitle(getString(R.string.message_notification));
        builder.setMessage(message);
        builder.setPositiveText(getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProgramEvent(ProgramOptionEvent event) {
        // Only DATA events are handled; other actions are ignored.
        if (event == null) return;
        ProgramOptionEvent.Action action = event.getAction();
        if (action == ProgramOptionEvent.Action.DATA) {
            Program insuranceProgram = event.getInsuranceProgram();
            if (insuranceProgram == null) return;
            if (programAdapter == null) return;
            List<Program> programList = programAdapter.getList();
            if (programList == null || programList.size() == 0) return;
            // Replaces the matching item with the edited one, using the list's indexOf to find it.
            int indexOf = programList.indexOf(insuranceProgram);
            programList.set(indexOf, insuranceProgram);
            programAdapter.notifyDataSetChanged();
        }


    }

    @OnClick({R.id.btn_ok, R.id.layout_compulsory_date, R.id.layout_business_date, R.id.btn_restore})
    public void onViewClicked(View view) {
        // Each date row opens its picker with a tag that onDateSet uses to tell the two pickers
        // apart.
        switch (view.getId()) {
            case R.id.layout_compulsory_date:
                compulsoryDatePickerDialog.show(getFragmentManager(), getString(R.string.program_compulsory_date_dialog));
                break;
            case R.id.layout_business_date:
                businessDatePickerDialog.show(getFragmentManager(), getString(R.string.program_business_info_date_dialog));
                break;
            case R.id.btn_ok:
                next();
                break;
            case R.id.btn_restore:
                // Restore opens the edit screen and leaves this screen on the back stack.
                startActivity(new Intent(ProgramMyActivity.this, ProgramEditActivity.class));
                break;
        }
    }

    //支付成功后关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event == null) return;
        PaySuccessEvent.Action action = event.getAction();
        // Only the close-after-payment action finishes this screen.
        if (action == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }

}
