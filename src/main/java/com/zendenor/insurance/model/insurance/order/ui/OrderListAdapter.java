/*
 * Binds each Order to a card row and sends taps on the row to other screens. onBindViewHolder
 * fills the text views from the order. It calls getState to turn the order state code into a
 * label, and getState also colors the state and info views as a side effect. The order is stored
 * in the holder during binding. The ViewHolder is an inner class that uses the adapter's context
 * and inflater. When the card body, the delivery button or the e-sign button is clicked, it reads
 * that stored order and starts an activity with the order parcelled under one shared bundle key.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressUpdateActivity;
import com.zendenor.insurance.model.insurance.order.vo.Order;
import com.zendenor.insurance.model.insurance.ui.InsurancePAEleSignActivity;

/**
 * 功能：订单列表适配器
 */
public class OrderListAdapter extends BaseRecyclerViewAdapter<Order, OrderListAdapter.ViewHolder> {
    /**
     * Used for string and color lookups and to start screens from clicks; the list fragment passes
     * its host activity here.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public OrderListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolder(R.layout.activity_insurance_order_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order model = get(position);
        // Kept on the holder so its click handler acts on the order bound now, not on whatever the
        // recycled view showed before.
        holder.infoData = model;

        //归属公司和车牌  title
        String licenseNo = model.getLicenseNo();
        // A null or empty license number is replaced by a placeholder string before it is
        // formatted together with the company name.
        String contentOwner = String.format(context.getString(R.string.order_item_company_owner),
                TextUtils.isEmpty(licenseNo) ? context.getString(R.string.order_item_license_un)
                        : licenseNo, model.getCompanyName());
        holder.tvOwnerInfo.setText(contentOwner);

        //组合订单号
        String orderNoStr = String.format(context.getString(R.string.order_item_order_no), model.getOrderId());
        holder.tvCombinationProposalNo.setText(orderNoStr);

        //车船商业
        String strVtrafficPremium = model.getIsVtrafficInsurance();
        // Called before the state text is set, because it also recolors tvOrderState and tvInfo
        // for this row.
        String ostate = getState(model.getOstate(), holder.tvOrderState, holder.tvInfo);
        // When the flag equals "2", a default placeholder is shown. Otherwise the compulsory
        // premium and the vessel tax are added (e.g. 950 + 300 gives 1250) and printed with
        // String.valueOf.
        String vehicleVesselTax = "2".equals(strVtrafficPremium)
                ? context.getString(R.string.default_value) : String.valueOf(model.getVtrafficPremium() + model.getVehicleVesselTax());
        String vBusiness=String.format(context.getString(R.string.order_item_compulsory_vessel_business),
                vehicleVesselTax,String.valueOf(model.getVbusinessPremium()));
        holder.tvVesselBusiness.setText(vBusiness);

        //总保费
        String sum=String.format(context.getString(R.string.insurance_transfer_btn_pay_price), String.valueOf(model.getPremium()));
        holder.tvPremiumPrice.setText(sum);

        //订单状态
        holder.tvOrderState.setText(ostate);

        //物流公司+物流单号
        String logistics = String.format(context.getString(R.string.insurance_logistics), model.getLogisticsCompany(), model.getLogisticsNum());

        //显示物流信息
        if ("6".equals(model.getOstate()) && 1 == model.getDeliveryStatus()) {
            // Logistics show only for state "6" with delivery status 1. The delivery button below
            // needs the same state with any other status, so at most one of the two is visible.
            holder.tvLogistics.setVisibility(View.VISIBLE);
            holder.tvLogistics.setText(logistics);
        } else {
            holder.tvLogistics.setVisibility(View.GONE);
        }
        //显示修改地址按钮
        if ("6".equals(model.getOstate()) && 1 != model.getDeliveryStatus()) {
            holder.btnDeliveryStatus.setText(context.getString(R.string.insurance_delivery_no));
            holder.btnDeliveryStatus.setVisibility(View.VISIBLE);
        } else {
            holder.btnDeliveryStatus.setVisibility(View.GONE);
        }

        //显示电子签名按钮
        holder.btnElesign.setVisibility(model.isEleSign()?View.VISIBLE:View.GONE);

        //设置显示图片
        ImageLoaderUtil.getInstance().loadImage("https://bx.insurer.example/manager/" + model.getCompanyLogo(), R.drawable.ic_bottom_launcher, holder.ivLogo);
    }

    //订单状态  显示
    private String getState(String ostate, TextView tvOrderState, TextView tvInfo) {
        String state = "";
        // A null code is switched as an empty string, which avoids the NullPointerException a
        // switch on null would throw; it then falls to the default label.
        switch (ostate == null ? "" : ostate) {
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
            // Codes "4" and "5" set only the label and leave both views with the colors they
            // already had.
            case "4":
                state = "已支付";
                break;
            case "5":
                state = "已过期";
                break;
            case "6":
                state = "已完成";
                tvOrderState.setTextColor(ContextCompat.getColor(context, R.color.dark_yellow));
                tvInfo.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_yellow));
                break;
            case "-1":
                state = "投保异常";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
            case "7":
                state = "已锁定";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
            // Any unlisted code, including null or empty, gets the red default label.
            default:
                state = "未完成";
                tvOrderState.setTextColor(Color.RED);
                tvInfo.setBackgroundColor(Color.RED);
                break;
        }
        return state;
    }

    /**
     * Caches the row's views and handles its three clickable parts; as an inner class it relies on
     * the adapter's inflater and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivLogo;
        private final TextView tvOwnerInfo;  //归属公司和车牌码
        private final TextView tvLogistics;  // 物流公司+物流单号
        private final TextView tvCombinationProposalNo; //提案单号
        private final TextView tvVesselBusiness;  //车船和商业两种险
        private final TextView tvInfo;
        private final TextView tvPremiumPrice;  // 总保费
        private final TextView tvOrderState;
        private final RelativeLayout layoutInfo;
        private final Button btnDeliveryStatus; //显示填写物流按钮
        private final TextView tvMissionBrokerFee;
        private final TextView tvVehicleScoring;
        private final Button btnElesign;
         /**
          * Order most recently bound by onBindViewHolder; null until the first bind.
          */
         Order infoData;

