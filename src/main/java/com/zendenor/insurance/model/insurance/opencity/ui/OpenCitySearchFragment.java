/*
 * Lists the cities that match what is typed in the activity's search box, as an overlay above the
 * indexed list. The activity calls bindData with the loaded list, then searchCitiesByKeyWords on
 * each edit; text typed before the list arrives is stored in mQueryText and applied when bindData
 * runs. Matching runs in the inner adapter's Filter against the first-letter string, the pinyin
 * and the raw city name. The result either replaces the shown rows or switches to the empty
 * layout. A tapped row closes the activity and posts an OpenCityEvent built from the latest sticky
 * SubscribeEvent received while the view exists.
 */
package com.zendenor.insurance.model.insurance.opencity.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.CircleTextBackgroundView;
import com.zendenor.insurance.base.ui.BaseFragment;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.base.utils.ChineseCharToEnUtils;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.opencity.event.OpenCityEvent;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCitySearchFragment extends BaseFragment {
    private Context context;
    private BaseRefreshRecyclerView rvSearchCity;
    private LinearLayout layoutEmptyMessage;

    private List<OpenCity> cityList;
    private CitySearchAdapter citySearchAdapter;
    private String mQueryText;
    private SubscribeEvent subscribeEvent;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_open_city_search, container, false);
        layoutEmptyMessage = rootView.findViewById(R.id.layout_empty_message);
        rvSearchCity = rootView.findViewById(R.id.rv_search_city);

        // Registered together with the view and unregistered in onDestroyView, so a sticky
        // SubscribeEvent arrives when the view is created and no events arrive after the view is
        // gone.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * cityList must be set before the adapter is built, since its constructor copies it; each call
     * replaces any earlier adapter with a new one.
     */
    public void bindData(List<OpenCity> cityList, Context context) {
        this.cityList = cityList;
        this.citySearchAdapter = new CitySearchAdapter(context);
        this.rvSearchCity.getRefreshableView().setAdapter(citySearchAdapter);
        this.rvSearchCity.setRefreshing(false);
        // Pull-to-refresh has nothing to reload here, so the listener just stops the spinner at
        // once.
        this.rvSearchCity.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchCity.setRefreshing(false);
            }
        });
        // Applies text typed before the data loaded; the stored value is already lower-cased.
        if (mQueryText != null) {
            //search cities by text
            citySearchAdapter.getFilter().filter(mQueryText);
        }
    }

    public void searchCitiesByKeyWords(String keyword) {
        // With no list yet, the text is kept so bindData can filter with it.
        if (cityList == null) {
            mQueryText = keyword.toLowerCase();
        } else {
            // Empty text skips filtering and leaves the previous results; the activity hides the
            // fragment in that case.
            if (!TextUtils.isEmpty(keyword)) {
                citySearchAdapter.getFilter().filter(keyword.toLowerCase());
            }
        }
    }

    public class CitySearchAdapter extends BaseRecyclerViewAdapter<OpenCity, CitySearchAdapter.ViewHolder> implements Filterable {

        private LayoutInflater inflater;
        /**
         * Holds the last filter results; row binding reads from the base adapter list that
         * showData fills.
         */
        private List<OpenCity> items = new ArrayList<>();
        private Filter filter;
        private Context context;

        CitySearchAdapter(Context context) {
            // Starts with the whole list, so items is populated before any filtering.
            items.clear();
            items.addAll(cityList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OpenCity cityData;
            private final TextView tvCityName;
            private final TextView tvProvinceName;
            CircleTextBackgroundView ivAvatarCustomer;
            private final RelativeLayout layoutSearchCity;

            public ViewHolder(@LayoutRes int layoutRes, ViewGroup root) {
                super(inflater.inflate(layoutRes, root, false));
                tvCityName = itemView.findViewById(R.id.tv_city_name);
                tvProvinceName = itemView.findViewById(R.id.tv_province_name);
                ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchCity = itemView.findViewById(R.id.layout_search_city);
                layoutSearchCity.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Same rule as the indexed list: with no bound city or no SubscribeEvent the tap
                // is ignored; otherwise the activity is finished and the chosen city is posted.
                switch (v.getId()) {
                    case R.id.layout_search_city:
                        if (cityData == null) {
                            return;
                        }
                        if (subscribeEvent == null) {
                            return;
                        }
                        ((Activity) context).finish();
                        EventBus.getDefault().post(new OpenCityEvent(
                                OpenCityEvent.Action.POST_OPEN_CITY_DATA, subscribeEvent.getSubscribe(), cityData));
                        break;
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return new ViewHolder(R.layout.activity_city_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Reads the row from the base adapter's list, which showData refilled.
            OpenCity city = (OpenCity) get(position);
            holder.cityData = city;
            String cityFullName;
            // An empty name becomes a single space so that charAt(0) below has a character to
            // read; the avatar then shows a blank.
            if (TextUtils.isEmpty(city.getCityName())) {
                cityFullName = " ";
            } else {
                cityFullName =  city.getCityName();
            }
            String provinceName = city.getProvinceName();
            String subCityName =  cityFullName.toUpperCase();
            char firstLetter = subCityName.charAt(0);
            holder.tvCityName.setText(cityFullName);
            holder.tvProvinceName.setText(provinceName);
            holder.ivAvatarCustomer.setTitleText(String.valueOf(firstLetter));
        }

        @Override
        public Filter getFilter() {
            // One Filter is created lazily and reused for all queries.
            if (filter == null) filter = new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    // Under the Filter contract this runs off the UI thread, so it only builds a
                    // new list and touches no views.
                    final FilterResults oReturn = new FilterResults();
                    final ArrayList<OpenCity> results = new ArrayList<>();

                    // A city is added at most once, because a match by contains skips the raw-name
                    // check through continue.
                    for (OpenCity city : cityList) {
                        if (contains(city, prefix.toString())) {
                            results.add(city);
                            continue;
                        }

                        // The raw-name match is case-sensitive and the query arrives lower-cased,
                        // so it mainly catches characters that have no upper or lower case.
                        if ((city.getCityName() + "").contains(prefix.toString())) {
                            results.add(city);
                        }
                    }
                    oReturn.count = results.size();
                    oReturn.values = results;
                    return oReturn;
                }

                @Override
                protected void publishResults(CharSequence prefix, FilterResults results) {
                    items.clear();
                    items.addAll((ArrayList<OpenCity>) results.values);

                    // Zero matches switch the screen to the empty layout instead of the list.
                    if (results.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }

                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        /**
         * Matches the query as a literal, case-insensitive substring. The first-letter string is
         * tried only when it is shorter than seven characters, so query "bj" matches "BJ". When
         * that string is too long or gives no match, the full pinyin from getPinyin is searched.
         */
        private boolean contains(OpenCity city, String prefix) {
            boolean res = false;

            String shortPinyin = ChineseCharToEnUtils.getInstance().getAllFirstLetter(city.getCityName());
            if (shortPinyin.length() < 7) {
                // Pattern.quote makes characters such as "." or "(" in the query match literally.
                Pattern pattern = Pattern.compile(Pattern.quote(prefix), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(shortPinyin);
                res = matcher.find();
            }

            if (!res) {
                Pattern pattern = Pattern.compile(Pattern.quote(prefix), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(city.getPinyin());
                res = matcher.find();
            }
            return res;
        }

        public void showEmpty() {
            rvSearchCity.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        public void showData(List<OpenCity> data) {
            rvSearchCity.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            // The base list is replaced with the matches; publishResults then refreshes the whole
            // list after this ranged notify.
            clear();
            addAll(data);
            notifyItemRangeChanged(0, data.size());
        }
    }

    /**
     * Keeps the latest non-null sticky SubscribeEvent for use in row taps.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true)
    public void onActivitySubscribeEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }
}
