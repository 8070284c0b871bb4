/*
 * Shows a searchable, indexed list of cities from the local address database, with a hot-cities
 * header and a current-location header above it. onCreate sets up the toolbar and builds the
 * CityAdapter with its two headers before starting a LoaderManager loader. The loader callbacks
 * switch between the progress, empty and list layouts, then hand the loaded list to the adapter
 * and, once indexing finishes, to the search fragment. Typing in the search box shows or hides
 * that fragment, and back press hides it before leaving. A POST_ADDRESS_DATA AddressEvent ends the
 * activity; onDestroy stops location updates and destroys the loader.
 */
package com.zendenor.insurance.model.fht.address.ui;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.db.loader.FhtCitysLoader;
import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.base.helper.LocationHelper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the app bar offset listener in setupToolbar, and as the search box text
 * watcher only once city data has arrived.
 */
public class CityActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener, TextWatcher {

    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.rv_city)
    IndexableLayout rvCity;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    /**
     * Looked up from the layout in setupToolbar; the search, back-press and retry paths all
     * dereference it, so setupToolbar must run before them.
     */
    CitySearchFragment citySearchFragment;

    CityAdapter cityAdapter;
    SimpleHeaderAdapter cityHotHeadAdapter;
    SimpleHeaderAdapter cityLocationHeadAdapter;

    /**
     * Starts as null, so the first offset callback always differs from the stored state and sets a
     * title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Captured when the activity object is built; it may be null, and initGpsCity then asks the
     * helper for a fix before reading it again.
     */
    AMapLocation aMapLocation = LocationHelper.INSTANCE.getLastLocation();

    /**
     * The same id must be passed to initLoader, restartLoader and destroyLoader so that all three
     * address one loader.
     */
    static final int FHT_CITY_MODEL_LOADER_ID = 7;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setupToolbar();
        // The adapter and headers must exist before loader results reach showCityData, which calls
        // cityAdapter.setDatas.
        initAdapter();
        getLoaderManager().initLoader(FHT_CITY_MODEL_LOADER_ID, null, new FhtCityModelsLoaderCallbacks());
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.address_city_title);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        citySearchFragment = (CitySearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_city);
        // The search fragment starts hidden so that the indexed list is visible until the user
        // types.
        if (citySearchFragment.isHidden() == false) {
            getSupportFragmentManager().beginTransaction().hide(citySearchFragment).commit();
        }
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.INSTANCE.startLocate();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded; the offset turns negative while collapsing, so with
        // a total scroll range of 300, -300 counts as collapsed and -120 as intermediate. The
        // title text is changed only when the state actually changes.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.address_city_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.address_city_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    public void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // Nested scrolling is turned off on the inner RecyclerView inside the collapsing toolbar
        // layout.
        rvCity.getRecyclerView().setNestedScrollingEnabled(false);
        rvCity.getRecyclerView().setHasFixedSize(false);
        rvCity.setLayoutManager(linearLayoutManager);
        cityAdapter = new CityAdapter(this);
        rvCity.setAdapter(cityAdapter);
        //城市
        initHotCity();
        initGpsCity();
    }

    /**
     * A null or empty list shows the empty layout and leaves the adapter untouched. Otherwise
     * indexing runs in setDatas, and the search fragment receives the raw list only in the
     * onFinished callback.
     */
    public void showCityData(List<City> cityList) {
        if (cityList == null || cityList.size() == 0) {
            showEmpty();
            return;
        }
        rvCity.setCompareMode(2);
        cityAdapter.setDatas(cityList, new IndexableAdapter.IndexCallback<City>() {
            @Override
            public void onFinished(List<EntityWrapper<City>> data) {
                citySearchFragment.bindData(cityList, CityActivity.this);
            }
        });
        // The text watcher is attached only here, so typing does nothing until a non-empty list
        // has loaded.
        getEtSearch().addTextChangedListener(CityActivity.this);
        rvCity.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
    }

    /**
     * 热门城市
     */
    void initHotCity() {
        // The hot cities are queried synchronously during onCreate and fixed in the header from
        // then on.
        List<City> list = FhtAddressDbHelper.getInstance(this).queryAllHotCityAndProvince();
        cityHotHeadAdapter =
                new SimpleHeaderAdapter<City>(cityAdapter, getString(R.string.address_city_index_bar_hot),
                        getString(R.string.address_city_title_hot),
                        list);
        rvCity.addHeaderAdapter(cityHotHeadAdapter);
    }

    /**
     * 定位显示城市
     */
    void initGpsCity() {
        //初始化gps定位请求和数据
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The header holds a single placeholder City showing the locating hint; that
                // object is changed in place below and the header adapter notified, so the list
                // must not be replaced.
                final List<City> list = new ArrayList<City>();
                list.add(new City(CityActivity.this.getString(R.string.address_city_hint_gps_location)));
                cityLocationHeadAdapter =
                        new SimpleHeaderAdapter<City>(cityAdapter, getString(R.string.address_city_index_bar_location),
                                getString(R.string.address_city_title_location),
                                list);
                rvCity.addHeaderAdapter(cityLocationHeadAdapter);
                // With no cached fix, location is started and requested, and the header then shows
                // whatever getLastLocation returns at this moment.
                if (aMapLocation == null) {
                    LocationHelper.INSTANCE.startLocate();
                    LocationHelper.INSTANCE.requestLocation();
                }
                aMapLocation = LocationHelper.INSTANCE.getLastLocation();
                final String gpsMessage = getString(R.string.address_city_hint_gps_location_msg);
                final String gpsErrorMessage = getString(R.string.address_city_hint_gps_location_error);
                if (aMapLocation != null) {
                    String province = aMapLocation.getProvince();
                    String cityName = aMapLocation.getCity();
                    // A database match on city and province name supplies the ids; with no match
                    // only the raw names from the location are shown and the ids stay unset.
                    City city = FhtAddressDbHelper.getInstance(CityActivity.this).queryCityInfoByName(cityName, province);
                    if (city == null) {
                        list.get(0).setName(cityName);
                        list.get(0).setProvince(province);
                    } else {
                        list.get(0).setName(city.getName());
                        list.get(0).setProvince(city.getProvince());
                        list.get(0).setProvinceId(city.getProvinceId());
                        list.get(0).setId(city.getId());
                    }
                } else {
                    // With no fix, the name holds the error text, which CityAdapter.onItemClick
                    // matches by string to refuse selecting this row.
                    list.get(0).setName(gpsErrorMessage);
                    list.get(0).setProvince(gpsMessage);
                }
                cityLocationHeadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each of these four methods leaves exactly one of the error, empty, list and progress views
     * visible.
     */
    public void showProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCity.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    public void showError() {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvCity.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the search fragment over the list; clearing the text hides it
        // again.
        if (s.length() > 0) {
            if (citySearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(citySearchFragment).commit();
            }
        } else {
            if (citySearchFragment.isHidden() == false) {
                getSupportFragmentManager().beginTransaction().hide(citySearchFragment).commit();
            }
        }
        // The search runs on every change, including an empty string.
        citySearchFragment.searchCitiesByKeyWords(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({ R.id.layout_empty_message, R.id.layout_error_message })
    public void onClick(View view) {
        // Both message layouts act as retry: restartLoader drops the old loader and calls
        // onCreateLoader again, which shows progress.
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getLoaderManager().restartLoader(FHT_CITY_MODEL_LOADER_ID, null, new FhtCityModelsLoaderCallbacks());
                if (citySearchFragment.isHidden() == false) {
                    getSupportFragmentManager().beginTransaction().hide(citySearchFragment).commit();
                }
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(AddressEvent event) {
        // Events with any other action are ignored.
        if (event == null || event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) {
            return;
        }
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // While the search fragment is visible, back only hides it and the activity stays.
        if (citySearchFragment.isHidden() == false) {
            getSupportFragmentManager().beginTransaction().hide(citySearchFragment).commit();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates start on every onResume but are stopped only here.
        LocationHelper.INSTANCE.stopLocate();
        getLoaderManager().destroyLoader(FHT_CITY_MODEL_LOADER_ID);
    }

    /**
     * onCreateLoader shows the spinner; onLoadFinished hides it, then showCityData may switch to
     * the empty layout.
     */
    class FhtCityModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<City>> {
        @Override
        public Loader<List<City>> onCreateLoader(int id, Bundle args) {
            showProgress();
            return new FhtCitysLoader(CityActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<City>> loader, List<City> data) {
            hideProgress();
            showCityData(data);
        }

        /**
         * On reset the adapter keeps the data it already has.
         */
        @Override
        public void onLoaderReset(Loader<List<City>> loader) {

        }
    }
}
