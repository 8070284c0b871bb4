/*
 * Adapter for the indexed city list, creating index-title rows and city rows. It registers itself
 * on EventBus when constructed and keeps the latest sticky SubscribeEvent. On a click, that event
 * decides whether to open AreaActivity with the city or to finish the activity and post an
 * AddressEvent. Clicks do nothing until such an event has arrived.
 */
package com.zendenor.insurance.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The context must be an Activity, because clicks cast it to show alerts and to finish it.
 */
public class CityAdapter extends IndexableAdapter<City> implements IndexableAdapter.OnItemContentClickListener {

    private Context context;
    private LayoutInflater mInflater;
    private SubscribeEvent subscribeEvent;

    public CityAdapter(Context context) {
        // Because onEvent is sticky, the most recent SubscribeEvent is delivered straight after
        // this registration.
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
        View view = mInflater.inflate(R.layout.activity_city_list_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(final RecyclerView.ViewHolder holder, final String title) {
        ((IndexVH) holder).tvIndex.setText(title);
    }

    @Override
    public void onBindContentViewHolder(final RecyclerView.ViewHolder holder, final City city) {
        ContentVH vh = (ContentVH) holder;
        // An empty name becomes a single space so that charAt(0) cannot fail; for "beijing" the
        // avatar shows "B".
        String cityName = TextUtils.isEmpty(city.getName()) ? " " : city.getName();
        String provinceName = city.getProvince();
        char firstChar = cityName.toUpperCase().charAt(0);
        vh.tvCityName.setText(cityName);
        vh.tvProvinceName.setText(provinceName);
        vh.ivAvatarCustomer.setTitleText(String.valueOf(firstChar));
    }

    @Override
    public void onItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        City city = (City) entity;
        // A null subscribeEvent means no SubscribeEvent has arrived, so the click is ignored.
        if (city == null || subscribeEvent == null) {
            return;
        }
        //提示无法选择的城市
        if (context.getString(R.string.address_city_hint_gps_location_error).equals(city.getName()) ||
                context.getString(R.string.address_city_hint_gps_location).equals(city.getName())) {
            Alerter.create((Activity) context).setTitle(context.getString(R.string.message_notification))
                    .setText(context.getString(R.string.locating_hint_select_current_city_position)).show();
            return;
        }
        //如果需要
        if (subscribeEvent.isHasJumpNextActivity()) {
            // City is put as a Parcelable under "data_key_city" for AreaActivity to read.
            Bundle bundle = new Bundle();
            bundle.putParcelable("data_key_city", city);
            Intent intent = new Intent(context, AreaActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Address address = new Address();
            address.setCity(city);
            ((Activity) context).finish();
            EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
        }
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tvIndex;

        IndexVH(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_index);
        }
    }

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

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        subscribeEvent = event;
    }
}
