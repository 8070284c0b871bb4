/*
 * Searches a province list and lets the user pick one of the results. onCreateView must run first:
 * it finds the views and registers for EventBus, which delivers the sticky SubscribeEvent.
 * bindData then supplies the list, builds the adapter and replays any query that arrived early.
 * Each query runs the adapter's Filter over the full list, and the results either fill the list or
 * show the empty message. A tap finishes the host activity and posts a ProvinceSampleEvent
 * carrying the subscribe value of the last SubscribeEvent received. onDestroyView unregisters from
 * EventBus.
 */
package com.zendenor.insurance.model.fht.address.ui;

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
import com.zendenor.insurance.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.insurance.model.fht.address.vo.Province;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search overlay for provinces. The query may arrive before bindData supplies the list, so it is
 * kept in mQueryText until then. A tapped result is posted as a ProvinceSampleEvent.
 */
public class ProvinceSearchFragment extends BaseFragment {
    /**
     * Null until bindData runs, so no filtering can happen before then.
     */
    private ProvinceSearchAdapter provinceSearchAdapter;
    /**
     * Also the "data ready" flag: while it is null, searchProvincesByKeyWords only stores the
     * query.
     */
    private List<Province> provinceList;
    private BaseRefreshRecyclerView rvSearchProvince;
    private LinearLayout layoutEmptyMessage;
    /**
     * Stored lower-cased; it is read only by bindData.
     */
    private String mQueryText;// 需要查询的字符串
    /**
     * Last sticky SubscribeEvent; while it is null, taps on results are ignored.
     */
    private SubscribeEvent subscribeEvent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_province_search, container, false);

        layoutEmptyMessage = view.findViewById(R.id.layout_empty_message);
        rvSearchProvince = view.findViewById(R.id.rv_search_province);
        // Registering here delivers a SubscribeEvent that was posted before the fragment existed,
        // because the subscriber is sticky.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called when indexing of the activity's list finishes, so every province has its pinyin.
     * provinceList must be non-null: the adapter constructor copies it and the filter iterates it.
     */
    public void bindData(List<Province> provinceList, Context context) {
        this.provinceList = provinceList;
        provinceSearchAdapter = new ProvinceSearchAdapter(context);
        // rvSearchProvince is set in onCreateView, so bindData must come after it or this line
        // throws.
        rvSearchProvince.getRefreshableView().setAdapter(provinceSearchAdapter);
        rvSearchProvince.setRefreshing(false);
        // Pull-to-refresh has nothing to reload, so the listener ends the spinner at once.
        rvSearchProvince.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rvSearchProvince.setRefreshing(false);
            }
        });
        // The query stored before the list arrived is applied now, so the first search is not
        // lost.
        if (mQueryText != null) {
            provinceSearchAdapter.getFilter().filter(mQueryText);
        }
    }

    /**
     * Before bindData this only stores the query. After bindData, empty text is ignored and the
     * previous results stay shown, while the activity hides the fragment.
     */
    public void searchProvincesByKeyWords(String newText) {
        if (provinceList == null) {
            // newText must be non-null here, because it is lower-cased without a check.
            mQueryText = newText.toLowerCase();
        } else {
            if (!TextUtils.isEmpty(newText)) {
                // The text is lower-cased before filtering; the initials and pinyin match in
                // contains ignores case anyway.
                provinceSearchAdapter.getFilter().filter(newText.toLowerCase());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onActivitySubscribeEvent(SubscribeEvent event) {
        if (event == null) {
            return;
        }
        subscribeEvent = event;
    }

    /*
       recyclerView search adapter
    */
    public class ProvinceSearchAdapter extends BaseRecyclerViewAdapter<Province, ProvinceSearchAdapter.ViewHolder> implements Filterable {
        private Context context;
        // list for search return result
        private List<Province> items = new ArrayList<>();
        private LayoutInflater inflater;
        private Filter filter;

        /**
         * The adapter starts with every province; provinceList must already be set.
         */
        ProvinceSearchAdapter(Context context) {
            // The search starts from a copy of every province, so the list is not empty before the
            // first query.
            items.clear();
            items.addAll(provinceList);
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.activity_province_search_list_item, parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Province province = get(position);
            holder.provinceData = province;
            String provinceName = TextUtils.isEmpty(province.getName()) ? " " : province.getName();
            // The circle shows the plate abbreviation, or the first character of the name.
            String sample = TextUtils.isEmpty(province.getSample())
                    ? String.valueOf(provinceName.toUpperCase().charAt(0)) : province.getSample();
            holder.tvProvinceName.setText(provinceName);
            holder.ivAvatarCustomer.setTitleText(sample);
        }

        /**
         * 搜索code
         */
        @Override
        public Filter getFilter() {
            // performFiltering runs on a worker thread, publishResults on the main thread.
            if (filter != null) {
                return filter;
            }
            // Created once and reused, so later queries go through the same Filter.
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<Province> filteredItems = new ArrayList<>();
                    // Each query scans the full provinceList, not the previous results, so
                    // deleting characters widens the match again.
                    for (Province province : provinceList) {
                        // A province matches by initials or pinyin, or when its name or its plate
                        // abbreviation contains the constraint as typed.
                        if (contains(province, constraint.toString())) {
                            filteredItems.add(province);
                        } else {
                            // Appending "" turns a null name into the text "null" instead of
                            // throwing.
                            String name = province.getName() + "";
                            String sample = TextUtils.isEmpty(province.getSample()) ? "" : province.getSample();
                            // Containment on the name is case-sensitive against the lower-cased
                            // constraint, so it mainly serves Chinese input such as "江".
                            if (name.contains(constraint.toString()) || sample.contains(constraint.toString())) {
                                filteredItems.add(province);
                            }
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filteredItems.size();
                    filterResults.values = filteredItems;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because performFiltering always stores an ArrayList in
                    // values.
                    ArrayList<Province> filtered = (ArrayList<Province>) results.values;
                    items.clear();
                    items.addAll(filtered);
                    // A query such as "qqq" that matches nothing shows the empty message instead
                    // of an empty list.
                    if (results.count == 0) {
                        showEmpty();
                    } else {
                        showData(items);
                    }
                    // Refreshes every row after showData, which only notified the changed range.
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        // 按首字母（名称少于7个字时）或拼音匹配，忽略大小写
        private boolean contains(Province province, String filter) {
            boolean result = false;
            String firstLetters = ChineseCharToEnUtils.getInstance().getAllFirstLetter(province.getName());
            // Initials are matched only for names with fewer than 7 initials; e.g. "浙江省" gives
            // "ZJS", and a query of "zj" is found in it.
            if (firstLetters.length() < 7) {
                // Pattern.quote makes characters such as "." or "(" in the query match literally,
                // and CASE_INSENSITIVE lets "zj" match "ZJS".
                Pattern pattern = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(firstLetters);
                result = matcher.find();
            }
            // The pinyin is checked only when the initials did not match, and only if indexing has
            // set it.
            if (!result && province.getPinyin() != null) {
                Pattern pattern = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(province.getPinyin());
                result = matcher.find();
            }
            return result;
        }

        /**
         * Hides the list and shows the empty message; showData reverses this.
         */
        public void showEmpty() {
            rvSearchProvince.setVisibility(View.GONE);
            layoutEmptyMessage.setVisibility(View.VISIBLE);
        }

        /**
         * Refills the base adapter's data with the filtered provinces and makes the list visible
         * again.
         */
        public void showData(List<Province> searchProvinces) {
            rvSearchProvince.setVisibility(View.VISIBLE);
            layoutEmptyMessage.setVisibility(View.GONE);
            clear();
            addAll(searchProvinces);
            notifyItemRangeChanged(0, searchProvinces.size());
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            Province provinceData;
            private final TextView tvProvinceName;
            private final RelativeLayout layoutSearchProvince;
            CircleTextBackgroundView ivAvatarCustomer;

            public ViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
                super(inflater.inflate(layoutResId, parent, false));
                tvProvinceName = itemView.findViewById(R.id.tv_province_name);
                ivAvatarCustomer = itemView.findViewById(R.id.iv_avatar_customer);
                layoutSearchProvince = itemView.findViewById(R.id.layout_search_province);

                // Only the row layout reacts to taps, and the holder itself is the listener.
                layoutSearchProvince.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.layout_search_province:
                        // Without a SubscribeEvent the picker has no subscribe value to answer
                        // with, so the tap does nothing.
                        if (provinceData == null || subscribeEvent == null) {
                            return;
                        }
                        ((Activity) context).finish();
                        // The activity is finished first, then the event is posted; its subscribe
                        // value lets whoever opened the picker recognise the result, as in
                        // ProvinceSampleAdapter.onItemClick.
                        EventBus.getDefault().post(new ProvinceSampleEvent(ProvinceSampleEvent.Action.POST_PROVINCE_SAMPLE_DATA,
                                subscribeEvent.getSubscribe(), provinceData));
                        break;
                }
            }
        }
    }
}
