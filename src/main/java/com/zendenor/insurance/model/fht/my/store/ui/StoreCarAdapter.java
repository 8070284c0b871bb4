/*
 * Binds StoreCar records to list rows and handles the two tappable parts of each row.
 * onBindViewHolder fills the row text from format strings, hides the phone and days-left views
 * when their data is missing, and records the item in the holder. The holder's click handler then
 * either posts a StoreCarEvent that StoreCarActivity answers by finishing, or dials the owner's
 * mobile through callPhone, which asks for the call permission when it is not granted. The context
 * must be an Activity, because alerts and permission requests cast it to one.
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
import com.zendenor.insurance.model.fht.my.store.vo.StoreCar;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class StoreCarAdapter extends BaseRecyclerViewAdapter<StoreCar, StoreCarAdapter.ViewHolder> {

    /**
     * Used for strings and for starting the call intent, and cast to Activity for alerts and
     * permission requests.
     */
    private final Context context;
    private final LayoutInflater inflater;

    public StoreCarAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_my_store_car_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreCar item = get(position);
        // Stored on the holder so the click handler acts on the record this row currently shows,
        // which changes as rows are recycled.
        holder.infoData = item;

        holder.tvCarInfo.setText(item.getSerialno());

        String mobile = item.getMobile();
        // The phone view follows whether a mobile exists, but the user line below is formatted
        // with the mobile either way.
        if (TextUtils.isEmpty(mobile)) {
            holder.tvPhone.setVisibility(View.GONE);
        } else {
            holder.tvPhone.setVisibility(View.VISIBLE);
        }
        String userInfo = String.format(context.getString(R.string.store_car_user_format), item.getCarUserName(), mobile);
        holder.tvUserName.setText(userInfo);

        // An empty or missing renewal time is replaced by the default string before it is
        // formatted together with the insurer name.
        String insuranceExpired = TextUtils.isEmpty(item.getNxTime()) ? context.getString(R.string.default_value) : item.getNxTime();
        insuranceExpired = String.format(context.getString(R.string.insurance_expired_format), insuranceExpired, item.getBaoxianName());
        holder.tvInsuranceExpired.setText(insuranceExpired);

        String insuranceAnnual = String.format(context.getString(R.string.insurance_annual_format), item.getNjTime());
        holder.tvInsuranceAnnual.setText(insuranceAnnual);

        String inTime = String.format(context.getString(R.string.store_car_in_time), item.getJcTime());
        holder.tvTime.setText(inTime);

        // Only a positive count shows the days view: 5 is formatted into the day string, while 0
        // or a negative number hides it. The else branch matters because a recycled row can still
        // carry an earlier row's visible state.
        int day = item.getExpDate();
        if (day > 0) {
            holder.tvExpDate.setVisibility(View.VISIBLE);
            String expDays = String.format(context.getString(R.string.insurance_expired_day_format), day);
            holder.tvExpDate.setText(expDays);
        } else {
            holder.tvExpDate.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvCarInfo;
        private final TextView tvInsuranceExpired;
        private final TextView tvInsuranceAnnual;
        private final TextView tvTime;
        private final TextView tvExpDate;
        private final TextView tvUserName;
        private final TextView tvPhone;
        private final Button btnInsurance;
        private final LinearLayout layoutUser;
        /**
         * Set on each bind and null until the first bind, a case the click guard covers.
         */
        StoreCar infoData;

        public ViewHolder(@LayoutRes int layout, ViewGroup parent) {
            super(inflater.inflate(layout, parent, false));
            tvCarInfo = itemView.findViewById(R.id.tv_car_info);
            tvInsuranceExpired = itemView.findViewById(R.id.tv_insurance_expired);
            tvInsuranceAnnual = itemView.findViewById(R.id.tv_insurance_annual);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvExpDate = itemView.findViewById(R.id.tv_exp_date);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            btnInsurance = itemView.findViewById(R.id.btn_insurance);
            layoutUser = itemView.findViewById(R.id.layout_user);

            btnInsurance.setOnClickListener(this);
            layoutUser.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (infoData == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_insurance:
                    // Carries the car's serial number; StoreCarActivity checks only the action and
                    // closes on it.
                    EventBus.getDefault().post(new StoreCarEvent(StoreCarEvent.Action.INSURANCE_ACTIVITY, infoData.getSerialno()));
                    break;
                case R.id.layout_user:
                    String mobile = infoData.getMobile();
                    if (TextUtils.isEmpty(mobile)) {
                        // Tapping the user area when there is no mobile does nothing and shows no
                        // alert.
                        return;
                    }
                    callPhone(mobile);
                    break;
            }
        }
    }

    private void showMsg(String msg) {
        Alerter.create((Activity) context)
                .setTitle(context.getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Dials at once when CALL_PHONE is already granted. Otherwise it requests the permission with
     * request code 0, shows the error alert and does not dial on this tap.
     */
    private void callPhone(String num) {
        if (TextUtils.isEmpty(num)) {
            showMsg(context.getString(R.string.phone_hint_call_phone_error));
            return;
        }
        String waitCallPhoneNumber = num;
        //申请拨号权限
        String[] perms = {Manifest.permission.CALL_PHONE};

        if (EasyPermissions.hasPermissions(context, perms)) {
            Intent intentCall = new Intent(Intent.ACTION_CALL);
            intentCall.setData(Uri.parse("tel:" + waitCallPhoneNumber));
            try {
                // Any failure to start the call, such as no app handling the intent, ends in the
                // same alert instead of a crash.
                context.startActivity(intentCall);
            } catch (Exception e) {
                showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
            }
        } else {
            ActivityCompat.requestPermissions((Activity) context, perms, 0);
            showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
        }
    }
}
