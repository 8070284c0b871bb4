/*
 * Shows a list of Program items in a RecyclerView, one row per item, reading each item from
 * BaseRecyclerViewAdapter through get(position). The context given to the constructor supplies the
 * inflater that every ViewHolder uses to build its row from one layout. onBindViewHolder then
 * fills the row's name, premium and deductible marker from the Program at that position.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.insurance.program.vo.Program;

public class InsuranceQuoteBusinessAdapter extends BaseRecyclerViewAdapter<Program, InsuranceQuoteBusinessAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;

    public InsuranceQuoteBusinessAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new ViewHolder(R.layout.activity_insurance_program_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Program insuranceProgram = get(position);
        holder.insuranceProgram = insuranceProgram;
        String isInsure = insuranceProgram.getIsInsure();
        String nonDeductible = insuranceProgram.getNonDeductible();
        holder.tvRationName.setText(insuranceProgram.getRationName());
        // The deductible label shows only when getNonDeductible is exactly "1"; any other value,
        // null included, hides it with GONE so it takes no space.
        holder.tvDeductible.setVisibility("1".equals(nonDeductible) ? View.VISIBLE : View.GONE);
        holder.tvPremium.setText(insuranceProgram.getPremium());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvRationName;
        private final TextView tvPremium;
        private final TextView tvDeductible;
        Program insuranceProgram;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            // Inflates with attachToRoot false, so the RecyclerView attaches the row itself while
            // the layout params still come from parent.
            super(inflater.inflate(resId, parent, false));
            tvRationName = itemView.findViewById(R.id.tv_ration_name);
            tvPremium = itemView.findViewById(R.id.tv_premium);
            tvDeductible = itemView.findViewById(R.id.tv_deductible);
        }
    }
}
