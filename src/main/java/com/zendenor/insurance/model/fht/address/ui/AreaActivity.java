/*
 * Screen that lists the areas of one city, taken from the launching intent, loads them with a
 * LoaderManager loader, and lets the user pick an area or the whole city. The picked Address is
 * posted on EventBus as an AddressEvent, tagged with the subscribe value from the sticky
 * SubscribeEvent, and the screen finishes. A collapsing app bar shows the city name in the header
 * and moves it to the toolbar center once the bar leaves the expanded state. The data views switch
 * between progress, list and empty-retry states as loads start and finish.
 */
package com.zendenor.insurance.model.fht.address.ui;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.db.loader.FhtCityAreasLoader;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.address.vo.Area;
import com.zendenor.insurance.model.fht.address.vo.City;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.rv_area)
    BaseRefreshRecyclerView rvArea;
    @BindView(R.id.layout_city_area_null)
    LinearLayout layoutCityAreaNull;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;

    AreaAdapter areaAdapter;

    /**
     * 用来管理CollapsingToolbarLayout改变的状态
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Set from the intent extras in getBundleData and shared with the adapter and with the loader,
     * which uses its id as the query key.
     */
    City city;
    String cityName;
    /**
     * Loader id shared by the first load, refresh, retry and the restart in onDestroy, so all of
     * them address the same loader.
     */
    static final int FHT_CITY_AREA_MODEL_LOADER_ID = 9;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_area);

        // Must run before setupToolbar and initCityAreaAdapter, which read cityName and city.
        getBundleData();

        setupToolbar();

        initCityAreaAdapter();

        getLoaderManager().initLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());
    }

    void setupToolbar() {
        getToolbar().setTitle(null);

        getLayoutAppbar().setExpanded(true);
        getLayoutCollapsingToolbar().setTitleEnabled(false);

        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(cityName);
        getTvTitleDesc().setVisibility(View.VISIBLE);
        getTvTitleDesc().setText(getString(R.string.address_area_title_desc));
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaActivity.this.finish();
            }
        });

        // Shows or hides the choose-the-whole-city option according to the SubscribeEvent held at
        // this point.
        hasHideView();
    }

    /**
     * While no SubscribeEvent has been received, the option keeps the visibility set in the
     * layout.
     */
    void hasHideView() {
        if (this.subscribeEvent == null) { return; }

        layoutCityAreaNull.setVisibility(this.subscribeEvent.isHasHideView() ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the City parcelable stored under "data_key_city". A missing bundle, missing key or
     * null value shows a data error toast and finishes the screen. An empty city name falls back
     * to the generic area title string.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("data_key_city")) {
                city = bundle.getParcelable("data_key_city");
                if (city == null) {
                    Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
                    this.finish();
                    return;
                }

                this.cityName = TextUtils.isEmpty(city.getName()) ? getString(R.string.address_area_title) : city.getName();
                return;
            }
        }

        Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * 此方法可以精确获取CollapsingToolbarLayout状态的改变
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded and clears the centered title, since the expanded header
        // already shows the city name. With a scroll range of 300, an offset of -300 counts as
        // collapsed and -120 as intermediate, and both show the name. The stored state makes each
        // text change happen once per transition, not on every callback.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(cityName);
            }
        } else {
            // 当前为中间状态
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(cityName);

                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    private void initCityAreaAdapter() {
        areaAdapter = new AreaAdapter(this, city);
        rvArea.getRefreshableView().setAdapter(areaAdapter);

        rvArea.setOnRefreshListener(new BaseRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is dismissed at once; the progress view shown by
                // onCreateLoader takes its place while the loader restarts.
                rvArea.setRefreshing(false);
                getLoaderManager().restartLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());
            }
        });
    }

    class FhtAreaModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Area>> {
        @Override
        public Loader<List<Area>> onCreateLoader(int id, Bundle args) {
            // Every init or restart passes through here, so each load starts by showing the
            // progress view.
            AreaActivity.this.showProgress();

            // The city id goes through Integer.valueOf to get the loader's int key; without a city
            // the loader gets -1.
            return new FhtCityAreasLoader(AreaActivity.this, city == null ? -1 : Integer.valueOf(city.getId()));
        }

        @Override
        public void onLoadFinished(Loader<List<Area>> loader, List<Area> data) {
            AreaActivity.this.showData(data);
        }

        @Override
        public void onLoaderReset(Loader<List<Area>> loader) {

        }
    }

    public void showProgress() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvArea.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvArea.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Hides all three data views, so nothing of the list area is left on screen.
     */
    public void showError() {
        layoutEmptyMessage.setVisibility(View.GONE);
        rvArea.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvArea.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showData(List<Area> data) {
        // A null or empty result shows the empty message, and tapping it restarts the loader.
        if (data == null || data.size() == 0) {
            this.showEmpty();
            return;
        }

        this.hideProgress();

        rvArea.setVisibility(View.VISIBLE);
        // Clears before adding, so a reload replaces the list instead of adding to it.
        areaAdapter.clear();
        areaAdapter.addAll(data);
    }

    private SubscribeEvent subscribeEvent;

    /**
     * Sticky main-thread subscription that keeps the latest SubscribeEvent; its subscribe value
     * tags the posted AddressEvent and its hide flag drives hasHideView.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        if (subscribeEvent == null) { return; }

        this.subscribeEvent = subscribeEvent;
    }

    @OnClick({R.id.layout_city_area_null, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            // Choosing the whole city: the Address carries the city and a null area.
            case R.id.layout_city_area_null: {
                // 该类目下没有地址

                Address address = new Address();
                address.setCity(city);
                address.setArea(null);

                // The screen finishes before the event is posted, the same order the adapter's row
                // click uses.
                this.finish();
                EventBus.getDefault().post(new AddressEvent(AddressEvent.Action.POST_ADDRESS_DATA, subscribeEvent.getSubscribe(), address));
                break;
            }

            case R.id.layout_empty_message: {
                getLoaderManager().restartLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        getLoaderManager().restartLoader(FHT_CITY_AREA_MODEL_LOADER_ID, null, new FhtAreaModelsLoaderCallbacks());

        super.onDestroy();
    }
}
