/*
 * RecyclerView adapter for a city's areas; each row shows the area name, the city name and a
 * circle with the name's first character. It registers itself on EventBus when it is built, so it
 * receives the sticky SubscribeEvent. A row tap builds an Address from the city and that row's
 * Area, finishes the hosting Activity and posts an AddressEvent with the subscribe value.
 */
package com.zendenor.insurance.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.address.vo.Area;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaAdapter extends BaseRecyclerViewAdapter<Area, AreaAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private Context context;
    private City city;
    private String cityName;

    public AreaAdapter(Context context, City city) {
        // Registering in the constructor means the latest sticky SubscribeEvent is delivered to
        // onEvent right away.
        EventBus.getDefault().register(this);

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.city = city;
        // Stored once, so every row shows the same city text; it is empty when no city was given.
        this.cityName = city == null ? "" : city.getName();
    }

    @Override
    public AreaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_city_area_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Area data = get(position);
        // Kept on the holder so the click handler knows which Area this row shows now.
        holder.areaData = data;

        // An empty name becomes a single space so charAt(0) has a character to read; a name "east"
        // gives the circle text "E".
        String areaName = TextUtils.isEmpty(data.getName()) ? " " : data.getName();
        char indexChar = areaName.toUpperCase().charAt(0);

        holder.tvAreaName.setText(areaName);
        holder.tvCityName.setText(this.cityName);
        holder.ivAvatarCustomer.setTitleText(String.valueOf(indexChar));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final CircleTextBackgroundView ivAvatarCustomer;
        private final TextView tvAreaName;
        private final TextView tvCityName;
        Area areaData;

        private final RelativeLayout rlSelectArea;

        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            // An inner class, so it can use the adapter's inflater, context, city and
            // subscribeEvent.
            super(inflater.inflate(layoutId, parent, false));

            ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
            tvAreaName = itemView.findViewById(R.id.tv_area_name);
            tvCityName = itemView.findViewById(R.id.tv_city_name);
            rlSelectArea = itemView.findViewById(R.id.rl_select_area);

            rlSelectArea.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_select_area: {
                    // A tap before the row is bound, or before any SubscribeEvent has arrived,
                    // does nothing.
                    if (areaData == null || subscribeEvent == null) { return; }

                    // The adapter's context is cast to Activity below, so the adapter must be
                    // built with an Activity.
                    Address address = new Address();
                    address.setCity(city);
                    address.setArea(areaData);

                    ((Activity) context).finish();
                    EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
                    break;
                }
            }
        }
    }

    private SubscribeEvent subscribeEvent;

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) { return; }

        this.subscribeEvent = subscribeEvent;
    }
}
