/*
 * Shows the user's delivery addresses as list rows and handles swipe-to-delete and tap-to-edit for
 * them. A swipe reaches onItemDismiss, which opens a confirm dialog. Confirming fills the one
 * shared delete task with the address id and user code, posts it, and removes the row locally. The
 * task's callbacks show a toast and, once no rows are left, tell the owning list screen to show
 * its empty state. A tap on a row stores that row's address and opens AddressManagerActivity with
 * it as a parcelable extra.
 */
package com.zendenor.insurance.model.insurance.delivery.manager;

import android.app.Activity;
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
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressDeleteTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;

public class AddressManagerAdapter extends BaseRecyclerViewAdapter<DeliveryAddress, AddressManagerAdapter.ViewHolder> implements BaseRecycleItemTouchHelperAdapter {

    private Context context;
    private final LayoutInflater inflater;

    /**
     * Kept so the delete callbacks can call showEmptyOrError on the screen that owns this adapter.
     */
    private AddressManagerListActivity activity;

    public AddressManagerAdapter(Context ctx) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
        // The cast throws ClassCastException unless the adapter is built from
        // AddressManagerListActivity.
        activity = (AddressManagerListActivity) ctx;
    }

    @Override
    public AddressManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return new AddressManagerAdapter.ViewHolder(R.layout.activity_delivery_address_list_item, parent);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false refuses drag moves, so of the touch helper's two callbacks only
        // onItemDismiss has any effect.
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        DeliveryAddress address = get(position);
        // When no address is found at the swiped position, an alert is shown and no dialog opens.
        if (address == null) {
            Alerter.create((Activity) context)
                    .setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.deleted_error))
                    .show();
            return;
        }
        delete(address.getId(), address.getUserCode(), position);
    }

    /**
     * pos is the adapter position at the moment of the swipe and is removed only if the user
     * confirms. Both buttons refresh the whole list, so the swiped row is drawn again from the
     * data.
     */
    private void delete(int addressId, String userCode, final int pos) {
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(context.getString(R.string.delivery_address_item_dialog_delete));
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The task is a single shared instance, so its user code and id are set just
                // before each post.
                deliveryAddressDeleteTask.setUserCode(userCode);
                deliveryAddressDeleteTask.setId(String.valueOf(addressId));
                deliveryAddressDeleteTask.execPostJson();
                // The row is removed from the local list right after the post starts, without
                // waiting for the server's reply.
                remove(pos);
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                notifyDataSetChanged();
            }
        });
        builder.show();
    }

    /**
     * Shared by every delete; its callbacks use the outer adapter's context, list and activity.
     */
    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {

        @Override
        public void onSuccess(Boolean result) {
            // A true result shows the success text; a false one shows the task's own getResDesc()
            // message.
            Toast.makeText(AddressManagerAdapter.this.context, result ? AddressManagerAdapter.this.context.getString(R.string.deleted_successfully) : getResDesc(), Toast.LENGTH_SHORT).show();
            //刷新
            AddressManagerAdapter.this.notifyDataSetChanged();
            // A null or empty list after a delete makes the activity hide the list and show its
            // empty layout (state 8) with an alert.
            if (AddressManagerAdapter.this.getList() == null || AddressManagerAdapter.this.size() == 0) {
                AddressManagerAdapter.this.activity.showEmptyOrError(8, AddressManagerAdapter.this.context.getString(R.string.device_binding_add_empty_content_title));
            }
        }

        @Override
        public void onError(String errorMessage) {
            Toast.makeText(AddressManagerAdapter.this.context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DeliveryAddress address = get(position);
        // The holder keeps its address so that a tap can tell which row was chosen.
        holder.deliveryAddressData = address;
        String isUse = address.getIsUse();
        // The tag shows only when isUse is exactly "1"; null or any other value hides it.
        holder.tvTag.setVisibility("1".equals(isUse) ? View.VISIBLE : View.GONE);
        String shouHuoContent = String.format(context.getString(R.string.delivery_address_item_item_desc), address.getName(), address.getPhone());
        String addressArea = String.format(context.getString(R.string.delivery_address_item_area), address.getProvince(), address.getCity(), address.getDistrict());
        String addressInfo = String.format(context.getString(R.string.delivery_address_item_info), address.getAddress());
        // Only the name and phone line is rendered as HTML; area and address are set as plain
        // formatted text.
        holder.tvDesc.setText(HtmlUtils.fromHtml(shouHuoContent));
        holder.tvArea.setText(addressArea);
        holder.tvAddress.setText(addressInfo);

    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTag;
        private final TextView tvDesc;
        private final TextView tvArea;
        private final TextView tvAddress;
        DeliveryAddress deliveryAddressData;
        private final RelativeLayout layoutAddressItem;


        public ViewHolder(@LayoutRes int resId, ViewGroup parent) {
            super(inflater.inflate(resId, parent, false));
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvArea = itemView.findViewById(R.id.tv_area);
            tvAddress = itemView.findViewById(R.id.tv_address);
            layoutAddressItem = itemView.findViewById(R.id.layout_address_item);
            // Only the row container listens for clicks, so the holder's onClick sees that one id.
            layoutAddressItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int resId = v.getId();
            if (resId == R.id.layout_address_item) {
                // A holder that has not been bound yet ignores the tap.
                if (deliveryAddressData == null) return;

                deliveryAddressSelect = deliveryAddressData;
                deliveryAddressEdit();

            }
        }
    }

    /**
     * Holds the most recently tapped address, which deliveryAddressEdit sends to the editor.
     */
    private DeliveryAddress deliveryAddressSelect;

    //编辑已填写的收货地址
    private void deliveryAddressEdit() {
        Bundle bundle = new Bundle();
        // The list screen's add action puts null under this same key, so the editor receives an
        // address only when it is opened from a row.
        bundle.putParcelable("bundle_data_key_delivery_address_info", deliveryAddressSelect);
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
