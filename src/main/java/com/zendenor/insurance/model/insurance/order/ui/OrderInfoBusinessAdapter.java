/*
 * Shows each Program of the commercial-insurance list as a row with its ration name and premium.
 * Rows come from the base adapter through get(position). The inner ViewHolder is non-static and
 * inflates with the adapter's inflater, so it can only be created through an adapter instance.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.insurance.program.vo.Program;

/**投保信息--订单详情商业险列表适配器
 */

public class OrderInfoBusinessAdapter extends BaseRecyclerViewAdapter<Program, OrderInfoBusinessAdapter.ViewHolder> {

    /**
     * Kept but not read by any shown code. Only the inflater built from it is used.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public OrderInfoBusinessAdapter(Context context) {
        super();
        this.context = context;
        // Created once and shared by every ViewHolder this adapter makes.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new ViewHolder(R.layout.activity_order_info_business_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Program program = get(position);
        // The holder keeps the Program it shows, and it is overwritten each time a recycled row is
        // rebound.
        holder.insuranceProgram = program;
        holder.tvRationName.setText(program.getRationName());
        holder.tvPremium.setText(program.getPremium());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvRationName;
        private final TextView tvPremium;

        /**
         * Package-visible, so code outside the holder can read which Program a row currently
         * shows.
         */
        Program insuranceProgram;

        public ViewHolder(@LayoutRes int resource, ViewGroup root) {
            // attachToRoot is false: parent supplies the layout params, while the RecyclerView
            // adds the row itself.
            super(inflater.inflate(resource, root, false));
            tvRationName = itemView.findViewById(R.id.tv_ration_name);
            tvPremium = itemView.findViewById(R.id.tv_premium);
        }
    }
}
