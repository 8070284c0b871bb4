/*
 * RecyclerView adapter that binds each Program to one row, showing its ration name, a premium text
 * built from isInsure, and a deductible label driven by nonDeductible.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.utils.NumberUtils;
import com.zendenor.insurance.model.insurance.program.vo.Program;

public class ProgramAdapter extends BaseRecyclerViewAdapter<Program, ProgramAdapter.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    ProgramAdapter(Context context) {
        this.context = context;
        // Created once here and used by the inner ViewHolder, which is non-static so it can reach
        // this inflater.
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_insurance_program_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Program program = get(position);
        holder.insuranceProgram = program;
        String isInsure = program.getIsInsure();
        String nonDeductible = program.getNonDeductible();
        holder.tvRationName.setText(program.getRationName());
        // The label shows only for the exact string "1"; calling equals on the literal also
        // handles a null value.
        holder.tvDeductible.setVisibility("1".equals(nonDeductible) ? View.VISIBLE : View.GONE);
        // The value "999" shows a fixed string resource; any other value goes through
        // NumberUtils.yuanConversionWanYuan with 2 and the unit string, and String.valueOf of that
        // result is displayed.
        holder.tvPremium.setText("999".equals(isInsure) ? context.getString(R.string.program_item_insure) : String.valueOf(NumberUtils.yuanConversionWanYuan(isInsure, 2, context.getString(R.string.unit_money_zh_rcn_million))));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after the super constructor, so itemView already holds the
         * inflated row when these lookups happen.
         */
        private final TextView tvRationName = (TextView) itemView.findViewById(R.id.tv_ration_name);
        private final TextView tvPremium = (TextView) itemView.findViewById(R.id.tv_premium);
        private final TextView tvDeductible = (TextView) itemView.findViewById(R.id.tv_deductible);

        Program insuranceProgram;

        public ViewHolder(@LayoutRes int id, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            super(inflater.inflate(id, parent, false));
        }
    }

}
