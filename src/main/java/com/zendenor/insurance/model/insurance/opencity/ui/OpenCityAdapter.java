/*
 * Feeds OpenCity items to the indexable list, with one holder type for index headers and one for
 * city rows. It registers itself on the default EventBus when built and keeps the latest sticky
 * SubscribeEvent. A tap on a city closes the hosting activity and posts an OpenCityEvent carrying
 * that subscribe value and the chosen city. Until a SubscribeEvent has been received, taps do
 * nothing.
 */
package com.zendenor.insurance.model.insurance.opencity.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCityAdapter extends IndexableAdapter<OpenCity> implements IndexableAdapter.OnItemContentClickListener {
    private LayoutInflater mInflater;

    private Context context;
    private SubscribeEvent subscribeEvent;

    public OpenCityAdapter(Context context) {
        // Registering in the constructor means an already posted sticky SubscribeEvent is
        // delivered right away, so subscribeEvent can be set before any tap.
        EventBus.getDefault().register(this);
        this.context = context;
        // The adapter handles its own row taps through onItemClick.
        setOnItemContentClickListener(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_open_city_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tvIndex.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, OpenCity city) {
        ContentVH contentVH = (ContentVH) holder;
        String cityFullName = city.getCityName();
        String provinceName = city.getProvinceName();
        // The avatar shows the upper-cased first character of the city name, so "beijing" gives
        // "B".
        String subCityName =  cityFullName.toUpperCase();
        char firstLetter = subCityName.charAt(0);
        contentVH.tvCityName.setText(cityFullName);
        contentVH.tvProvinceName.setText(provinceName);
        contentVH.ivAvatarCustomer.setTitleText(String.valueOf(firstLetter));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object indexEntity) {
        // indexEntity is the tapped OpenCity; when it is null or no SubscribeEvent has arrived
        // yet, nothing happens.
        OpenCity openCity = (OpenCity) indexEntity;
        if (openCity == null || subscribeEvent == null) {
            return;
        }
        ((Activity) context).finish();
        EventBus.getDefault().post(new OpenCityEvent(
                OpenCityEvent.Action.POST_OPEN_CITY_DATA, subscribeEvent.getSubscribe(), openCity));
    }

    //Subscribe Activity
    @Subscribe(
            priority = 1,
            threadMode = ThreadMode.MAIN,
            sticky = true)
    public void onEvent(SubscribeEvent subscribeEvent) {
        // A null event leaves the stored value unchanged, so the last non-null event is the one
        // used.
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }

    /**
     * Holder for index header rows, showing the section label.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holder for city rows: name, province and the letter avatar.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        private final TextView tvCityName;
        private final TextView tvProvinceName;
        private final CircleTextBackgroundView ivAvatarCustomer;

        ContentVH(View itemView) {
            super(itemView);
            tvCityName = itemView.findViewById(R.id.tv_city_name);
            tvProvinceName = itemView.findViewById(R.id.tv_province_name);
            ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
        }
    }
}
