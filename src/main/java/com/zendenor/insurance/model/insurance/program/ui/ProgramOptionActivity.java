/*
 * Shows the options of one insurance program passed in the launching intent, lets the user pick
 * one, and lets the user toggle a deductible checkbox. On create it reads the program from the
 * bundle, fills the name and deductible row, then loads ProgramOptionAdapter with the options,
 * marking the one currently set on the program. The adapter records a tapped option and can clear
 * the checkbox through setCbDeductible. edit reads that choice back, updates the shared
 * ProgramOptionSet in FhtInsuranceHelper and posts the changed program as a ProgramOptionEvent.
 * Missing bundle data shows a toast and finishes.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.ui.BaseActivity;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.insurance.program.mgr.ProgramOptionEvent;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOptionSet;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgramOptionActivity extends BaseActivity {

  @BindView(R.id.rv_option) BaseRefreshRecyclerView rvOption;
  @BindView(R.id.btn_cancel) Button btnCancel;
  @BindView(R.id.btn_edit) Button btnEdit;
  @BindView(R.id.tv_program_name) TextView tvProgramName;
  @BindView(R.id.cb_deductible) CheckBox cbDeductible;
  @BindView(R.id.layout_deductible) RelativeLayout layoutDeductible;
  @BindView(R.id.layout_error_message) LinearLayout layoutErrorMessage;
  @BindView(R.id.layout_empty_message) LinearLayout layoutEmptyMessage;
  ProgramOptionAdapter programOptionAdapter;
  Program insuranceProgram;
  ProgramOption programOption;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_insurance_program_option);
    setupToolbar();
    getBundleData();
    initAdapter();
  }

  /**
   * The toolbar is removed from layout, while INVISIBLE keeps the app bar's space but hides it.
   */
  void setupToolbar() {
    getToolbar().setTitle("");
    getToolbar().setVisibility(View.GONE);
    getLayoutAppbar().setVisibility(View.INVISIBLE);
  }

  /**
   * A missing key or a null parcel shows a data error toast and finishes, leaving insuranceProgram
   * null for initAdapter.
   */
  void getBundleData(){
    boolean arg;
    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey("bundle_data_key_insurance_program_option")) {
      insuranceProgram = bundle.getParcelable("bundle_data_key_insurance_program_option");
      if (insuranceProgram == null) {
        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        finish();
        return;
      }
      // The option already chosen for this program, possibly null, which decides the initially
      // marked row.
      programOption = insuranceProgram.getInsuranceProgramOption();
      tvProgramName.setText(insuranceProgram.getRationName());
      // An empty sub kind code hides the deductible row and forces the box unchecked whatever
      // isHasDeductible says; a non-empty code shows the row with the stored flag.
      arg = TextUtils.isEmpty(insuranceProgram.getSubKindCode());
      layoutDeductible.setVisibility(arg ? View.GONE : View.VISIBLE);
      cbDeductible.setChecked(arg ? false : insuranceProgram.isHasDeductible());
    } else {
      Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
      finish();
    }
  }

  private void initAdapter() {
    // No program when the bundle data was missing; the activity is already finishing
    if (insuranceProgram == null) {
      return;
    }
    // With no options the adapter stays null, and edit then keeps programOption unchanged.
    List<ProgramOption> optionList = insuranceProgram.getOptionList();
    if (optionList == null || optionList.size() == 0) {
      return;
    }
    // Each option is marked checked exactly when its code equals the current option's code; with
    // no current option the stored flags are left as they are.
    for (ProgramOption option : optionList) {
      if (programOption == null)
        continue;
      option.setCheck(programOption.getCodeCode().equals(option.getCodeCode()));
    }
    programOptionAdapter = new ProgramOptionAdapter(this, this);
    rvOption.setRefreshing(false);
    rvOption.getRefreshableView().setAdapter(programOptionAdapter);
    programOptionAdapter.clear();
    programOptionAdapter.addAll(optionList);
    // Pull to refresh only stops the spinner; the list is not reloaded.
    rvOption.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
      @Override
      public void onRefresh() {
        rvOption.setRefreshing(false);
      }
    });
  }

  /**
   * Called by the adapter when a tapped option must switch the deductible off.
   */
  public void setCbDeductible(boolean checked){
    cbDeductible.setChecked(checked);
  }

  @OnClick({R.id.btn_cancel, R.id.btn_edit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
        finish();
        break;
      case R.id.btn_edit:
        edit();
        break;
      default:
        break;
    }
  }

  /**
   * Example: kind code "F1_02_1_00" with a checked option whose code is "0" gives bBaoBuJiMian
   * true, so both setInsuranceThree and setInsuranceCarGoods receive false. Any kind code not
   * listed leaves the set untouched.
   */
  void edit() {
    ProgramOptionSet programOptionSet = FhtInsuranceHelper.INSTANCE.getProgramOptionSet();
    String kindCode = insuranceProgram.getKindCode();
    if (programOptionAdapter != null) {
      // The adapter returns null until a row is tapped, in which case the option chosen at
      // creation is kept.
      ProgramOption temp = programOptionAdapter.getProgramOption();
      if (temp != null) {
        programOption = temp;
      }
    }
    boolean bBaoBuJiMian = programOption != null && programOption.isCheck()
        && programOption.getCodeCode().equals("0");
    LogUtils.e(!bBaoBuJiMian);
    switch (kindCode) {
      case "F1_01_1_00":
        programOptionSet.setInsuranceCar(!bBaoBuJiMian);
        break;
      case "F1_02_1_00":
        programOptionSet.setInsuranceThree(!bBaoBuJiMian);
        programOptionSet.setInsuranceCarGoods(!bBaoBuJiMian);
        break;
      case "F1_16_2_02":
        programOptionSet.setInsuranceCarGoods(!bBaoBuJiMian);
        break;
      default:
        break;
    }
    // finish only schedules closing, so the updates and the event below still run.
    finish();
    insuranceProgram.setInsuranceProgramOption(programOption);
    insuranceProgram.setHasDeductible(cbDeductible.isChecked());
    FhtInsuranceHelper.INSTANCE.setProgramOptionSet(programOptionSet);
    // The event carries the same program instance that was just changed, not a copy.
    EventBus.getDefault().post(new ProgramOptionEvent(ProgramOptionEvent.Action.DATA, insuranceProgram));
  }
}
