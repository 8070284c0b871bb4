package com.zendenor.insurance.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Letter-indexed province list (also used by the hot and GPS headers) that is its own item click
 * listener. A tap closes the activity and posts the chosen province as a ProvinceSampleEvent under
 * the code of the last SubscribeEvent received.
 */
public class ProvinceSampleAdapter extends IndexableAdapter<Province> implements IndexableAdapter.OnItemContentClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private SubscribeEvent subscribeEvent;

    public ProvinceSampleAdapter(Context context) {
        // Registering here delivers any SubscribeEvent already posted as sticky, so subscribeEvent
        // can be set before the first click.
        EventBus.getDefault().register(this);
        this.context = context;
        this.setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_province_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String title) {
        ((IndexVH) holder).tvIndex.setText(title);
    }

    /**
     * The circle shows the plate abbreviation (e.g. "粤"); without one it shows the first character
     * of the name. A null or empty name becomes a space.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Province province) {
        ContentVH vh = (ContentVH) holder;
        String provinceName = TextUtils.isEmpty(province.getName()) ? " " : province.getName();
        String sample = TextUtils.isEmpty(province.getSample())
                ? String.valueOf(provinceName.toUpperCase().charAt(0)) : province.getSample();
        vh.tvProvinceName.setText(provinceName);
        vh.ivAvatarCustomer.setTitleText(sample);
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        Province province = (Province) entity;
        // Clicks are ignored until a SubscribeEvent has arrived.
        if (province == null || subscribeEvent == null) {
            return;
        }
        //提示无法选择的省份
        if (context.getString(R.string.address_province_hint_gps_location).equals(province.getName()) ||
                context.getString(R.string.address_province_hint_gps_location_msg).equals(province.getName())) {
            // These names mark the location header's placeholder row (still locating or failed),
            // which is not a real province.
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.address_province_hint_select_current_province_position)).show();
            return;
        }
        ((Activity) context).finish();
        // This event also reaches ProvinceSampleActivity.closeThisActivityEvent, which calls
        // finish as well.
        EventBus.getDefault().post(new ProvinceSampleEvent(ProvinceSampleEvent.Action.POST_PROVINCE_SAMPLE_DATA,
                subscribeEvent.getSubscribe(), province));
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        private final TextView tvProvinceName;
        private final CircleTextBackgroundView ivAvatarCustomer;

        ContentVH(View itemView) {
            super(itemView);
            tvProvinceName = itemView.findViewById(R.id.tv_province_name);
            ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
        }
    }

    /**
     * Sticky, so the latest event posted before this adapter registered still arrives. A null
     * event keeps the current one.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        subscribeEvent = event;
    }
}
