/*
 * Lets the user edit the coverage plan of an insurance order. On creation a ProgramTask fetches
 * the coverage items. Each insured item's flags are folded into a shared ProgramOptionSet held by
 * FhtInsuranceHelper, and a ProgramEditAdapter lists the items. Two spinners choose whether
 * compulsory and business insurance are bought, and two date pickers, told apart by their fragment
 * tag, fill the start dates. On confirm, next() checks the choices and encodes the kept business
 * items into a kind string. It then writes dates, kind string and insurance type into the shared
 * Insurance, posts an OrderInfoProgramEditEvent with the kept items and closes. Item edits come
 * back over EventBus, and the option set is cleared on destroy.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.DialogInterface;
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
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoProgramEditEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramTask;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramTimeEvent;
import com.zendenor.insurance.model.insurance.program.ui.ProgramEditAdapter;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramAll;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOptionSet;
import com.zendenor.insurance.model.insurance.vo.Insurance;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑插险方案
 *
 */
public class OrderInfoProgramEditActivity extends BaseActivity implements BaseRefreshRecyclerView.OnRefreshListener, DatePickerDialog.OnDateSetListener {

    /**
     * Holds the coverage items on screen; next() reads its list and getProgramEvent replaces
     * entries in it.
     */
    ProgramEditAdapter programAdapter;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.rv_business)
    BaseRefreshRecyclerView rvBusiness;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.btn_restore)
    Button btnRestore;
    @BindView(R.id.btn_ok)
    Button btnOk;
    List<Program> allProgramList;
    DatePickerDialog compulsoryDatePickerDialog;
    @BindView(R.id.tv_compulsory_date)
    TextView tvCompulsoryDate;
    @BindView(R.id.acs_insure_select)
    AppCompatSpinner acsInsureSelect;
    @BindView(R.id.acs_business_select)
    AppCompatSpinner acsBusinessSelect;
    DatePickerDialog businessDatePickerDialog;
    @BindView(R.id.tv_business_date)
    TextView tvBusinessDate;
    /**
     * Shared by both date pickers; selectBusinessDate moves it forward one day, so anything
     * reading it afterwards sees tomorrow, not today.
     */
    Calendar now = Calendar.getInstance();
    @BindView(R.id.expandable_compulsory)
    ExpandableLinearLayout expandableCompulsory;
    @BindView(R.id.layout_btn_bottom)
    LinearLayout layoutBtnBottom;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.layout_last_company)
    LinearLayout layoutLastCompany;
    @BindView(R.id.iv_last_company_logo)
    ImageView ivLastCompanyLogo;
    @BindView(R.id.tv_last_company_name)
    TextView tvLastCompanyName;

    /**
     * Attached to the compulsory spinner only: position 0 (buy compulsory) shows the compulsory
     * date section, and any other position hides it.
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
     * Drives the coverage fetch; onStart shows the loading state, and the other callbacks hide it
     * or show the empty layout.
     */
    private ProgramTask insuranceProgramTask = new ProgramTask() {

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(ProgramAll value) {
            hideProgress();
            // Posted before the result code is checked, so subscribers get the data even when the
            // server reports a failure.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, value));
            if (getResCode() != 0) {
                showMsg(getResDesc());
                return;
            }
            if (value == null) {
                showEmpty();
                return;
            }
            // Resets the shared option set before showData rebuilds its flags from the fresh list,
            // so flags from an earlier load do not carry over.
            FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
            showData(value.getAllProgramList());
        }

        @Override
        public void onError(String errorMessage) {
            super.onError(errorMessage);
            showMsg(errorMessage);
            showEmpty();
            // Subscribers get a null payload on failure, matching the onEmpty path below.
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }

        @Override
        public void onEmpty(String errorMessage) {
            super.onEmpty(errorMessage);
            showMsg(errorMessage);
            showEmpty();
            EventBus.getDefault().post(new ProgramEvent(ProgramEvent.Action.DATA, null));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_edit);
        setupToolbar();
        // Runs before selectCompulsoryDate on purpose: it advances the shared calendar, so both
        // pickers open on tomorrow and refuse earlier days.
        selectBusinessDate();
        selectCompulsoryDate();
        initAdapter();
        acsInsureSelect.setOnItemSelectedListener(spinnerSelectedListener);
        // Starts the coverage fetch; the list fills in asynchronously through
        // insuranceProgramTask.
        getBundleData();
        // Fills dates and company rows from the stored Insurance; it does not depend on the fetch.
        initData();
    }

    void setupToolbar() {
        ViewCompat.setElevation(getLayoutAppbar(), 4);
        getToolbarCenterTitle().setText(getString(R.string.order_program));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void getBundleData() {
        refresh();
    }

    private void initAdapter() {
        /** 设置Adapter */
        programAdapter = new ProgramEditAdapter(this);
        rvBusiness.getRefreshableView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvBusiness.getRefreshableView().setAdapter(programAdapter);

        /** 下拉刷新 */
        rvBusiness.setOnRefreshListener(this);
    }

    void refresh() {
        // Shared by the initial load and the restore button; the result arrives in
        // insuranceProgramTask's callbacks.
        insuranceProgramTask.execPostJson();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner and does not reload; the restore button triggers
        // a reload.
        rvBusiness.setRefreshing(false);
    }

    void initData() {
        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        if (insurance == null)
            return;

        // Default shown for any date the stored order lacks, in the same yyyy-MM-dd form that
        // onDateSet writes.
        String tomorrow = DateUtils.formatDateTime(DateUtils.getDateAfter(DateUtils.getNow(), 1), "yyyy-MM-dd");

        String compulsoryDate = insurance.getCompulsoryDate();
        if (!TextUtils.isEmpty(compulsoryDate))
            tvCompulsoryDate.setText(compulsoryDate);
        else
            tvCompulsoryDate.setText(tomorrow);
        String businessDate = insurance.getBusinessDate();
        if (!TextUtils.isEmpty(businessDate))
            tvBusinessDate.setText(businessDate);
        else
            tvBusinessDate.setText(tomorrow);

        String lastCompanyName = insurance.getLastCompanyName();
        String lastCompanyLogo = insurance.getLastCompanyLogo();
        String companyName = insurance.getCompanyName();
        String companyLogo = insurance.getCompanyLogo();

        //上家公司
        if (TextUtils.isEmpty(lastCompanyName)) {
            layoutLastCompany.setVisibility(View.GONE);
        } else {
            layoutLastCompany.setVisibility(View.VISIBLE);
            tvLastCompanyName.setText(lastCompanyName);
            // The stored logo value is a file name appended to a fixed base path; the launcher
            // drawable shows while it loads or if it fails.
            String lastCompanyLogoPath = "https://img.insurer.example/manager/" + lastCompanyLogo;
            ImageLoaderUtil.getInstance().loadImage(lastCompanyLogoPath, R.drawable.ic_bottom_launcher, ivLastCompanyLogo);
        }
        //代理公司
        tvCompanyName.setText(companyName);
        String logoPath = "https://img.insurer.example/manager/" + companyLogo;
        ImageLoaderUtil.getInstance().loadImage(logoPath, R.drawable.ic_bottom_launcher, ivCompanyLogo);
    }

    void selectCompulsoryDate() {
        //New instance
        compulsoryDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        compulsoryDatePickerDialog.setMinDate(now);
        compulsoryDatePickerDialog.vibrate(false);
        compulsoryDatePickerDialog.setTitle(getString(R.string.program_compulsory_date_dialog));
    }

    void selectBusinessDate() {
        //New instance
        now.add(Calendar.DAY_OF_MONTH, 1);
        businessDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        businessDatePickerDialog.setMinDate(now);
        businessDatePickerDialog.vibrate(false);
        businessDatePickerDialog.setTitle(getString(R.string.program_business_info_date_dialog));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (view == null)
            return;
        // The picker's month is zero-based, so it is incremented first. Month and day are not
        // padded here: the third month and fifth day give "-3-5".
        String date = "" + year + "-" + (++monthOfYear) + "-" + dayOfMonth;
        String tag = view.getTag();
        // The tag is the one passed to show() in onViewClicked, which is the dialog's title
        // string; that is how the two pickers are told apart.
        if (TextUtils.isEmpty(tag))
            return;
        if (getString(R.string.program_compulsory_date_dialog).equals(tag)) {
            // Parsing and reformatting pads the parts, turning "-3-5" into "-03-05", so stored
            // dates have one fixed width.
            date = DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd");
            tvCompulsoryDate.setText(date);
            // ProgramTimeEvent carries the compulsory date in its first slot and the business date
            // in its second, with null for the one not changed.
            EventBus.getDefault().post(new ProgramTimeEvent(ProgramTimeEvent.Action.REFRESH_TIM, date, null));
        } else if (getString(R.string.program_business_info_date_dialog).equals(tag)) {
            date = DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd");
            tvBusinessDate.setText(date);
            EventBus.getDefault().post(new ProgramTimeEvent(ProgramTimeEvent.Action.REFRESH_TIM, null, date));
        }
    }

    /**
     * This and the next two methods each set all of loading, list, empty and error views, so any
     * one call leaves exactly one state visible.
     */
    public void  showProgress() {
        rvBusiness.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvBusiness.setRefreshing(false);
        loading.setVisibility(View.VISIBLE);
    }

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
     * Every validation and network message in this screen goes through this red banner.
     */
    void showMsg(String msg) {
        Alerter.create(this).setTitle(getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
    }

    public void showData(List<Program> programList) {
        // A null or empty list shows the empty layout and leaves the adapter's previous contents
        // untouched.
        if (programList == null || programList.size() == 0) {
            showEmpty();
            return;
        }

        for (int i = 0, length = programList.size(); i < length; i++) {
            Program program = programList.get(i);
            if (program == null)
                continue;
            ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
            // Items marked "0" are skipped and set no flags; only insured items raise the flags
            // next() reads later.
            if ("0".equals(program.getIsInsure()))
                continue;
            // A kind code can only turn a flag on, never off; the second kind raises two flags at
            // once.
            switch (program.getKindCode()) {
                case "F1_01_1_00":
                    programOptionSet.setInsuranceCar(true);
                    break;
                case "F1_02_1_00":
                    programOptionSet.setInsuranceThree(true);
                    programOptionSet.setInsuranceCarGoods(true);
                    break;
                case "F1_16_2_02":
                    programOptionSet.setInsuranceCarGoods(true);
                    break;
            }
            // The set is written back after each item, so the helper holds the accumulated flags
            // when the loop ends.
            FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
        }
        // The adapter is only replaced when the list has items; the flags above are built from the
        // whole list, including skipped nulls' neighbours.
        programAdapter.clear();
        programAdapter.addAll(programList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(null);
    }

    @OnClick({R.id.btn_ok, R.id.layout_compulsory_date, R.id.layout_business_date, R.id.btn_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_restore:
                refresh();
                break;
            case R.id.layout_compulsory_date:
                //强险时间
                compulsoryDatePickerDialog.show(getFragmentManager(), getString(R.string.program_compulsory_date_dialog));
                break;
            case R.id.layout_business_date:
                //商险时间
                businessDatePickerDialog.show(getFragmentManager(), getString(R.string.program_business_info_date_dialog));
                break;
            case R.id.btn_ok:
                next();
                break;
        }
    }

    void next() {
        int compulsory = acsInsureSelect.getSelectedItemPosition();
        String compulsoryDate = tvCompulsoryDate.getText().toString().trim();
        // Spinner position 0 means the insurance is bought; the date check applies only in that
        // case.
        boolean isCompulsory = (compulsory == 0);
        // The date text still equal to the "please select" string means no date has been chosen.
        if (isCompulsory && getString(R.string.select_please).equals(compulsoryDate)) {
            showMsg(getString(R.string.program_compulsory_date_dialog_error));
            return;
        }
        int business = acsBusinessSelect.getSelectedItemPosition();
        String businessDate = tvBusinessDate.getText().toString().trim();
        boolean isBusiness = (business == 0);
        if (isBusiness && getString(R.string.select_please).equals(businessDate)) {
            showMsg(getString(R.string.program_business_info_date_dialog_error));
            return;
        }
        String recommendKindStr = null;
        List<Program> programList = new ArrayList<>();
        // The kind string is built only when business insurance is bought; otherwise
        // recommendKindStr stays null and is stored as an empty string.
        if (isBusiness) {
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
            StringBuilder builder = new StringBuilder();
            boolean insuranceCar = programOptionSet.isInsuranceCar();
            boolean insuranceThree = programOptionSet.isInsuranceThree();
            // Goods cover is allowed when either of its two flags is set.
            boolean insuranceCarGoods = (programOptionSet.isInsuranceThree() || programOptionSet.isInsuranceCarGoods());
            // Cleared only by the repair-kind fallback below; a false value aborts the whole
            // submit after the loop.
            boolean carRepair = true;
            // Each kept item adds "kind[#Y]:code", plus "-sub:999" when it has a deductible, then
            // "-" unless it is the last index. Example: items A (code 5, deductible, sub S) and B
            // (code 2) give "A#Y:5-S:999-B:2".
            for (int i = 0, length = list.size(); i < length; i++) {
                Program program = list.get(i);
                if (program == null)
                    continue;
                ProgramOption pro = program.getInsuranceProgramOption();
                if (pro == null)
                    continue;
                String kindCode = program.getKindCode();
                String subKindCode = program.getSubKindCode();

                // Items whose code is "0" are left out in every branch, as are the listed kinds
                // whose flag is off.
                switch (kindCode) {
                    case "F1_11_2_01":
                    case "F1_06_2_01":
                    case "F1_12_2_01":
                    case "F1_13_2_01":
                    case "F1_14_2_01":
                    case "F1_15_2_01":
                        //仅在 insuranceCar 选中时提交
                        if (insuranceCar && !"0".equals(pro.getCodeCode())) {
                            builder.append(kindCode);
                            if (program.isHasDeductible())
                                builder.append("#Y");
                            builder.append(":");
                            // This kind takes its value from the option set's repair choice when
                            // one is set; otherwise it falls back to the item's code and marks the
                            // submit as invalid.
                            if("F1_14_2_01".equals(kindCode)){
                                String insuranceRepair = programOptionSet.getInsuranceRepair();
                                if(!TextUtils.isEmpty(insuranceRepair)){
                                    builder.append(insuranceRepair);
                                }else{
                                    builder.append(pro.getCodeCode());
                                    carRepair = false;
                                }
                            }else {
                                builder.append(pro.getCodeCode());
                            }
                            if (program.isHasDeductible()) {
                                builder.append("-");
                                builder.append(subKindCode);
                                builder.append(":");
                                builder.append("999");
                            }
                            // The separator depends on the index, not on whether a later item is
                            // kept, so a skipped last item leaves a trailing "-" that is removed
                            // after the loop.
                            if (i < length - 1)
                                builder.append("-");
                            programList.add(program);
                        }
                        break;
                    // Gated on the third-party flag; this is the same kind code that, in showData,
                    // raises only the goods flag.
                    case "F1_16_2_02":
                        if (insuranceThree && !"0".equals(pro.getCodeCode())) {
                            builder.append(kindCode);
                            if (program.isHasDeductible())
                                builder.append("#Y");
                            builder.append(":");
                            builder.append(pro.getCodeCode());
                            if (program.isHasDeductible()) {
                                builder.append("-");
                                builder.append(subKindCode);
                                builder.append(":");
                                builder.append("999");
                            }
                            if (i < length - 1)
                                builder.append("-");
                            programList.add(program);
                        }
                        break;
                    case "F1_17_2_01":
                        if (insuranceCarGoods && !"0".equals(pro.getCodeCode())) {
                            builder.append(kindCode);
                            if (program.isHasDeductible())
                                builder.append("#Y");
                            builder.append(":");
                            builder.append(pro.getCodeCode());
                            if (program.isHasDeductible()) {
                                builder.append("-");
                                builder.append(subKindCode);
                                builder.append(":");
                                builder.append("999");
                            }
                            if (i < length - 1)
                                builder.append("-");
                            programList.add(program);
                        }
                        break;
                    // Any kind not listed above is kept whenever its code is not "0", with no flag
                    // check.
                    default:
                        if (!"0".equals(pro.getCodeCode())) {
                            builder.append(kindCode);
                            if (program.isHasDeductible())
                                builder.append("#Y");
                            builder.append(":");
                            builder.append(pro.getCodeCode());
                            if (program.isHasDeductible()) {
                                builder.append("-");
                                builder.append(subKindCode);
                                builder.append(":");
                                builder.append("999");
                            }
                            if (i < length - 1)
                                builder.append("-");
                            programList.add(program);
                        }
                        break;
                }
            }
            if(!carRepair){
                showMsg(getString(R.string.program_option_repair_error));
                return;
            }
            recommendKindStr = builder.toString();
            LogUtils.e(recommendKindStr);
            // An empty string, or one shorter than two characters, means nothing usable was
            // selected.
            if (TextUtils.isEmpty(recommendKindStr) || recommendKindStr.length() < 2) {
                showMsg(getString(R.string.program_btn_submit_empty));
                return;
            }
            // Strips the dangling separator left when the final list entries were skipped, for
            // example "A:5-" becomes "A:5".
            if (recommendKindStr.endsWith("-")) {
                int end = recommendKindStr.length() - 1;
                recommendKindStr = recommendKindStr.substring(0, end).trim();
            }

        }

        // Checked after the date and kind checks, so buying neither type is reported only once
        // those pass.
        if (!isCompulsory && !isBusiness) {
            showMsg(getString(R.string.program_btn_submit_all_empty));
            return;
        }

        Insurance insurance = FhtInsuranceHelper.INSTANCE.getInsurance();
        insurance.setProgramType("2");
        // A type not bought gets an empty date and kind string, clearing any value stored earlier.
        insurance.setCompulsoryDate(isCompulsory ? compulsoryDate : "");
        insurance.setBusinessDate(isBusiness ? businessDate : "");
        insurance.setRecommendKindStr(isBusiness ? recommendKindStr : "");
        /**1=买交强，2=仅买商业*/
        if (isCompulsory)
            insurance.setInsuranceType("1");
        if (isBusiness)
            insurance.setInsuranceType("2");
        // The three checks overwrite each other in order, so buying both ends as "1,2" and buying
        // one ends as "1" or "2".
        if (isCompulsory && isBusiness)
            insurance.setInsuranceType("1,2");
        FhtInsuranceHelper.INSTANCE.setInsurance(insurance);
        // The event carries only the kept items, not the full list; listeners get it before this
        // screen closes.
        EventBus.getDefault().post(new OrderInfoProgramEditEvent(OrderInfoProgramEditEvent.Action.DATA, programList));
        finish();
    }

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

    private void showError(String message) {
        final AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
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

    /**
     * Receives an edited item and swaps it into the adapter's list at the position of the entry
     * equal to it, then redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProgramEvent(ProgramOptionEvent event) {
        if (event == null || event.getAction() != ProgramOptionEvent.Action.DATA)
            return;
        Program program = event.getInsuranceProgram();
        if (program == null)
            return;
        if (programAdapter == null)
            return;
        List<Program> list = programAdapter.getList();
        if (list == null || list.size() == 0)
            return;
        // Relies on Program equality to find the old entry, so the edited object must compare
        // equal to the listed one.
        list.set(list.indexOf(program), program);
        programAdapter.notifyDataSetChanged();
    }

    /**
     * Closes this screen when a payment-success event asks for open screens to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent event) {
        if (event == null || event.getAction() != PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY)
            return;
        finish();
    }
}
