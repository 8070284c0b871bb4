/*
 * Shows the list of open cities in an indexed list under a collapsing app bar, with a search
 * fragment laid over it while the search box has text. onCreate sets up the toolbar and list
 * adapter, then starts GetOpenCityTask, whose callbacks switch the screen between progress, data,
 * empty and error states. Once the list is indexed, the same city list is handed to
 * OpenCitySearchFragment, and each search-box edit shows or hides that fragment and forwards the
 * text to it. The refresh menu item and taps on the empty or error layouts all restart the same
 * load.
 */
package com.zendenor.insurance.model.insurance.opencity.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinatorSearch;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.insurance.opencity.mgr.GetOpenCityTask;
import com.zendenor.insurance.model.insurance.opencity.vo.OpenCity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class OpenCityActivity extends BaseActivityCoordinatorSearch
        implements TextWatcher, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.rv_city)
    IndexableLayout rvCity;
    @BindView(R.id.layout_empty_message)
    LinearLayout layoutEmptyMessage;
    @BindView(R.id.layout_error_message)
    LinearLayout layoutErrorMessage;
    @BindView(R.id.tv_data_empty)
    TextView tvDataEmpty;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    OpenCitySearchFragment citySearchFragment;
    OpenCityAdapter openCityAdapter;

    /**
     * Callback object for the load; each outcome maps to one of the view-state methods below, and
     * onStart resets the empty and error layouts before every request.
     */
    private GetOpenCityTask getOpenCityTask = new GetOpenCityTask() {
        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(List<OpenCity> data) {
            showData(data);
        }

        @Override
        public void onEmpty(String error) {
            // The text passed in is not shown here; the empty layout always gets the fixed
            // empty-list string.
            showEmptyOrError(8, getString(R.string.delivery_address_list_empty));
        }

        @Override
        public void onError(String error) {
            showEmptyOrError(7, error);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_open_city);
        setupToolbar();
        // The adapter and the search fragment reference must exist before getList, since the
        // success callback fills the adapter and later binds the fragment.
        initAdapter();
        getList();
    }


    void setupToolbar() {
        //behaviour
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitleDesc().setVisibility(View.GONE);
        getTvTitleOther().setVisibility(View.INVISIBLE);

        getTvTitle().setText(R.string.insurance_open_city);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);

        // The search fragment is declared in the layout, so it already exists here; it starts
        // hidden and appears only once the user types.
        citySearchFragment = ((OpenCitySearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_open_city));
        if (!citySearchFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(citySearchFragment).commit();
        }
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, an offset reaching the total scroll range means fully
        // collapsed, and anything between is intermediate. With a range of 300, -300 collapses and
        // -120 is intermediate. The state field makes each branch update the centered title only
        // on entering a new state, not on every scroll step.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // The expanded bar already shows the large title, so the centered toolbar title is
                // cleared.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.insurance_open_city));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_open_city));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    public void initAdapter() {
        //indexableLayout
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        // Nested scrolling is turned off on the inner RecyclerView of the indexable layout.
        rvCity.getRecyclerView().setNestedScrollingEnabled(false);
        rvCity.getRecyclerView().setHasFixedSize(false);
        rvCity.setLayoutManager(layoutManager);
        openCityAdapter = new OpenCityAdapter(this);
        rvCity.setAdapter(openCityAdapter);
    }


    /**
     * Used for the first load, the refresh menu item and retry taps; each call starts the same
     * task.
     */
    public void getList() {
        getOpenCityTask.execPostJson();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_refresh) {
            getList();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        return true;
    }

    // status 7 shows the error layout, status 8 the empty layout
    public void showEmptyOrError(int status, String error) {
        progress.setVisibility(View.GONE);
        rvCity.setVisibility(View.GONE);
        layoutErrorMessage.setVisibility(status == 7 ? View.VISIBLE : View.GONE);
        layoutEmptyMessage.setVisibility(status == 8 ? View.VISIBLE : View.GONE);
        tvDataEmpty.setText(error);

        Alerter alerter = Alerter.create(this)
                .setTitle(getString(R.string.device_binding_add_empty_hint_title))
                .setText(error);
        alerter.show();
    }

    public void showData(List<OpenCity> data) {
        // A success with no items is treated as the empty state, with the no-company message.
        if (data == null || data.size() == 0) {
            showEmptyOrError(8, getString(R.string.insurance_open_company_empty));
            return;
        }

        hideProgress();

        final List<OpenCity> cityList = data;
        rvCity.setCompareMode(2);
        // The search fragment is bound only in onFinished, after the adapter has finished
        // indexing, so searching works on the same list the index shows.
        openCityAdapter.setDatas(cityList, new IndexableAdapter.IndexCallback<OpenCity>() {
            @Override
            public void onFinished(List<EntityWrapper<OpenCity>> dataItems) {
                citySearchFragment.bindData(cityList, OpenCityActivity.this);
            }
        });
        // The search box listener is attached only after a successful load; text typed earlier is
        // not observed here.
        getEtSearch().addTextChangedListener(this);


        rvCity.setOverlayStyle_MaterialDesign(ContextCompat.getColor(this, R.color.primary_dark));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the search overlay and empty text hides it; a transaction runs only
        // when the hidden state actually changes.
        if (s.length() > 0) {
            if (citySearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(citySearchFragment).commit();
            }
        } else {
            if (!citySearchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(citySearchFragment).commit();
            }
        }
        // Every change is forwarded, including empty text; the fragment decides whether to filter
        // or to store it.
        citySearchFragment.searchCitiesByKeyWords(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Unlike hideProgress, this leaves the indicator visible; both reset the empty and error
     * layouts.
     */
    public void showProgress() {
        rvCity.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        rvCity.setVisibility(View.VISIBLE);
        layoutErrorMessage.setVisibility(View.GONE);
        layoutEmptyMessage.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
    }

    @OnClick({R.id.layout_error_message, R.id.layout_empty_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error_message:
            case R.id.layout_empty_message:
                getList();
                break;
        }

    }
}
