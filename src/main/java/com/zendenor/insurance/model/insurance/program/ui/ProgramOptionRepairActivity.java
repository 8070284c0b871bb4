/*
 * Lets the user pick one repair option for an insurance program and, for any option other than
 * code "0", enter a day count and a money amount. It reads a Program parcel from the intent extras
 * and pre-fills the two fields from the shared option set's stored "days#amount" string. It then
 * fills a list through ProgramOptionRepairAdapter, which reports clicks back through isShowEdit.
 * On submit, next() validates the inputs, writes the option back to the Program and the encoded
 * repair string to the option set held by FhtInsuranceHelper, posts a ProgramOptionEvent and
 * closes. Missing or null extras show an error toast and close the screen before any of this runs.
 */
package com.zendenor.insurance.model.insurance.program.ui;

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

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOptionSet;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgramOptionRepairActivity extends BaseActivity {
    @BindView(R.id.rv_option)
    BaseRefreshRecyclerView rvOption;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_repair_day)
    MaterialEditText etRepairDay;
    @BindView(R.id.et_repair_money)
    MaterialEditText etRepairMoney;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;

    /**
     * Program received from the intent; next() updates its selected option before posting it in
     * the event.
     */
    Program insuranceProgram;
    /**
     * Currently selected option; starts as the program's own option and is replaced in next() only
     * if the user clicked a list item.
     */
    ProgramOption programOption;
    /**
     * Option set from the shared helper; its repair string is "days#amount", or empty when the
     * code "0" option is chosen.
     */
    ProgramOptionSet programOptionSet;
    ProgramOptionRepairAdapter programOptionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_program_option_repair);
        setupToolbar();
        // getBundleData writes into the bound views, so it runs only after the layout has been
        // set.
        getBundleData();
    }

    /**
     * Clears the title and hides the base toolbar entirely; the screen supplies its own cancel and
     * submit buttons.
     */
    void setupToolbar() {
        getToolbar().setTitle("");
        getToolbar().setVisibility(View.GONE);
    }

    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Checking the key guards both a missing extras bundle and a bundle without the program;
        // finish() alone would not stop this method, hence the return.
        if (bundle == null || !bundle.containsKey("bundle_data_key_insurance_program_option")) {
            Toast.makeText(ProgramOptionRepairActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        insuranceProgram = bundle.getParcelable("bundle_data_key_insurance_program_option");
        if (insuranceProgram != null) {
            programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
            programOption = insuranceProgram.getInsuranceProgramOption();
            tvName.setText(insuranceProgram.getRationName());
            // Stored repair setting has the form "days#amount"
            String programRepair = programOptionSet.getInsuranceRepair();
            if (!TextUtils.isEmpty(programRepair)){
                // Example: "15#200" splits into ["15","200"] and fills 15 days and 200; any other
                // piece count, such as "15" or "15#200#1", leaves both fields empty.
                String tempArray[] = programRepair.split("#");
                LogUtils.e(tempArray.length);
                if (tempArray.length == 2){
                    etRepairDay.setText(tempArray[0]);
                    etRepairMoney.setText(tempArray[1]);
                }
            }
            initAdapter();
        } else {
            Toast.makeText(ProgramOptionRepairActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void initAdapter() {
        List<ProgramOption> optionList = insuranceProgram.getOptionList();
        // With no options no adapter is created, so next() keeps the program's own option and the
        // edit layout keeps its layout-defined visibility.
        if (optionList == null || optionList.size() == 0) {
            return;
        }
        // Shown by default and hidden again only when the option already selected has code "0".
        isShowEdit(View.VISIBLE);
        for (ProgramOption insuranceProgramOption : optionList) {
            // Options are matched by code, so a program whose current option has code "0" marks
            // the "0" entry checked and hides the edit fields.
            boolean isCheck = programOption.getCodeCode().equals(insuranceProgramOption.getCodeCode());
            insuranceProgramOption.setCheck(isCheck);

            if (isCheck && insuranceProgramOption.getCodeCode().equals("0")) {
                isShowEdit(View.GONE);
            }
        }
        programOptionAdapter = new ProgramOptionRepairAdapter(this, this);
        rvOption.setRefreshing(false);
        rvOption.getRefreshableView().setAdapter(programOptionAdapter);
        programOptionAdapter.clear();
        programOptionAdapter.addAll(optionList);
        // Pull to refresh does nothing: the spinner is stopped at once and the list is not
        // reloaded.
        rvOption.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvOption.setRefreshing(false);
            }
        });
    }

    /**
     * Also called by the adapter on each item click, with GONE for code "0" and VISIBLE otherwise.
     */
    void isShowEdit(int status) {
        layoutEdit.setVisibility(status);
    }

    /**
     * Unparsable or out-of-int-range text gives Integer.MAX_VALUE, which the upper-bound checks in
     * next() then reject; for example "abc" or "9999999999" fail both the 90 and 300 limits.
     */
    private int parseNumber(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Expands the app bar, moves focus to the field and shows the error on it, so the user sees
     * which input failed.
     */
    void positionViewAndShowErrorMsg(MaterialEditText et, String error) {
        getLayoutAppbar().setExpanded(true);
        et.requestFocus();
        et.setError(error);
    }

    void next() {
        // Uses the adapter's clicked option if there is one, otherwise the option the screen
        // opened with.
        if (programOptionAdapter != null) {
            ProgramOption tempOption = programOptionAdapter.getInsuranceProgramOptions();
            if (tempOption != null) {
                programOption = tempOption;
            }
        }
        String repairDay = etRepairDay.getText().toString().trim();
        String repairMoney = etRepairMoney.getText().toString().trim();
        StringBuilder repair = new StringBuilder();
        StringBuilder desc = new StringBuilder();
        // For any option except code "0" both fields must be non-empty, non-zero and no more than
        // 90 days and 300 money; the first failure stops here without saving anything.
        if (!programOption.getCodeCode().equals("0")) {
            if (TextUtils.isEmpty(repairDay) || 90 < parseNumber(repairDay) || parseNumber(repairDay) == 0) {
                positionViewAndShowErrorMsg(etRepairDay, getString(R.string.program_option_repair_day));
                return;
            }
            if (TextUtils.isEmpty(repairMoney) || 300 < parseNumber(repairMoney) || parseNumber(repairMoney) == 0) {
                positionViewAndShowErrorMsg(etRepairMoney, getString(R.string.program_option_repair_money));
                return;
            }
            // Example: 15 days and 200 store "15#200" and the description "投保：15天*200元", the same
            // form getBundleData splits on the next visit.
            repair.append(repairDay).append("#").append(repairMoney);
            desc.append("投保：").append(repairDay).append("天*").append(repairMoney).append("元");
        } else {
            // The code "0" option stores an empty repair string, so the next visit skips
            // pre-filling, and its name becomes the description.
            repair.append("");
            desc.append(programOption.getCodeName());
        }
        // The program's deductible flag is cleared on every submit, whichever option was chosen.
        insuranceProgram.setHasDeductible(false);
        insuranceProgram.setInsuranceProgramOption(programOption);

        // The option set is written back to the helper before the event is posted, so it already
        // holds the new values when the event goes out; finish() then closes without any result
        // intent.
        programOptionSet.setInsuranceRepairDesc(desc.toString());
        programOptionSet.setInsuranceRepair(repair.toString());
        FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
        EventBus.getDefault().post(new ProgramOptionEvent(ProgramOptionEvent.Action.DATA, insuranceProgram));
        finish();
    }

    /**
     * Both buttons share this handler; cancel closes without touching the program or the option
     * set.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_submit:
                next();
                break;
        }
    }
}
