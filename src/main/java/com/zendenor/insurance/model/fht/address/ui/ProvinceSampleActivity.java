/*
 * Shows the province list for an address pick, with an alphabet index, a hot-province header and a
 * header for the province at the current location. onCreate sets up the toolbar and the list, then
 * starts a loader. The loader's callbacks switch between the progress, content, empty and error
 * views, and hand the loaded list to both the index adapter and the search fragment. Typing in the
 * search box shows or hides ProvinceSearchFragment and forwards the text; back first hides the
 * fragment. Location updates start on resume and stop on destroy, and a ProvinceSampleEvent closes
 * the screen.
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
import com.zendenor.insurance.base.db.loader.FhtProvinceLoader;
import com.zendenor.insurance.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.insurance.base.helper.LocationHelper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.fht.address.mgr.ProvinceSampleEvent;
import com.zendenor.insurance.model.fht.address.vo.Province;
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
 * Title : ProvinceSampleActivity
 * Description :地址首页
 */
public class ProvinceSampleActivity extends BaseActivityCoordinatorSearch implements AppBarLayout.OnOffsetChangedListener, TextWatcher {
    /**
     * The same id is used to init, restart and destroy the loader, so all three calls address one
     * loader.
     */
    static final int FHT_PROVINCE_MODEL_LOADER_ID = 17;

    /**
     * Read again in initGpsProvince after a location request.
     */
    AMapLocation aMapLocation;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    
    @BindView(R.id.rv_province)
    IndexableLayout rvProvince;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    /**
     *CollapsingToolbarLayout状态
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    ProvinceSampleAdapter provinceSampleAdapter;

    /**
     * Both header adapters are added to rvProvince by the init methods. The location one is kept
     * in a field so it can be refreshed after its row is filled.
     */
    SimpleHeaderAdapter provinceHotHeadAdapter;
    SimpleHeaderAdapter provinceLocationHeadAdapter;

    /**
     * Looked up from the layout in setupToolbar. Every show and hide path assumes it was found.
     */
    ProvinceSearchFragment provinceSearchFragment;

    /**
     * Cached fix, possibly null. initGpsProvince requests a new one when it is.
     */
    public ProvinceSampleActivity() {
        aMapLocation = LocationHelper.INSTANCE.getLastLocation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: setupToolbar finds the search fragment, and initAdapter needs the bound
        // views. The loader comes last because its callbacks use both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);

        setupToolbar();

        initAdapter();

        getLoaderManager().initLoader(
                FHT_PROVINCE_MODEL_LOADER_ID, null, new FhtProvinceModelsLoaderCallbacks());
    }

