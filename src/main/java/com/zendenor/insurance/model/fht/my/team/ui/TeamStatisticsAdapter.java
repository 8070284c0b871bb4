/*
 * Binds a list of Team records to rows that show name, company, grade name and creation time, and
 * turns taps on a row into actions. Tapping the name dials the record's user name as a phone
 * number, after checking CALL_PHONE permission. Tapping the info block opens TeamAwardActivity.
 * The Context passed in must be an Activity, because alerts and the permission request cast it to
 * one.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.fht.my.team.vo.Team;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Rows come from the base adapter's get(position); each holder keeps the Team it last displayed so
 * its click handler can act on that record.
 */
public class TeamStatisticsAdapter extends BaseRecyclerViewAdapter<Team, TeamStatisticsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Used for string lookups, starting activities and showing alerts from row clicks; showMsg and
     * callPhone cast it to Activity, so any other Context type fails there with a
     * ClassCastException.
     */
    private final Context context;

    public TeamStatisticsAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(R.layout.activity_my_team_statistics_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Team model = get(position);
        // Stored on the holder because recycled views are rebound to other positions; clicks must
        // use the record currently shown, not the one present when the holder was created.
        holder.infoData = model;
        holder.tvName.setText(model.getRealName());
        holder.tvCompany.setText(model.getEnterpriseName());
        holder.tvRole.setText(model.getGradeName());
        holder.tvTime.setText(model.getCreateTime());
    }


    /**
     * Non-static so it can reach the adapter's inflater and context and call the private
     * callPhone.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private final TextView tvName;
        private final TextView tvCompany;
        private final TextView tvTime;
        private final TextView tvRole;
        private final RelativeLayout layoutInfo;
        Team infoData;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {

            super(inflater.inflate(resId, parent, false));
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRole = itemView.findViewById(R.id.tv_role);
            layoutInfo = itemView.findViewById(R.id.layout_info);
            // Both targets share one listener; onClick tells them apart by view id.
            tvName.setOnClickListener(this);
            layoutInfo.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // A holder that has been created but never bound has no record, so its clicks are
            // ignored.
            if (infoData == null) return;

            switch (v.getId()) {
                case R.id.tv_name:
                    // The user name field is what gets dialled, turned into a tel: URI in
                    // callPhone.
                    callPhone(infoData.getUserName());

                    break;
                case R.id.layout_info:

                    context.startActivity(new Intent(context,TeamAwardActivity.class));

                    break;

            }
        }
    }

    private void showMsg(String msg) {

        Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification)).setText(msg).setBackgroundColor(R.color.red).show();
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void callPhone(String phone) {

        // Null or empty numbers stop here with an error alert, so no call intent is ever built
        // from them.
        if (TextUtils.isEmpty(phone)) {

            showMsg(context.getString(R.string.phone_hint_call_phone_error));
            return;
        }

        boolean hasPermission = EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE);

        if (!hasPermission) {

            // The request uses code 0 and nothing here waits for the result, so after granting
            // permission the user has to tap the name again to place the call.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
            showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
            return;
        }

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        try {
            context.startActivity(callIntent);
        } catch (Exception e) {
            showMsg(context.getString(R.string.permission_error_call_phone_error_msg));
        }


    }

}
