/*
 * Shows a list of Program rows, each with a name, a deductible tag, and an edit marker,
 * chosen-option text and hint whose visibility depends on the program's kind code. Visibility also
 * depends on flags in the shared option set from FhtInsuranceHelper.INSTANCE. Tapping a row calls
 * programEdit. That either opens an option activity with the Program attached, or shows a red
 * alert with the same hint string when the flag the code needs is not set. For the codes named in
 * both places, the flag checks in onBindViewHolder match those in programEdit.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;

public class ProgramEditAdapter
extends BaseRecyclerViewAdapter<Program, ProgramEditAdapter.ViewHolder> {
  /**
   * Used for strings and for starting activities. showMsg casts it to Activity, so the adapter
   * must be built with an Activity context.
   */
  private final Context context;
  private final LayoutInflater inflater;

  public ProgramEditAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(R.layout.activity_insurance_program_list_item_edit, parent);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Program insuranceProgram = get(position);
    // The holder keeps the bound program so that a click acts on the item currently shown in that
    // recycled row.
    holder.insuranceProgram = insuranceProgram;
    holder.tvRationName.setText(insuranceProgram.getRationName());
    holder.tvDeductible.setVisibility(
        insuranceProgram.isHasDeductible() ? View.VISIBLE : View.GONE
    );

    String codeKind = insuranceProgram.getKindCode();
    ProgramOption option = insuranceProgram.getInsuranceProgramOption();
    String codeName = option == null ? "" : option.getCodeName();

    boolean isSetCar = FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar();
    boolean isSetCarThree = FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceThree();
    boolean isSetCarGoods = FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCarGoods();
    LogUtils.e(isSetCar);
    // Reset to empty and hidden first because holders are reused. Without this, a row rebound to
    // an unlisted code would keep the previous item's marker and text.
    holder.tvEdit.setVisibility(View.GONE);
    holder.tvHasInsurance.setText("");
    holder.tvHasInsurance.setVisibility(View.GONE);

    holder.tvDesc.setText("");
    holder.tvDesc.setVisibility(View.GONE);
    // These codes are always editable and show the chosen option's name. A code in neither switch
    // keeps the reset state.
    switch (codeKind) {
      case "F1_01_1_00":
      case "F1_02_1_00":
      case "F1_03_1_00":
      case "F1_04_1_00":
      case "F1_05_1_00":
        holder.tvEdit.setVisibility(View.VISIBLE);
        holder.tvHasInsurance.setText(codeName);
        holder.tvHasInsurance.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }

   // Dependent codes always show their hint, but the marker and option name appear only when the
   // matching flag is set. For example, F1_16_2_02 with isInsuranceThree false shows the three
   // hint with the marker and text hidden.
   switch (codeKind) {
      case "F1_11_2_01":
      case "F1_06_2_01":
      case "F1_12_2_01":
      case "F1_13_2_01":
      case "F1_14_2_01":
      case "F1_15_2_01":
        holder.tvDesc.setVisibility(View.VISIBLE);
        holder.tvDesc.setText(context.getString(R.string.program_desc_car));
        if (isSetCar) {
          LogUtils.e(isSetCar + codeKind);
          holder.tvHasInsurance.setText(codeName);
          holder.tvEdit.setVisibility(View.VISIBLE);
          holder.tvHasInsurance.setVisibility(View.VISIBLE);
        } else {
          LogUtils.e(isSetCar + codeKind);
          holder.tvEdit.setVisibility(View.GONE);
          holder.tvHasInsurance.setVisibility(View.GONE);
        }
        // The repair description replaces the option name only as text. Visibility still follows
        // isSetCar, so with isSetCar false the text is set but stays hidden.
        if ("F1_14_2_01".equals(codeKind)
            && !TextUtils.isEmpty(FhtInsuranceHelper.INSTANCE.getProgramOptionSet().getInsuranceRepairDesc())) {
          LogUtils.e("F1_14_2_01" + FhtInsuranceHelper.INSTANCE.getProgramOptionSet().getInsuranceRepairDesc());
          holder.tvHasInsurance.setText(FhtInsuranceHelper.INSTANCE.getProgramOptionSet().getInsuranceRepairDesc());
        }

        break;

      case "F1_16_2_02":
        holder.tvDesc.setText(context.getString(R.string.program_desc_three));
        holder.tvDesc.setVisibility(View.VISIBLE);
        if (isSetCarThree) {
          holder.tvEdit.setVisibility(View.VISIBLE);
          holder.tvHasInsurance.setText(codeName);
          holder.tvHasInsurance.setVisibility(View.VISIBLE);
        } else {
          holder.tvEdit.setVisibility(View.GONE);
          holder.tvHasInsurance.setVisibility(View.GONE);
        }
        break;
      case "F1_17_2_01":
        holder.tvDesc.setVisibility(View.VISIBLE);
        holder.tvDesc.setText(context.getString(R.string.program_desc_or));

        if (isSetCarThree || isSetCarGoods) {
          holder.tvEdit.setVisibility(View.VISIBLE);
          holder.tvHasInsurance.setVisibility(View.VISIBLE);
          holder.tvHasInsurance.setText(codeName);
        } else {
          holder.tvEdit.setVisibility(View.GONE);
          holder.tvHasInsurance.setVisibility(View.GONE);
        }
        break;
    }

  }

  /**
   * The background color is passed as a resource id. The Activity cast depends on the context rule
   * noted at the field.
   */
  private void showMsg(String alertMessage) {
    Alerter.create((Activity) context)
        .setTitle(context.getString(R.string.message_notification))
        .setText(alertMessage)
        .setBackgroundColor(R.color.red)
        .show();
  }

  /**
   * The flags are read fresh at click time rather than reused from binding, so a flag changed
   * after the row was bound still decides the outcome.
   */
  private void programEdit(Program insuranceProgram) {
    String codeKind = insuranceProgram.getKindCode();
    switch (codeKind) {
      case "F1_11_2_01":
      case "F1_06_2_01":
      case "F1_12_2_01":
      case "F1_13_2_01":
      case "F1_15_2_01":
        if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
          startEdit(insuranceProgram, ProgramOptionActivity.class);
        } else {
          showMsg(context.getString(R.string.program_desc_car));
        }
        break;
      // F1_14_2_01 is the only code routed to ProgramOptionRepairActivity. Every other editable
      // path opens ProgramOptionActivity.
      case "F1_14_2_01":
        if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCar()) {
          startEdit(insuranceProgram, ProgramOptionRepairActivity.class);
        } else {
          showMsg(context.getString(R.string.program_desc_car));
        }
        break;
      case "F1_16_2_02":
        if (FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceThree()) {
          startEdit(insuranceProgram, ProgramOptionActivity.class);
        } else {
          showMsg(context.getString(R.string.program_desc_three));
        }
        break;
      case "F1_17_2_01":
        // Either flag is enough. For example, three false and goods true opens the editor; both
        // false shows the alert.
        if (!(FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceThree()
            || FhtInsuranceHelper.INSTANCE.getProgramOptionSet().isInsuranceCarGoods())) {
          showMsg(context.getString(R.string.program_desc_or));
        } else {
          startEdit(insuranceProgram, ProgramOptionActivity.class);
        }

        break;
      // Unlisted codes, including the F1_0x_1_00 ones, open the editor without any flag check.
      default:
        startEdit(insuranceProgram, ProgramOptionActivity.class);
        break;
    }
  }

  /**
   * The Program travels as a Parcelable under this key, so the receiving activity must read the
   * same key.
   */
  private void startEdit(Program insuranceProgram, Class<?> cls) {
    Bundle args = new Bundle();
    args.putParcelable(
        "bundle_data_key_insurance_program_option", insuranceProgram
    );
    Intent intent = new Intent(context, cls);
    intent.putExtras(args);
    context.startActivity(intent);
  }

  /**
   * Holds the row's views and handles taps on the whole row through layoutItem.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView tvRationName;
    private final TextView tvHasInsurance;
    private final TextView tvDeductible;
    private final TextView tvDesc;
    private final TextView tvEdit;
    private final RelativeLayout layoutItem;
    Program insuranceProgram;

    public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
      super(inflater.inflate(layoutId, parent, false));
      tvRationName = itemView.findViewById(R.id.tv_ration_name);
      tvHasInsurance = itemView.findViewById(R.id.tv_has_insurance);
      tvDeductible = itemView.findViewById(R.id.tv_deductible);
      tvDesc = itemView.findViewById(R.id.tv_desc);
      tvEdit = itemView.findViewById(R.id.tv_edit);
      layoutItem = itemView.findViewById(R.id.layout_item);
      layoutItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // No program has been bound to this holder yet, so there is nothing to edit.
      if (insuranceProgram == null) {
        return;
      }
      // Only layoutItem has this listener, so the id check keeps other views from triggering an
      // edit.
      if (v.getId() == R.id.layout_item) {
        programEdit(insuranceProgram);
      }
    }
  }
}
