/*
 * Renders StoreInsurance records as cards and handles two kinds of tap on each card.
 * onBindViewHolder formats car number, owner and phone, expiry and insurer, brand and color,
 * notice time and remaining days from string resources. Each ViewHolder keeps its bound record in
 * infoData, so the click handler acts on the item shown. Tapping the insurance button posts a
 * StoreCarEvent with the car number. Tapping the owner area starts a phone call after the number
 * and CALL_PHONE permission are checked.
 */
package com.zendenor.insurance.model.fht.my.store.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.store.vo.StoreInsurance;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class StoreInsuranceListAdapter extends BaseRecyclerViewAdapter<StoreInsurance, StoreInsuranceListAdapter.ViewHolder> {
    /**
     * Used for resources and also cast to Activity for alerts, permission requests and calls, so
     * the adapter must be created with an Activity.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public StoreInsuranceListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public StoreInsuranceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_my_store_insurance_list_item, parent);
    }

    @Override
    public void onBindViewHolder(StoreInsuranceListAdapter.ViewHolder holder, int position) {
        StoreInsurance storeInsurance = get(position);
        // Stored so onClick acts on the record shown now, since holders are reused across
        // positions.
        holder.infoData = storeInsurance;
        holder.tvCarInfo.setText(storeInsurance.getCarNum());
        String phone = storeInsurance.getMobile();
        // Only visibility changes here; the number itself goes into tvUserName's text below.
        if (TextUtils.isEmpty(phone)) {
            holder.tvPhone.setVisibility(View.GONE);
        } else {
            holder.tvPhone.setVisibility(View.VISIBLE);
        }
        String user = String.format(context.getString(R.string.store_car_user_format), storeInsurance.getRealName(), phone);
        holder.tvUserName.setText(user);
        // An empty expiry date is replaced by the default_value string.
        String bxTimeStr = TextUtils.isEmpty(storeInsurance.getBxTimeStr()) ? context.getString(R.string.default_value) : storeInsurance.getBxTimeStr();
        String expired = String.format(context.getString(R.string.insurance_expired_format), bxTimeStr, storeInsurance.getCompanyName());
        holder.tvInsuranceExpired.setText(expired);
        String brand = String.format(context.getString(R.string.insurance_brand_format), storeInsurance.getBrand(), storeInsurance.getColor());
        holder.tvBrand.setText(brand);
        String preNoticeTimeStr = String.format(context.getString(R.string.insurance_pre_notice_format), storeInsurance.getPreNoticeTimeStr());
        holder.tvNotice.setText(preNoticeTimeStr);

        int expDate = storeInsurance.getExpDate();
        // Remaining days are shown only when positive. For example, expDate 15 shows the
        // day-format text with 15, while 0 or a negative value hides the label.
        if (expDate > 0) {
            holder.tvExpDate.setVisibility(View.VISIBLE);
            String format = String.format(context.getString(R.string.insurance_expired_day_format), expDate);
            holder.tvExpDate.setText(format);
        } else {
            holder.tvExpDate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a red alert banner over the host activity.
     */
    private void showMsg(String msg) {
        Alerter.create((Activity) context)
                .setTitle(context.getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Shows an alert for an empty number. Without the permission, it asks for CALL_PHONE and
     * stops, so the user must tap again after granting it. Otherwise it dials at once with
     * ACTION_CALL.
     */
    private void callPhone(String carPhone) {
        if (TextUtils.isEmpty(carPhone)) {
            showMsg(context.getString(R.string.phone_hint_call_phone_error));
            return;
        }
        boolean hasPermission = EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE);
        if (!hasPermission) {
            // The permission request is asynchronous, so this tap ends with the alert whatever the
            // user answers.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
            showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
            return;
        }
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        dialIntent.setData(Uri.parse("tel:" + carPhone));
        // startActivity can still fail, for example when no app handles the call intent or the
        // permission was revoked; the failure becomes an alert instead of a crash.
        try {
            context.startActivity(dialIntent);
        } catch (Exception e) {
            showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvCarInfo;
        private final TextView tvInsuranceExpired;
        private final TextView tvBrand;
        private final TextView tvNotice;
        private final TextView tvExpDate;
        private final TextView tvUserName;
        private final TextView tvPhone;
        private final Button btnInsurance;
        private final LinearLayout layoutUser;
        /**
         * Replaced on every bind. It is null before the first bind, and onClick ignores clicks
         * while it is null.
         */
        StoreInsurance infoData;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup view) {
            // attachToRoot is false because the RecyclerView adds the item view itself; parent
            // still supplies the layout params.
            super(inflater.inflate(layoutId, view, false));
            tvCarInfo = itemView.findViewById(R.id.tv_car_info);
            tvInsuranceExpired = itemView.findViewById(R.id.tv_insurance_expired);
            tvBrand = itemView.findViewById(R.id.tv_brand);
            tvNotice = itemView.findViewById(R.id.tv_notice);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvExpDate = itemView.findViewById(R.id.tv_exp_date);
            btnInsurance = itemView.findViewById(R.id.btn_insurance);
            layoutUser = itemView.findViewById(R.id.layout_user);
            // Both views share this holder's onClick, which branches on the clicked view's id.
            btnInsurance.setOnClickListener(this);
            layoutUser.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (infoData == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_insurance:
                    // Carries the car number; StoreInsuranceFragments closes itself when it
                    // receives this action.
                    EventBus.getDefault().post(new StoreCarEvent(StoreCarEvent.Action.INSURANCE_ACTIVITY, infoData.getCarNum()));
                    break;
                case R.id.layout_user:
                    String mobile = infoData.getMobile();
                    // An empty mobile returns here silently, so callPhone's empty-number alert is
                    // never reached from this path.
                    if (TextUtils.isEmpty(mobile)) {
                        return;
                    }
                    callPhone(mobile);
                    break;
            }
        }
    }
}
