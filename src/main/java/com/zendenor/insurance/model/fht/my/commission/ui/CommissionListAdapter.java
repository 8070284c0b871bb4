/*
 * Shows commission records in a RecyclerView, where each row inflates
 * activity_commission_list_item and fills five text views from one Commission. Rows are read
 * through get(position) from the base adapter, so callers change the contents with clear and
 * addAll.
 */
package com.zendenor.insurance.model.fht.my.commission.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.fht.my.commission.vo.Commission;

public class CommissionListAdapter extends BaseRecyclerViewAdapter<Commission, CommissionListAdapter.ViewHolder> {

    /**
     * Used for the string lookups in onBindViewHolder; the inflater built from it is used by
     * ViewHolder.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public CommissionListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CommissionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new ViewHolder(R.layout.activity_commission_list_item, parent);
    }

    @Override
    public void onBindViewHolder(CommissionListAdapter.ViewHolder holder, int position) {
        Commission commission = get(position);

        String str;
        // Amount, creation time, update time and remark each go through String.format with a
        // string resource as the pattern. Each resource's placeholder must fit the type of value
        // its getter returns, or String.format throws.
        str = String.format(context.getString(R.string.commission_item_money), commission.getCommission());
        holder.tvCommission.setText(str);

        str = String.format(context.getString(R.string.commission_item_time), commission.getCreateTime());
        holder.tvCommissionTime.setText(str);

        str = String.format(context.getString(R.string.commission_item_update_time), commission.getUpdateTime());
        holder.tvUpdateTime.setText(str);

        str = String.format(context.getString(R.string.commission_item_remark), commission.getRemark());
        holder.tvRemark.setText(str);

        // Status is shown as it comes, with no format string.
        holder.tvState.setText(commission.getStatus());
    }

    /**
     * Declared as an inner class (not static) so it can use the adapter's inflater.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvCommission;
        private final TextView tvCommissionTime;
        private final TextView tvUpdateTime;
        private final TextView tvRemark;
        private final TextView tvState;

        public ViewHolder(@LayoutRes int resource, ViewGroup root) {
            // Passing false for attachToRoot lets the RecyclerView add the row itself; the parent
            // only supplies layout params.
            super(inflater.inflate(resource, root, false));

            tvCommission = itemView.findViewById(R.id.tv_commission);
            tvCommissionTime = itemView.findViewById(R.id.tv_commission_time);
            tvUpdateTime = itemView.findViewById(R.id.tv_update_time);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