        public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            super(inflater.inflate(layoutResId, parent, false));
            this.ivLogo = itemView.findViewById(R.id.iv_logo);
            this.tvOwnerInfo = itemView.findViewById(R.id.tv_owner_info);
            this.tvLogistics = itemView.findViewById(R.id.tv_logistics);
            this.tvCombinationProposalNo = itemView.findViewById(R.id.tv_combination_proposal_no);
            this.tvVesselBusiness = itemView.findViewById(R.id.tv_vessel_business);
            this.tvInfo = itemView.findViewById(R.id.tv_info);
            this.tvPremiumPrice = itemView.findViewById(R.id.tv_premium_price);
            this.tvOrderState = itemView.findViewById(R.id.tv_order_state);
            this.layoutInfo = itemView.findViewById(R.id.layout_info);
            this.btnDeliveryStatus = itemView.findViewById(R.id.btn_delivery_status);
            this.tvMissionBrokerFee = itemView.findViewById(R.id.tv_missionBroker_fee);
            this.tvVehicleScoring = itemView.findViewById(R.id.tv_vehicle_scoring);
            this.btnElesign = itemView.findViewById(R.id.btn_elesign);

            // One listener serves all three targets, and onClick tells them apart by view id.
            layoutInfo.setOnClickListener(this);
            btnElesign.setOnClickListener(this);
            btnDeliveryStatus.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (infoData==null){   //为空返回
                return;
            }
            int id = v.getId();
            switch (id) {
                case R.id.layout_info://跳转到订单详情
                    // All three branches parcel the order under this same key.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_data_key_order_info", infoData);
                    Intent mIntent;
                    //跳转页面执行不同的数据业务处理
                    if ("0".equals(infoData.getOstate()) || TextUtils.isEmpty(infoData.getOstate())) {   // 如果订单状态为空或等于0，投保详情
                        mIntent = new Intent(context, OrderInsuranceInfoActivity.class);
                    } else {//已投保操作，订单详情
                        mIntent = new Intent(context, OrderInfoActivity.class);
                    }
                    mIntent.putExtras(bundle);
                    context.startActivity(mIntent);
                    break;
                case R.id.btn_delivery_status:
                    bundle = new Bundle();
                    bundle.putParcelable("bundle_data_key_order_info", infoData);
                    Intent intent;
                    // Status 1 opens the order detail; any other status opens the address update
                    // screen. The button is visible only when the status is not 1, so a tap
                    // normally reaches the address screen.
                    if (1 == infoData.getDeliveryStatus()) {
                        intent = new Intent(context, OrderInfoActivity.class);
                    } else {
                        intent = new Intent(context, DeliveryAddressUpdateActivity.class);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case R.id.btn_elesign://启动电子签名界面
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
