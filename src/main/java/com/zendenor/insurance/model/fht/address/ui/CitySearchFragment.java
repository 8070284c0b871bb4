/*
 * Shows a filtered list of cities as the user types, and turns a tap on a row into either a move
 * to the area screen or a posted address. The hosting screen calls bindData with the full city
 * list and searchCitiesByKeyWords with each query. A query that arrives before the list is held
 * and replayed by bindData. The inner adapter runs an Android Filter over the full list, matching
 * the query against name initials, pinyin and the raw name. It then swaps in the result and
 * toggles between the list and an empty message. A sticky SubscribeEvent, kept in a field, decides
 * what a tap does.
 */
package com.zendenor.insurance.model.fht.address.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CitySearchFragment extends BaseFragment {
    private Context context;
    /**
     * Rebuilt on each bindData call and null until then, so searchCitiesByKeyWords only touches it
     * once cityList is set.
     */
    private CitySearchAdapter citySearchAdapter;
    /**
     * Full, unfiltered list from bindData. Every filter pass scans this list, not the last result,
     * so each query starts from all cities.
     */
    private List<City> cityList;
    /*******************
     * fragment 布局建立
     *********************/
    private BaseRefreshRecyclerView rvSearchCity;
    private LinearLayout layoutEmptyMessage;
    /**
     * Holds a lower-cased query that came in before bindData, so bindData can replay it once the
     * adapter exists.
     */
    private String mQueryText;// 需要查询的字符串
    /**
     * Last sticky event received. Tap handling does nothing while this is null.
     */
    private SubscribeEvent subscribeEvent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_city_search, container, false);

        // Both views are looked up here, so bindData and the adapter's show methods need this
        // method to have run first.
        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        rvSearchCity = view.findViewById(R.id.rv_search_city);
        // Paired with the unregister in onDestroyView. Because the subscriber is sticky, a
        // SubscribeEvent posted earlier is delivered as soon as this registration runs.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Must run after onCreateView. cityList is set before the adapter is built because the
     * adapter's constructor copies it.
     */
    public void bindData(List<City> cityList, Context context) {
        this.cityList = cityList;
        citySearchAdapter = new CitySearchAdapter(context);
        rvSearchCity.getRefreshableView().setAdapter(citySearchAdapter);
        rvSearchCity.setRefreshing(false);
        // Pull-to-refresh only stops its own spinner; the list is not reloaded.
        rvSearchCity.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchCity.setRefreshing(false);
            }
        });
        // Example: the user types "Bei" before the data arrives. mQueryText then holds "bei", and
        // the filter runs here with that value.
        if (mQueryText != null) {
            citySearchAdapter.getFilter().filter(mQueryText);
        }
    }

    /**
     * Before bindData the text is only stored. After it, the text is lower-cased and filtered, but
     * empty text is ignored, so the previous result stays on screen.
     */
    public void searchCitiesByKeyWords(String newText) {
        if (cityList == null) {
            mQueryText = newText.toLowerCase();
        } else {
            if (!TextUtils.isEmpty(newText)) {
                citySearchAdapter.getFilter().filter(newText.toLowerCase());
            }
        }
    }

    /**
     * sticky makes EventBus hand over the latest SubscribeEvent at registration. MAIN delivers it
     * on the UI thread, the same thread that reads the field in onClick.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        } else {
            subscribeEvent = event;
        }
    }

    /*
       recyclerView search adapter
    */
    public class CitySearchAdapter extends BaseRecyclerViewAdapter<City, CitySearchAdapter.ViewHolder> implements Filterable {
        /**
         * Context from bindData. onClick starts activities with it and, on the address path, casts
         * it to Activity, so it must be an Activity.
         */
        private Context context;
        // list for search return result
        private List<City> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Filter searchFilter;

        /**
         * Starts with every city so the list is full before any query runs. It reads the outer
         * cityList, so bindData must set that first.
         */
        CitySearchAdapter(Context context) {
            items.clear();
            items.addAll(cityList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_city_search_list_item, parent);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // get comes from BaseRecyclerViewAdapter, whose rows showData refills on each
            // non-empty result.
            City city = get(position);
            holder.cityData = city;
            String cityName;
            // An empty or null name becomes a single space so that charAt(0) below has a character
            // to read; the avatar then shows a blank.
            if (TextUtils.isEmpty(city.getName())) {
                cityName = " ";
            } else {
                cityName = city.getName();
            }
            String provinceName = city.getProvince();
            // use for header bar
            char header = cityName.toUpperCase().charAt(0);
            holder.tvCityName.setText(cityName);
            holder.tvProvinceName.setText(provinceName);
            // The avatar shows the upper-cased first character: a name "xian" gives "X". Chinese
            // characters pass through toUpperCase unchanged.
            holder.ivAvatarCustomer.setTitleText(String.valueOf(header));
        }


        /**
         * 搜索code
         */
        @Override
        public Filter getFilter() {
            // One Filter is built and reused. Android's Filter runs performFiltering on a worker
            // thread and publishResults on the main thread.
            if (searchFilter != null) {
                return searchFilter;
            }
            searchFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs on the filter's worker thread. It only reads cityList and builds a new
                    // list, leaving items for publishResults to replace.
                    ArrayList<City> filteredItems = new ArrayList<>();
                    // 含有的字符并且进行搜索
                    for (City city : cityList) {
                        // A city is kept if the query matches its initials or its pinyin. Failing
                        // that, it is kept if the name contains the query as given. That last test
                        // is case-sensitive against the lower-cased query, so it catches Chinese
                        // characters typed directly.
                        if (contains(city, constraint.toString())) {
                            filteredItems.add(city);
                        } else {
                            String match = city.getName() + "";
                            if (match.contains(constraint.toString())) {
                                filteredItems.add(city);
                            }
                        }
                    }
                    // set the Filter Results
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filteredItems.size();
                    filterResults.values = filteredItems;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Runs on the main thread. items takes the new result first, and then the view
                    // switches between the list and the empty message.
                    ArrayList<City> filtered = (ArrayList<City>) results.values;
                    items.clear();
                    items.addAll(filtered);
                    // Zero matches hides the list instead of showing an empty one. While hidden,
                    // the base adapter keeps its previous rows.
                    if (results.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    notifyDataSetChanged();
                }
            };
            return searchFilter;
        }

        // 按首字母（名称少于7个字时）或拼音匹配，忽略大小写
        private boolean contains(City city, String filter) {
            boolean result = false;
            String firstLetters = ChineseCharToEnUtils.getInstance().getAllFirstLetter(city.getName());
            if (firstLetters.length() < 7) {
                Pattern pattern = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(firstLetters);
                result = matcher.find();
            }
            if (!result) {
                Pattern pattern = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(city.getPinyin());
                result = matcher.find();
            }
            return result;
        }

        /**
         * Hides the recycler and shows the empty message. The data in the adapter is left
         * untouched.
         */
        public void showEmpty() {
            rvSearchCity.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * Reverses showEmpty, then replaces the base adapter's rows with the matches.
         * publishResults follows with a full notifyDataSetChanged.
         */
        public void showData(List<City> searchCities) {
            rvSearchCity.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            clear();
            addAll(searchCities);
            notifyItemRangeChanged(0, searchCities.size());
        }

        /**
         * An Object Class for Search Items
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            City cityData;
            private final TextView tvCityName;
            private final TextView tvProvinceName;
            private final RelativeLayout layoutSearchCity;
            CircleTextBackgroundView ivAvatarCustomer;

            /**************
             * 构造方法建立
             **************/
            public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
                // Uses the adapter's inflater, so rows are inflated with the context from
                // bindData.
                super(inflater.inflate(layoutResId, parent, false));
                tvCityName = itemView.findViewById(R.id.tv_city_name);
                tvProvinceName = itemView.findViewById(R.id.tv_province_name);
                ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchCity = itemView.findViewById(R.id.layout_search_city);

                // Only the row layout gets the listener, which is why onClick switches on its id.
                layoutSearchCity.setOnClickListener(this);
            }

            /**
             * 重载View click 监听
             */
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.layout_search_city:
                        // A tap before any SubscribeEvent has arrived, or on a row not yet bound,
                        // is ignored.
                        if (cityData == null || subscribeEvent == null) {
                            return;
                        }
                        // One path hands the city to AreaActivity under "data_key_city" for a
                        // further choice. The other wraps the city in an Address, closes the
                        // hosting Activity and posts the address with
                        // subscribeEvent.getSubscribe().
                        if (subscribeEvent.isHasJumpNextActivity()) {
                            Bundle areaBundle = new Bundle();
                            areaBundle.putParcelable("data_key_city", cityData);
                            Intent intent = new Intent(context, AreaActivity.class);
                            intent.putExtras(areaBundle);
                            context.startActivity(intent);
                        } else {
                            Address address = new Address();
                            address.setCity(cityData);

                            ((Activity) context).finish();

                            // finish only schedules the close, so this post still runs after it.
                            EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
                        }

                        break;
                }
            }
        }
    }

}
