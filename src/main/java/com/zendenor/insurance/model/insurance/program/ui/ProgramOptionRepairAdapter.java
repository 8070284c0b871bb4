/*
 * Shows a program's options as a single-choice list and records which one the user clicks. Each
 * bound row stores its option in its ViewHolder. A click clears the check flag on every listed
 * option, checks the clicked one, redraws the list and tells the activity to show or hide its
 * repair inputs. The activity reads the last clicked option through getInsuranceProgramOptions
 * when submitting.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.insurance.program.vo.ProgramOption;

public class ProgramOptionRepairAdapter extends BaseRecyclerViewAdapter<ProgramOption, ProgramOptionRepairAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Last clicked option; stays null until the first click, in which case the activity keeps its
     * own option.
     */
    private ProgramOption insuranceProgramOption;
    /**
     * Used to toggle the activity's repair input layout when a row is clicked.
     */
    private ProgramOptionRepairActivity activity;

    public ProgramOptionRepairAdapter(ProgramOptionRepairActivity activity, Context context) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_insurance_program_option_item, parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ProgramOption insuranceProgramOption = get(position);
        // Stored so onClick knows which option this row shows, since holders are reused for other
        // positions.
        holder.insuranceProgramOptions = insuranceProgramOption;
        holder.tv_optionName.setText(insuranceProgramOption.getCodeName());
        // The check mark is the only selection indicator; it follows the option's check flag, set
        // first by the activity and changed in onClick.
        holder.iv_default.setVisibility(insuranceProgramOption.isCheck() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns only a clicked option: an option pre-checked by the activity is not reported here,
     * so null means the user made no change.
     */
    public ProgramOption getInsuranceProgramOptions() {
        return insuranceProgramOption;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iv_logo;
        private final ImageView iv_default;
        private final RelativeLayout layoutItem;
        private final TextView tv_optionName;
        ProgramOption insuranceProgramOptions;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_optionName = (TextView) itemView.findViewById(R.id.tv_option_name);
            iv_default = (ImageView) itemView.findViewById(R.id.iv_default);
            layoutItem = itemView.findViewById(R.id.layout_item);
            // Only the row's layout_item view is clickable, matching the single case in onClick.
            layoutItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Guards a click on a holder that has not been bound yet.
            if (insuranceProgramOptions == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.layout_item:
                    for (ProgramOption program : getList()) {
                        program.setCheck(false);
                    }
                    insuranceProgramOptions.setCheck(true);
                    // Rebinding every row removes the old check mark and shows the new one in a
                    // single pass.
                    notifyDataSetChanged();

                    // Mirrors the rule in the activity: the code "0" option hides the day and
                    // amount inputs, and any other option shows them.
                    if (!insuranceProgramOptions.getCodeCode().equals("0")) {
                        activity.isShowEdit(View.VISIBLE);
                    } else {
                        activity.isShowEdit(View.GONE);
                    }
                    insuranceProgramOption = insuranceProgramOptions;
                    break;
            }
        }
    }
}
