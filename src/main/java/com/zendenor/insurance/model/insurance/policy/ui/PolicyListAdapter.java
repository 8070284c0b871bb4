/*
 * Fills a RecyclerView list with one row per Order. Each row shows the licence plate or a
 * fallback, the company name, the order id, the premium amounts, a coloured state label and the
 * company logo. onBindViewHolder first restores the holder's default text colour and info
 * background, then getState recolours them for the order's state code and returns the label. Each
 * ViewHolder keeps the Order it last showed. Tapping the info area opens PolicyInfoActivity and
 * tapping the e-sign button opens InsurancePAEleSignActivity, and both get that Order as a
 * parcelable extra.
 */
package com.zendenor.insurance.model.insurance.policy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.image.loader.ImageLoaderUtil;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.zendenor.insurance.model.insurance.ui.InsurancePAEleSignActivity;

/**
 * Rows are read from the base adapter's item store through get(position).
 */
public class PolicyListAdapter extends BaseRecyclerViewAdapter<Order, PolicyListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Used for strings, colours and starting activities; the inflater is built once from it.
     */
    private final Context context;

    public PolicyListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType. The parent is given for layout
        // params only, because the RecyclerView attaches the row itself.
        return new ViewHolder(R.layout.activity_insurance_order_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order order = get(position);
        // Stored on the holder so a click acts on the order this row currently shows, not on one
        // from an earlier bind.
        holder.infoData = order;
        String licenseNo = order.getLicenseNo();
        // If licenseNo is null or "", the order_item_license_un text fills the first placeholder;
        // otherwise the plate itself does, followed by the company name.
        String ownerCompany = String.format(context.getString(R.string.order_item_company_owner),
                TextUtils.isEmpty(licenseNo)?context.getString(R.string.order_item_license_un):licenseNo,
                order.getCompanyName());
        holder.tvOwnerInfo.setText(ownerCompany);

        String orderNo = String.format(context.getString(R.string.order_item_order_no), order.getOrderId());
        holder.tvCombinationProposalNo.setText(orderNo);

        String isVtrafficInsurance = order.getIsVtrafficInsurance();
        // This reset is needed because getState leaves the colours untouched for codes "4" and
        // "5". Without it, a recycled row that last showed "1" in yellow would keep yellow for a
        // "4" order.
        holder.tvOrderState.setTextColor(holder.defaultStateColors);
        // newDrawable gives this view its own Drawable built from the saved state, so the same
        // instance is not shared between rows. The background is null when the layout gave tv_info
        // none.
        holder.tvInfo.setBackground(holder.defaultInfoBackground == null ? null : holder.defaultInfoBackground.newDrawable());
        String ostate = getState(order.getOstate(), holder.tvOrderState, holder.tvInfo);
        // When isVtrafficInsurance is "2", the compulsory slot shows the default_value string. For
        // any other value, including null, it shows getVtrafficPremium() plus
        // getVehicleVesselTax() passed through String.valueOf.
        String txt_ctitle = "2".equals(isVtrafficInsurance) ? context.getString(R.string.default_value) : String.valueOf(order.getVtrafficPremium() + order.getVehicleVesselTax());

        String txt_vesselBusiness = String.format(context.getString(R.string.order_item_compulsory_vessel_business),
                txt_ctitle, String.valueOf(order.getVbusinessPremium()));
        holder.tvVesselBusiness.setText(txt_vesselBusiness);

        String txt_premium = String.format(context.getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(order.getPremium()));
        holder.tvPremiumPrice.setText(txt_premium);

        holder.tvOrderState.setText(ostate);

        // Both views stay hidden for every row of this adapter.
        holder.tvVehicleScoring.setVisibility(View.GONE);
        holder.tvMissionBrokerFee.setVisibility(View.GONE);

        // The e-sign button appears only when isEleSign() is true; the holder handles its click.
        holder.btnElesign.setVisibility(order.isEleSign() ? View.VISIBLE : View.GONE);

        // The logo name is appended to a fixed base address. The placeholder drawable id goes to
        // the loader together with the target view.
        String url = "https://images.example/manager/" + order.getCompanyLogo();
        ImageLoaderUtil.getInstance().loadImage(url, R.drawable.bg_image_loader_news_place_holder, holder.ivLogo);
    }

    /**
     * Maps the state codes "-1" through "7" to fixed labels and sets the state text and info
     * background to red, blue or yellow to match. The colours are written to the views as a side
     * effect; only the label is returned.
     */
    private String getState(String ostate, TextView tvOrderState, TextView tvInfo) {
        String state;
        switch (ostate) {
            case "-1":
                state = "投保异常";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
            case "0":
                state = "继续投保";
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_bg_blue));
                tvInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.text_bg_blue));
                break;
            case "1":
                state = "待审核";
                tvOrderState.setTextColor(Color.YELLOW);
                tvInfo.setBackgroundColor(Color.YELLOW);
                break;
            case "2":
                state = "待支付";
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.text_bg_blue));
                tvInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.text_bg_blue));
                break;
            case "3":
                state = "未过审";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
            // No colour is set for this code, so the defaults restored in onBindViewHolder remain.
            case "4":
                state = "已支付";
                break;
            case "5":
                state = "已过期";
                break;
            case "6":
                state = "已完成";
                tvOrderState.setTextColor(Color.YELLOW);
                tvInfo.setBackgroundColor(Color.YELLOW);
                break;
            case "7":
                state = "已锁定";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
            // Any unlisted code, for example "8", gets the fallback label in red.
            default:
                state = "未完成";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
        }
        return state;
    }

    /**
     * A holder for one inflated row. It listens for clicks on two of its views and acts on the
     * Order last bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run right after super(...) in the constructor, so itemView already
         * holds the inflated row when these findViewById calls run.
         */
        private final ImageView ivLogo = itemView.findViewById(R.id.iv_logo);
        private final TextView tvOwnerInfo = itemView.findViewById(R.id.tv_owner_info);
        private final TextView tvCombinationProposalNo = itemView.findViewById(R.id.tv_combination_proposal_no);
        private final TextView tvVesselBusiness = itemView.findViewById(R.id.tv_vessel_business);
        private final TextView tvInfo = itemView.findViewById(R.id.tv_info);
        private final TextView tvPremiumPrice = itemView.findViewById(R.id.tv_premium_price);
        private final TextView tvOrderState = itemView.findViewById(R.id.tv_order_state);
        private final RelativeLayout layoutInfo = itemView.findViewById(R.id.layout_info);
        private final TextView tvMissionBrokerFee = itemView.findViewById(R.id.tv_missionBroker_fee);
        private final TextView tvVehicleScoring = itemView.findViewById(R.id.tv_vehicle_scoring);
        private final Button btnElesign = itemView.findViewById(R.id.btn_elesign);
        /**
         * Captured from the freshly inflated row before any bind, so these are the layout's own
         * defaults that each bind uses to undo getState's recolouring.
         */
        private final ColorStateList defaultStateColors = tvOrderState.getTextColors();
        private final Drawable.ConstantState defaultInfoBackground = tvInfo.getBackground() == null ? null : tvInfo.getBackground().getConstantState();
        Order infoData;

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(inflater.inflate(layout, parent, false));

            // The holder itself listens on both views, and onClick tells them apart by view id.
            layoutInfo.setOnClickListener(ViewHolder.this);
            btnElesign.setOnClickListener(ViewHolder.this);
        }

        @Override
        public void onClick(View v) {
            // A click that arrives before the first bind does nothing.
            if (null == infoData) {
                return;
            }
            Bundle bundle;
            Intent intent;
            // Only layout_info and btn_elesign are registered, so no other id reaches this switch.
            switch (v.getId()) {
                case R.id.layout_info:
                    bundle = new Bundle();
                    // Both branches put the Order under this same key, so Order must be
                    // Parcelable, and the receiving screens must read this key.
                    bundle.putParcelable("bundle_data_key_order_info", infoData);
                    intent = new Intent(context, PolicyInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case R.id.btn_elesign:
                    bundle = new Bundle();
                    bundle.putParcelable("bundle_data_key_order_info", infoData);
                    intent = new Intent(context, InsurancePAEleSignActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