    void setupToolbar() {
        getToolbar().setTitle(null); // clear title
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);
        getTvTitle().setText(R.string.address_province_title);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);

        // Starts hidden, so only the index list is visible until text is typed.
        provinceSearchFragment = (ProvinceSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_province);
        if (!provinceSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
        }
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with stopLocate in onDestroy.
        LocationHelper.INSTANCE.startLocate();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // offset is 0 when fully expanded and reaches minus the total scroll range when fully
        // collapsed. With a range of 300, -300 is collapsed and -120 is intermediate. Each branch
        // acts only on a change of state, so the title is not reset on every scroll step.
        if (offset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                // Expanded clears the centred toolbar title; both other states show it.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.address_province_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.address_province_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }



    public void initAdapter() {

        // Returning true lets RecyclerView run predictive item animations as headers and data
        // change.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };

        rvProvince.getRecyclerView().setNestedScrollingEnabled(false);
        rvProvince.getRecyclerView().setHasFixedSize(false);
        rvProvince.setLayoutManager(manager);

        // The adapter must exist before the header methods run, because each SimpleHeaderAdapter
        // is built on it.
        provinceSampleAdapter = new ProvinceSampleAdapter(this);
        rvProvince.setAdapter(provinceSampleAdapter);

        // Init Hot Province
        initHotProvince();

        // Init Gps Province
        initGpsProvince();
    }

    /**
     * Called from onLoadFinished. Null or empty data shows the empty view and stops. Otherwise the
     * search fragment is bound only once the adapter's index callback finishes. The text listener
     * is added only here, so typing before data loads triggers no search.
     */
    public void showProvinceData(final List<Province> provinceList) {
        if (provinceList == null || provinceList.size() == 0) {
            showEmpty(); // 空数据页面
            return;
        }

        rvProvince.setCompareMode(2);
        provinceSampleAdapter.setDatas(provinceList, new IndexableAdapter.IndexCallback<Province>() {
            @Override
            public void onFinished(List<EntityWrapper<Province>> dataList) {
                provinceSearchFragment.bindData(provinceList, ProvinceSampleActivity.this);
            }
        });

        getEtSearch().addTextChangedListener(this);

        rvProvince.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));

    }

    /**
     * 热门城市数据处理
     */
    void initHotProvince() {
        // header list
        List<Province> hotProvinceList = FhtAddressDbHelper.getInstance(this).queryAllHotProvinceSample();
        // Hot provinces come from the database and form a header with its own index-bar label and
        // title.
        provinceHotHeadAdapter = new SimpleHeaderAdapter<Province>(
                provinceSampleAdapter,
                getString(R.string.address_province_index_bar_hot),
                getString(R.string.address_province_title_hot),
                hotProvinceList);
        rvProvince.addHeaderAdapter(provinceHotHeadAdapter);
    }

    void initGpsProvince() {
        // When called on the UI thread, as it is from onCreate, runOnUiThread runs the body at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Province> gpsProvinceList = new ArrayList<>();
                // A placeholder row showing the location hint. It is edited in place below, and
                // the header is refreshed at the end.
                gpsProvinceList.add(new Province(getString(R.string.address_province_hint_gps_location)));

                provinceLocationHeadAdapter = new SimpleHeaderAdapter<Province>(
                        provinceSampleAdapter, getString(R.string.address_province_index_bar_location),
                        getString(R.string.address_province_title_location), gpsProvinceList);
                rvProvince.addHeaderAdapter(provinceLocationHeadAdapter);

                // A new fix is requested only when there is no cached one. The fix is then read
                // again and checked for null before use.
                if (aMapLocation == null) {
                    LocationHelper.INSTANCE.startLocate();
                    LocationHelper.INSTANCE.requestLocation();
                }

                aMapLocation = LocationHelper.INSTANCE.getLastLocation();

                String defLocationName = getString(R.string.address_province_hint_gps_location_msg);
                String defLocationSample = getString(R.string.address_province_hint_gps_location_error);

                if (aMapLocation != null) {
                    String gpsProvinceName = aMapLocation.getProvince();

                    // The location's province name is matched against the database. With no match,
                    // the placeholder keeps its hint text.
                    Province provinceModel = FhtAddressDbHelper.getInstance(ProvinceSampleActivity.this).queryProvinceInfoByName(gpsProvinceName);
                    if (provinceModel != null) {
                        gpsProvinceList.get(0).setId(provinceModel.getId());
                        gpsProvinceList.get(0).setName(provinceModel.getName());
                        gpsProvinceList.get(0).setSample(provinceModel.getSample());
                    }
                } else {
                    // With no fix, the row shows a message and an error sample instead.
                    gpsProvinceList.get(0).setName(defLocationName);
                    gpsProvinceList.get(0).setSample(defLocationSample);
                }

                // Redraws the header after the in-place edits to its single row.
                provinceLocationHeadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * showProgress, hideProgress, showError and showEmpty each set all four views, so one state
     * fully replaces another. hideProgress is the one that shows the list.
     */
    public void showProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvince.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvince.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    public void showError() {
        layoutErrorMessage.setVisibility(View.VISIBLE);
        layoutEmptyMessage.setVisibility(View.GONE);
        rvProvince.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.VISIBLE);
        rvProvince.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text shows the fragment and empty text hides it. The text, empty or not, is
        // forwarded in both cases.
        if (s.length() > 0) {
            if (provinceSearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(provinceSearchFragment).commit();
            }
        } else {
            if (!provinceSearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
            }
        }
        provinceSearchFragment.searchProvincesByKeyWords(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.layout_empty_message, R.id.layout_error_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_empty_message:
            case R.id.layout_error_message:
                // Restarting calls onCreateLoader again, which shows the progress view. The search
                // fragment is hidden so the reloaded list is visible.
                getLoaderManager().restartLoader(FHT_PROVINCE_MODEL_LOADER_ID, null, new FhtProvinceModelsLoaderCallbacks());
                if (!provinceSearchFragment.isHidden()) {
                    getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThisActivityEvent(ProvinceSampleEvent event) {
        if (event == null) return;
        // Only POST_PROVINCE_SAMPLE_DATA closes the screen; other actions are ignored.
        if (event.getAction() == ProvinceSampleEvent.Action.POST_PROVINCE_SAMPLE_DATA) {
            finish(); // close itself
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, and leaves the screen only when no search is shown.
        if (!provinceSearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(provinceSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the updates started in onResume and drops the loader by its id.
        LocationHelper.INSTANCE.stopLocate();
        getLoaderManager().destroyLoader(FHT_PROVINCE_MODEL_LOADER_ID);
    }

    class FhtProvinceModelsLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<Province>> {
        @Override
        public Loader<List<Province>> onCreateLoader(int id, Bundle args) {
            // Runs on both initLoader and restartLoader, so each load starts with the progress
            // view.
            showProgress();
            return new FhtProvinceLoader(ProvinceSampleActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<List<Province>> loader, List<Province> data) {
            // 填充View中的数据
            hideProgress();
            // hideProgress shows the list first; showProvinceData then switches to the empty view
            // if nothing came back.
            showProvinceData(data);
        }

        @Override
        public void onLoaderReset(Loader<List<Province>> loader) {

        }
    }

}
