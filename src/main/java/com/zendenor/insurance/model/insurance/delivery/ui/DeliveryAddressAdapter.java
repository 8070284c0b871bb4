/*
 * Shows delivery addresses in a RecyclerView. A swipe deletes an address after confirmation, and a
 * tap opens a dialog to edit the address or hand it back. The constructor registers the adapter on
 * the default EventBus and keeps the sticky SubscribeEvent it receives. Its subscribe number is
 * echoed in the DATA event posted when an address is chosen, after which the hosting activity
 * finishes. On confirm, a row is removed locally right away, while one shared delete task reports
 * the server's answer in a toast. The context must be a DeliveryAddressListActivity, because the
 * constructor casts it.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.ui.recyclerview.touch.BaseRecycleItemTouchHelperAdapter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.utils.HtmlUtils;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressDeleteTask;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressEvent;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryAddressAdapter extends BaseRecyclerViewAdapter<DeliveryAddress, DeliveryAddressAdapter.ViewHolder> implements BaseRecycleItemTouchHelperAdapter {
    private final LayoutInflater inflater;
    private Context context;
    private DeliveryAddressListActivity activity;
    /**
     * Holds the most recently tapped address, which the dialog callbacks read after the tap
     * handler has returned.
     */
    private DeliveryAddress deliveryAddressSelect;
    /**
     * Must arrive before an address is chosen, because selectAddress reads its subscribe value
     * without a null check.
     */
    private SubscribeEvent subscribeEvent;

    public DeliveryAddressAdapter(Context context) {
        // A sticky SubscribeEvent posted earlier is delivered on registration, so subscribeEvent
        // may already be set when construction finishes.
        EventBus.getDefault().register(this);
        this.context = context;
        inflater = LayoutInflater.from(context);
        activity = (DeliveryAddressListActivity) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_delivery_address_list_item, parent);
    }

    @Override
    public void onItemDismiss(int position) {
        DeliveryAddress dataSource = get(position);
        // A swiped row with no data shows an alert and leaves the list unchanged.
        if (dataSource == null) {
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification)).setText(context.getString(R.string.deleted_error)).show();
            return;
        }

        int id = dataSource.getId();
        String userCode = dataSource.getUserCode();
        // Nothing is deleted yet; delete first asks the user to confirm.
        delete(id, userCode, position);
    }

    private void delete(final int id, final String userCode, final int position) {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.delivery_address_item_dialog_delete));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // Every confirmed delete reuses the single task field, overwriting its id and
                // userCode before each run.
                deliveryAddressDeleteTask.setUserCode(userCode);
                deliveryAddressDeleteTask.setId(String.valueOf(id));
                deliveryAddressDeleteTask.execPostJson();
                // The row is removed locally without waiting for the server. A failed request only
                // shows a toast, so the row stays gone from the list.
                remove(position);
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Cancelling redraws the list so that the swiped-away row appears again.
                notifyDataSetChanged();
            }
        });
        builder.show();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeliveryAddress deliveryAddress = get(position);
        holder.deliveryAddressData = deliveryAddress;
        String isUse = deliveryAddress.getIsUse();
        // The tag shows only when isUse is exactly "1"; null or any other value hides it.
        holder.tvTag.setVisibility("1".equals(isUse) ? View.VISIBLE : View.GONE);

        String desc = String.format(context.getString(R.string.delivery_address_item_item_desc), deliveryAddress.getName(), deliveryAddress.getPhone());
        String area = String.format(context.getString(R.string.delivery_address_item_area), deliveryAddress.getProvince(),deliveryAddress.getCity(),deliveryAddress.getDistrict());
        String address = String.format(context.getString(R.string.delivery_address_item_info), deliveryAddress.getAddress());

        // Only desc goes through HtmlUtils.fromHtml, so its format string can carry markup, while
        // area and address are set as plain text.
        holder.tvDesc.setText(HtmlUtils.fromHtml(desc));
        holder.tvArea.setText(area);
        holder.tvAddress.setText(address);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Always returning false refuses every reorder.
        return false;
    }

    /**
     * One task instance serves all deletes, and its callbacks use the adapter's context and
     * activity.
     */
    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {
        @Override
        public void onSuccess(Boolean data) {
            // data is true only for result code 0. Otherwise the server's description text is
            // shown.
            Toast.makeText(context, data ? context.getString(R.string.deleted_successfully) : getResDesc(), Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();

            // Once the last address is gone, the activity is told to show its empty content.
            if (getList() == null || size() == 0) {
                activity.showEmptyOrError(View.GONE, context.getString(R.string.device_binding_add_empty_content_title));
            }
        }

        @Override
        public void onError(String error) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    };

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTag;
        private final TextView tvDesc;
        private final TextView tvArea;
        private final TextView tvAddress;
        private final RelativeLayout layoutAddressItem;

        /**
         * Set in onBindViewHolder so that a click knows which address the row currently shows.
         */
        DeliveryAddress deliveryAddressData;

        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            super(inflater.inflate(resId, parent, false));
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvAddress = itemView.findViewById(R.id.tv_address);

            layoutAddressItem = itemView.findViewById(R.id.layout_address_item);
            // Only the item layout gets this listener, which is the id that onClick checks.
            layoutAddressItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.layout_address_item) {
                if (deliveryAddressData == null) return;
                // Kept on the adapter because the dialog's callback runs after this method
                // returns.
                deliveryAddressSelect = deliveryAddressData;
                selectAddress();
            }
        }
    }

    private void selectAddress() {
        new AlertDialog.Builder(activity).setTitle(context.getString(R.string.delivery_address_title))
                .setSingleChoiceItems(R.array.delivery_address_select, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Second option edits the address; otherwise it is handed back to the subscriber
                        if(which ==1){
                          deliveryAddressEdit();
                            return;
                        }
                        // The DATA event carries the subscribe number from the sticky event and
                        // the tapped address, and the list activity then finishes.
                        EventBus.getDefault().post(new DeliveryAddressEvent(DeliveryAddressEvent.Action.DATA,subscribeEvent.getSubscribe(),deliveryAddressSelect));
                        ((Activity) context).finish();
                    }
                }).create().show();
    }

    private void deliveryAddressEdit() {
        Bundle bundle = new Bundle();
        // The address travels as a Parcelable under this key, so the edit screen must read the
        // same key.
        bundle.putParcelable("bundle_data_key_delivery_address_info", deliveryAddressSelect);
        Intent intent = new Intent(context, DeliveryAddressEditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With sticky set, the last SubscribeEvent posted before registration is still delivered.
     * Priority 1 puts this handler ahead of lower-priority MAIN subscribers.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        // A null event leaves the previously stored value in place.
        if (subscribeEvent == null) return;
        this.subscribeEvent = subscribeEvent;
    }
}
