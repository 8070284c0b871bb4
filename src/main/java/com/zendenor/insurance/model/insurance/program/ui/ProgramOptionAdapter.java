/*
 * Lists ProgramOption rows for ProgramOptionActivity, showing each option's name and a marker on
 * the checked one. Tapping a row unchecks every option, checks the tapped one, redraws the list
 * and remembers it for getProgramOption. Single selection lives in the options' own check flags,
 * which are shared with the activity's list.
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

public class ProgramOptionAdapter extends BaseRecyclerViewAdapter<ProgramOption, ProgramOptionAdapter.ViewHolder> {

  private final LayoutInflater inflater;
  private Context context;
  private ProgramOptionActivity activity;
  /**
   * Null until the first row tap, so the activity falls back to its own chosen option.
   */
  private ProgramOption programOption;

  public ProgramOptionAdapter(ProgramOptionActivity activity, Context context) {
    this.context = context;
    this.activity = activity;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(R.layout.activity_insurance_program_option_item, parent);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ProgramOption option = get(position);
    // Stored on the holder so a later tap knows which option the row currently shows.
    holder.option = option;
    holder.tvOptionName.setText(option.getCodeName());
    // The marker shows only for the checked option.
    holder.ivDefault.setVisibility(option.isCheck() ? View.VISIBLE : View.GONE);
  }

  public ProgramOption getProgramOption() {
    return programOption;
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ImageView ivLogo;
    private final TextView tvOptionName;
    private final ImageView ivDefault;
    private final RelativeLayout layoutItem;
    ProgramOption option;

    public ViewHolder(@LayoutRes int res, ViewGroup viewGroup) {
      super(inflater.inflate(res, viewGroup, false));
      ivLogo = itemView.findViewById(R.id.iv_logo);
      tvOptionName = itemView.findViewById(R.id.tv_option_name);
      ivDefault = itemView.findViewById(R.id.iv_default);
      layoutItem = itemView.findViewById(R.id.layout_item);
      layoutItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Ignores taps on a holder that has not been bound yet.
      if (option == null) return;
      switch (v.getId()) {
        case R.id.layout_item:
          // Clearing every flag before setting one keeps at most one option checked, and the full
          // redraw hides the old marker.
          for (ProgramOption o : getList()) {
            o.setCheck(false);
          }
          option.setCheck(true);
          notifyDataSetChanged();
          // Choosing the option with code "0" also unchecks the activity's deductible box; other
          // codes leave it as it is.
          if ("0".equals(option.getCodeCode())) {
            activity.setCbDeductible(false);
          }
          programOption = option;
          break;
      }
    }
  }
}
