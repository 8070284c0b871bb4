/*
 * Binds each Team record into a list row that shows name, company, grade and creation time, and
 * turns taps on that row into actions. onBindViewHolder stores the bound Team in the ViewHolder's
 * infoData, and the holder's click handler reads it back. Tapping the info area opens
 * TeamAwardActivity. Tapping the name dials the member's user name through callPhone. The scan
 * button packs the member into a Store parcel for TeamStatisticsActivity. The constructor's
 * context is cast to Activity for alerts and permission requests, so it must be an Activity or
 * those casts throw.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.fht.my.store.vo.Store;
import com.zendenor.insurance.model.fht.my.team.vo.Team;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 团队列表
 */

public class TeamListAdapter extends BaseRecyclerViewAdapter<Team, TeamListAdapter.ViewHolder> {
    /**
     * Built once from the constructor's context and shared by every ViewHolder constructor for
     * inflation.
     */
    private final LayoutInflater inflater;
    private final Context context;

    public TeamListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        return new ViewHolder(R.layout.activity_my_team_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Team team = get(position);
        // Holders are recycled, so storing the record on each bind makes clicks act on the row now
        // on screen, not the first one bound.
        holder.infoData = team;
        holder.tvName.setText(team.getRealName());
        holder.tvCompany.setText(team.getEnterpriseName());
        holder.tvRole.setText(team.getGradeName());
        holder.tvTime.setText(team.getCreateTime());
    }

    /**
     * Shows a red alert banner; the cast throws ClassCastException unless the adapter was built
     * with an Activity.
     */
    private void showMsg(String msg) {
        Alerter.create((Activity) (context))
                .setTitle(context.getString(R.string.message_notification)).setText(msg)
                .setBackgroundColor(R.color.red).show();
    }

    private void callPhone(String phoneCode) {
        // A null or empty number stops here with an error alert, before any permission check or
        // intent is built.
        if (TextUtils.isEmpty(phoneCode)) {
            showMsg(context.getString(R.string.phone_hint_call_phone_error));
            return;
        }
        String phone = phoneCode;
        boolean hasPermissions = EasyPermissions.hasPermissions(context, android.Manifest.permission.CALL_PHONE);
        // Without CALL_PHONE it requests the permission with code 0 and shows the error alert in
        // the same pass. Nothing here handles the permission result, so the user must tap the name
        // again after granting.
        if (!hasPermissions) {
            String[] permissions = new String[]
                    {android.Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(
                    (Activity) context,
                    permissions,
                    0);
            showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
        } else {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why
            // CALL_PHONE is checked first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
            }

        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Field initializers run right after super(...) in the constructor, so itemView is already
         * inflated when these lookups execute.
         */
        private final TextView tvName = (itemView.findViewById(R.id.tv_name));
        private final TextView tvCompany = (itemView.findViewById(R.id.tv_company));
        private final TextView tvTime = (itemView.findViewById(R.id.tv_time));
        private final TextView tvRole = (itemView.findViewById(R.id.tv_role));

        private final RelativeLayout layoutInfo = itemView.findViewById(R.id.layout_info);

        private final Button btnScan = (itemView.findViewById(R.id.btn_scan));

        /**
         * Null until the first bind; the adapter writes it directly through package access.
         */
        Team infoData;

        public ViewHolder(@LayoutRes int res, ViewGroup parent) {
            super(inflater.inflate(res, parent, false));
            // One listener serves all three views, and onClick dispatches on the clicked view's
            // id.
            btnScan.setOnClickListener(this);
            tvName.setOnClickListener(this);
            layoutInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a holder that has not been bound yet.
            if (infoData == null) {
                return;
            }
            int resId = v.getId();
            switch (resId) {
                case R.id.layout_info:
                    context.startActivity(new Intent(context, TeamAwardActivity.class));
                    break;
                case R.id.tv_name:
                    // The member's user name is used as the phone number.
                    String phoneCode = infoData.getUserName();
                    callPhone(phoneCode);
                    break;
                case R.id.btn_scan:
                    Store store = new Store();
                    store.setAccount(infoData.getUserName());
                    // The header title for the statistics screen is the real name and grade name
                    // joined by a single space.
                    store.setBusinessName(infoData.getRealName() + " " + infoData.getGradeName());
                    // TeamStatisticsActivity reads this field, not the account, as the account
                    // passed to its three tab fragments.
                    store.setToubaoUsername(infoData.getUserName());
                    Bundle bundle = new Bundle();
                    // This key must match the one TeamStatisticsActivity.getBundleData checks;
                    // otherwise that screen shows a data error toast and finishes.
                    bundle.putParcelable("bundle_data_key_store_info", store);
                    Intent intent = new Intent(context, TeamStatisticsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }


        }
    }
}
