/*
 * Edits the quote request held in the shared FhtInsuranceHelper insurance. It loads the program
 * list through insuranceProgramTask, records flags in the shared ProgramOptionSet for programs
 * already insured, and shows every program in ProgramEditAdapter. Two spinners and two date
 * pickers choose the compulsory and business parts and their start dates, and each picked date is
 * also posted as a ProgramTimeEvent. On the OK button, next() checks the choices, encodes the
 * adapter's programs into a recommend-kind string, writes type, dates and that string back to the
 * insurance, and runs premiumCalculationTask, whose result opens a phone, verification-code or
 * quote screen. The option set is cleared on each successful load and on destroy.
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
import com.zendenor.insurance.model.insurance.program.mgr.ProgramEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramTask;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramTimeEvent;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramAll;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOptionSet;
import com.zendenor.insurance.model.insurance.ui.InsurancePhoneActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceQuoteActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceVerificationCodeActivity;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：险种修改
 */

public class ProgramEditActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_restore)
    Button btnRestore;
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.acs_insure_select)
    AppCompatSpinner acsInsureSelect;
    @BindView(R.id.acs_business_select)
    AppCompatSpinner acsBusinessSelect;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.tv_last_company_name)
    TextView tvLastCompanyName;
    @BindView(R.id.iv_last_company_logo)
    ImageView ivLastCompanyLogo;
    @BindView(R.id.layout_last_company)
    LinearLayout layoutLastCompany;
    @BindView(R.id.layout_btn_bottom)
    LinearLayout layoutBtnBottom;

    /**
     * Shared by both date pickers. selectBusinessDate moves it one day ahead, and onCreate calls
     * that before selectCompulsoryDate, so both dialogs start on, and are limited to, the day
     * after creation.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog compulsoryDatePickerDialog, businessDatePickerDialog;
    ProgramEditAdapter programAdapter;
    List<Program> allProgramList;

    /**
     * Order matters here: the business picker is built first so the shared calendar is already
     * shifted, and the adapter exists before getBundleData starts the load whose callback fills
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_edit);

        setupToolbar();
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);

        selectBusinessDate();
        selectCompulsoryDate();

        initAdapter();
        getBundleData();
        initData();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.program_edit_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads nothing from the intent; it only starts the program load.
     */
    void getBundleData() {
        refresh();
    }

    private void initAdapter() {
        programAdapter = new ProgramEditAdapter(this);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);
        rvBusiness.setOnRefreshListener(this);
    }

    /**
     * Loads the program list. Every outcome posts a ProgramEvent DATA: on success it carries the
     * result even before the result code is checked, and on error or empty it carries null, so
     * subscribers hear of every finished load.
     */
    private ProgramTask insuranceProgramTask = new ProgramTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(ProgramAll program) {
            hideProgress();
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, program));

            // A nonzero result code shows the server's description and leaves the adapter contents
            // unchanged.
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }

            // A null body shows the empty view; showData treats a null or empty list the same way.
            if (program == null) {
                showEmpty();
                return;
            }

            // Resets the shared option flags so that showData rebuilds them only from this
            // response.
            FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);

            showData(program.getAllProgramList());
        }

        @Override
        public void onError(String e) {
            super.onError(e);

            showMsg(e);
            showEmpty();
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }

        @Override
        public void onEmpty(String msg) {
            super.onEmpty(msg);

            showMsg(msg);
            showEmpty();
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }
    };

    /**
     * Also run by the restore button. showData then replaces the adapter contents, so any edits
     * shown in the list are discarded.
     */
    void refresh() {
        insuranceProgramTask.execPostJson();
    }

    /**
     * Pull-to-refresh only stops the spinner; it does not reload anything.
     */
    @Override
    public void onRefresh() {
        rvBusiness.setRefreshing(false);
    }

    /**
     * Fills the date fields and company rows from the shared insurance; with no insurance set, the
     * views keep their layout defaults.
     */
    void initData() {
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        if (insurance == null) return;

        // Default for an empty stored date: one day after now, formatted as yyyy-MM-dd, which
        // matches the earliest day the pickers allow.
        String currentDate = DateUtils.formatDateTime(DateUtils.getDateAfter(DateUtils.getNow(), 1), "yyyy-MM-dd");

        String compulsoryDate = insurance.getCompulsoryDate();
        if (!TextUtils.isEmpty(compulsoryDate)) {
            tvCompulsoryDate.setText(compulsoryDate);
        } else {
            tvCompulsoryDate.setText(currentDate);
        }

        String businessDate = insurance.getBusinessDate();
        if (!TextUtils.isEmpty(businessDate)) {
            tvBusinessDate.setText(businessDate);
        } else {
            tvBusinessDate.setText(currentDate);
        }

        String lastCompanyName = insurance.getLastCompanyName();
        String lastCompanyLogo = insurance.getLastCompanyLogo();
        String companyName = insurance.getCompanyName();
        String companyLogo = insurance.getCompanyLogo();

        // The previous-company row appears only when it has a name. Its logo path is appended to a
        // fixed base address, with R.drawable.ic_bottom_launcher passed to the loader as the
        // default image.
        if (TextUtils.isEmpty(lastCompanyName)) {
            layoutLastCompany.setVisibility(View.GONE);
        } else {
            layoutLastCompany.setVisibility(View.VISIBLE);
            tvLastCompanyName.setText(lastCompanyName);
            ImageLoaderUtil.getInstance().loadImage("https://insurance.example/manager/" + lastCompanyLogo, R.drawable.ic_bottom_launcher, ivLastCompanyLogo);
        }

        // The current company row is always filled, even when its name is empty.
        tvCompanyName.setText(companyName);
        ImageLoaderUtil.getInstance().loadImage("https://insurance.example/manager/" + companyLogo, R.drawable.ic_bottom_launcher, ivCompanyLogo);
    }

    /**
     * Builds the compulsory picker from the shared calendar. Whatever day that calendar holds
     * becomes both the preselected day and the minimum day.
     */
    void selectCompulsoryDate() {
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        compulsoryDatePickerDialog.setMinDate(now);
        compulsoryDatePickerDialog.vibrate(false);
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    void selectBusinessDate() {
        // Advances the shared calendar by one day before both pickers read it.
        now.add(Calendar.DAY_OF_MONTH, 1);
        businessDatePickerDialog = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        businessDatePickerDialog.setMinDate(now);
        businessDatePickerDialog.vibrate(false);
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));
    }

    /**
     * Both pickers report here. They are told apart by the fragment tag given to show() in
     * onViewClicked, which is the same string resource as the dialog title.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null) return;
        // The month is zero-based, so it is incremented, and the parts are not padded: monthOfYear
        // 2 and dayOfMonth 5 give the ending -3-5, which the parse and format below turn into
        // -03-05.
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        String tag = view.getTag();

        if (TextUtils.isEmpty(tag)) return;

        if (getString(R.string.program_compulsory_date_dialog).equals(tag)) {
            Date parse = DateUtils.parseDate(date, "yyyy-MM-dd");
            String fTime = DateUtils.formatDateTime(parse, "yyyy-MM-dd");

            tvCompulsoryDate.setText(fTime);
            // The compulsory date goes in the second argument with null in the third. The business
            // branch swaps them, so subscribers can tell which date changed.
            EventBus.getDefault().post(new ProgramTimeEvent(ProgramTimeEvent.Action.REFRESH_TIM, fTime, null));
        } else if (getString(R.string.program_business_info_date_dialog).equals(tag)) {
            Date parse = DateUtils.parseDate(date, "yyyy-MM-dd");
            String fTime = DateUtils.formatDateTime(parse, "yyyy-MM-dd");

            tvBusinessDate.setText(fTime);
            EventBus.getDefault().post(new ProgramTimeEvent(ProgramTimeEvent.Action.REFRESH_TIM, null, fTime));
        }
    }

    /**
     * Hides the list, error and empty views while a load runs. The error layout is only ever
     * hidden in this class.
     */
    public void showProgress() {
        rvBusiness.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Called before the result code is checked, so the list stays visible even when the load
     * reports a failure.
     */
    public void hideProgress() {
        loading.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        rvBusiness.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        loading.setVisibility(View.GONE);
        rvBusiness.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Red banner titled with the notification string, used for validation messages and load or
     * quote failures.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Position 0 of the compulsory spinner expands its date section and any other position
     * collapses it. next() reads the same position 0 as choosing that part.
     */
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
     * For each program whose isInsure is not "0", sets a flag in the shared option set keyed by
     * its kind code. It then shows the whole list, insured or not, in the adapter.
     */
    public void showData(List<Program> programs) {
        if (programs == null || programs.size() == 0) {
            showEmpty();
            return;
        }

        for (int i = 0; i < programs.size(); i++) {
            Program program = programs.get(i);
            if (program == null) continue;

            // Read inside the loop after each write-back below, so the flags add up across
            // programs.
            ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
            // 判断该投保险种是否有投保，true表示未投保，false表示已投保
            boolean flag = "0".equals(program.getIsInsure());
            if (flag) {
                continue;
            }

            String kindCode = program.getKindCode();
            // Only three kind codes set flags. F1_02_1_00 sets two of them, so it also opens the
            // group that next() gates on the car-goods flag. Other codes change nothing.
            switch (kindCode) {
                case "F1_01_1_00":
                    // 车辆损失险
                    LogUtils.e(kindCode + flag);
                    programOptionSet.setInsuranceCar(true);
                    break;
                case "F1_16_2_02":
                    programOptionSet.setInsuranceCarGoods(true);
                    break;
                case "F1_02_1_00":
                    // 第三方者责任险
                    programOptionSet.setInsuranceThree(true);
                    programOptionSet.setInsuranceCarGoods(true);
                    break;
                default:
                    break;
            }

            FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
        }

        programAdapter.clear();
        programAdapter.addAll(programs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flags so they do not stay in the shared helper after this screen closes.
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
    }

    /**
     * Spinner position 0 means a part is chosen. A chosen part whose date view still shows the
     * select-please text stops with a message. If business is chosen, the adapter's programs are
     * encoded. At least one part must be chosen before the insurance is updated and the quote task
     * runs.
     */
    void next() {
        // 强制险
        int compulsorySpinner = acsInsureSelect.getSelectedItemPosition();
        boolean compulsory = compulsorySpinner == 0;
        String compulsoryDate = tvCompulsoryDate.getText().toString().trim();

        if (compulsory && getString(R.string.select_please).equals(compulsoryDate)) {
            showMsg(getString(R.string.program_compulsory_date_dialog_error));
            return;
        }

        // 商业险
        int businessSpinner = acsBusinessSelect.getSelectedItemPosition();
        boolean business = businessSpinner == 0;
        String businessDate = tvBusinessDate.getText().toString().trim();

        if (business && getString(R.string.select_please).equals(businessDate)) {
            showMsg(getString(R.string.program_business_info_date_dialog_error));
            return;
        }

        // 险种组合
        String recommendKind = null;
        if (business) {
            if (programAdapter == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }

            List<Program> list = programAdapter.getList();
            if (list == null || list.size() == 0) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }

            ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
            StringBuilder recommendKindBuilder = new StringBuilder();

            // These gates come from the flags set in showData: the six codes in the first case
            // need insuranceCar, F1_16_2_02 needs insuranceThree, and F1_17_2_01 needs
            // insuranceThree or the car-goods flag. Other codes need no flag.
            boolean insuranceCar = programOptionSet.isInsuranceCar();
            boolean insuranceThree = programOptionSet.isInsuranceThree();
            boolean insuranceDriver = programOptionSet.isInsuranceThree() || programOptionSet.isInsuranceCarGoods();

            int size = list.size();
            // Index of the last item. Every appended entry except one at this index gets a
            // trailing dash, so when later items are skipped a dash can be left at the end; it is
            // removed after the loop.
            int tempSize = size - 1;
            boolean insuranceRepair = true;

            // Each program whose option code is not "0" (and whose gate is open) appends its kind
            // code, #Y if it has a deductible, a colon and the option code, then -subKindCode:999
            // for a deductible. For a first F1_17_2_01 with option 5 and no deductible, and a last
            // F1_11_2_01 with a deductible, option 10 and sub code S, the result is
            // F1_17_2_01:5-F1_11_2_01#Y:10-S:999.
            for (int i = 0; i < size; i++) {
                Program program = list.get(i);

                if (program == null) continue;

                ProgramOption insuranceProgramOption = program.getInsuranceProgramOption();
                if (insuranceProgramOption == null) continue;

                String programCode = program.getKindCode();
                String subKindCode = program.getSubKindCode();

                switch (programCode) {
                    case "F1_11_2_01":
                    case "F1_06_2_01":
                    case "F1_12_2_01":
                    case "F1_13_2_01":
                    case "F1_14_2_01":
                    case "F1_15_2_01":
                        if (insuranceCar && !"0".equals(insuranceProgramOption.getCodeCode())) {
                            // 车辆损失
                            recommendKindBuilder.append(programCode);
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("#Y");
                            }
                            recommendKindBuilder.append(":");

                            // 判断是否是修理
                            if ("F1_14_2_01".equals(programCode)) {
                                String insuranceRepairValue = programOptionSet.getInsuranceRepair();
                                if (!TextUtils.isEmpty(insuranceRepairValue)) {
                                    recommendKindBuilder.append(programOptionSet.getInsuranceRepair());
                                } else {
                                    recommendKindBuilder.append(insuranceProgramOption.getCodeCode());
                                    insuranceRepair = false;
                                }
                            } else {
                                recommendKindBuilder.append(insuranceProgramOption.getCodeCode());
                            }

                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("-");
                                recommendKindBuilder.append(subKindCode);
                                recommendKindBuilder.append(":999");
                            }
                            if (i < tempSize) {
                                recommendKindBuilder.append("-");
                            }
                        }
                        break;
                    case "F1_16_2_02":
                        if (insuranceThree && !"0".equals(insuranceProgramOption.getCodeCode())) {
                            // 第三者责任险
                            recommendKindBuilder.append(programCode);
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("#Y");
                            }
                            recommendKindBuilder.append(":");
                            recommendKindBuilder.append(insuranceProgramOption.getCodeCode());
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("-");
                                recommendKindBuilder.append(subKindCode);
                                recommendKindBuilder.append(":999");
                            }

                            if (i < tempSize) {
                                recommendKindBuilder.append("-");
                            }
                        }
                        break;
                    case "F1_17_2_01":
                        if (insuranceDriver && !"0".equals(insuranceProgramOption.getCodeCode())) {
                            recommendKindBuilder.append(programCode);
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("#Y");
                            }
                            recommendKindBuilder.append(":");
                            recommendKindBuilder.append(insuranceProgramOption.getCodeCode());
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("-");
                                recommendKindBuilder.append(subKindCode);
                                recommendKindBuilder.append(":999");
                            }

                            if (i < tempSize) {
                                recommendKindBuilder.append("-");
                            }
                        }
                        break;
                    default:
                        if (!"0".equals(insuranceProgramOption.getCodeCode())) {
                            recommendKindBuilder.append(programCode);
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("#Y");
                            }
                            recommendKindBuilder.append(":");
                            recommendKindBuilder.append(insuranceProgramOption.getCodeCode());
                            if (program.isHasDeductible()) {
                                recommendKindBuilder.append("-");
                                recommendKindBuilder.append(subKindCode);
                                recommendKindBuilder.append(":999");
                            }
                            if (i < tempSize) {
                                recommendKindBuilder.append("-");
                            }
                        }
                        break;
                }
            }

            if (!insuranceRepair) {
                showMsg(getString(R.string.program_option_repair_error));
                return;
            }

            recommendKind = recommendKindBuilder.toString();
            LogUtils.e(recommendKind);
            // A string under two characters counts as nothing selected. At most one trailing dash
            // is removed.
            if (!TextUtils.isEmpty(recommendKind) && recommendKind.length() >= 2) {
                if (recommendKind.endsWith("-")) {
                    recommendKind = recommendKind.substring(0, recommendKind.length() - 1).trim();
                }
            } else {
                showMsg(getString(R.string.program_btn_submit_empty));
                return;
            }
        }

        // 判断险种类型
        if (!compulsory && !business) {
            showMsg(getString(R.string.program_btn_submit_all_empty));
            return;
        }

        // Each later check overrides the earlier one, giving 1 for compulsory only, 2 for business
        // only and 1,2 for both. An unchosen part gets an empty date, and for business an empty
        // kind string.
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProgramType("2");
        insurance.setCompulsoryDate(compulsory ? compulsoryDate : "");
        insurance.setBusinessDate(business ? businessDate : "");
        insurance.setRecommendKindStr(business ? recommendKind : "");
        if (compulsory) {
            insurance.setInsuranceType("1");
        }
        if (business) {
            insurance.setInsuranceType("2");
        }
        if (compulsory && business) {
            insurance.setInsuranceType("1,2");
        }

        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);

        premiumCalculationTask.setJsCheckCode("");
        premiumCalculationTask.setJsQueryCode("");
        premiumCalculationTask.execPostJson();
    }

    /**
     * While a quote request runs, disables both buttons and swaps the bottom bar for the progress
     * bar; false restores them.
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
     * Result code 100 opens the phone screen, any other nonzero code shows a dialog, and a null
     * body shows a banner. Otherwise a non-empty jsCheckCode sends the quote to the
     * verification-code screen and an empty one to the quote screen, both under the same bundle
     * key. next() sets both codes empty before each request.
     */
    private InsuranceQuoteTask premiumCalculationTask = new InsuranceQuoteTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(InsuranceQuote info) {
            showLoginProgressBar(false);
            if (getResCode() == 100) {
                startActivity(new Intent(ProgramEditActivity.this, InsurancePhoneActivity.class));
                return;
            }

            if (getResCode() != 0) {
                showError(getResDesc());
                return;
            }

            if (info == null) {
                showMsg(getString(R.string.program_btn_submit_error));
                return;
            }

            // 保费待计算
            if (!TextUtils.isEmpty(info.getJsCheckCode())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data_key_premium_calculation_info", info);
                Intent intent = new Intent(ProgramEditActivity.this, InsuranceVerificationCodeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_data_key_premium_calculation_info", info);
                Intent intent = new Intent(ProgramEditActivity.this, InsuranceQuoteActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @Override
        public void onError(String error) {
            showLoginProgressBar(false);
            showMsg(error);
        }
    };

    /**
     * Modal dialog for nonzero result codes from the quote request. Both of its buttons only
     * dismiss it.
     */
    private void showError(String msg) {
        AlertDialogBuilder dialog = AlertDialogWrapper.createAlertDialogBuilder();
        dialog.setTitle(getString(R.string.message_notification));
        dialog.setMessage(msg);
        dialog.setPositiveText(getString(R.string.ok));
        dialog.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        dialog.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Replaces the adapter item equal to the edited program (found by indexOf, which uses
     * Program's equals) and redraws. A program not in the list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProgramEvent(ProgramOptionEvent event) {
        if (event == null) return;

        if (event.getAction() == ProgramOptionEvent.Action.DATA) {
            Program program = event.getInsuranceProgram();
            if(program==null)return;

            if(programAdapter==null)return;

            List<Program> list = programAdapter.getList();
            if(list==null||list.size()==0)return;

            int position = list.indexOf(program);
            if (position < 0) return;
            list.set(position,program);
            programAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tags passed to show() here are what onDateSet compares against.
     */
    @OnClick({R.id.btn_ok, R.id.layout_compulsory_date, R.id.layout_business_date, R.id.btn_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                next();
                break;
            case R.id.layout_compulsory_date:
                compulsoryDatePickerDialog.show(getFragmentManager(), getString(R.string.program_compulsory_date_dialog));
                break;
            case R.id.layout_business_date:
                businessDatePickerDialog.show(getFragmentManager(), getString(R.string.program_business_info_date_dialog));
                break;
            case R.id.btn_restore:
                refresh();
                break;
        }
    }

    /**
     * Closes this screen when a payment-success close event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event == null) return;

        if (event.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }
}
