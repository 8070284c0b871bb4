/*
 * Shows the user's team members in two swipeable tabs, each backed by its own TeamListFragment
 * created with a level argument. The pager, the tab strip and the custom tab views are wired once
 * in onCreate, and the indicator is adjusted after layout. The toolbar refresh item reloads
 * nothing here directly. It posts a TeamEvent on the default EventBus for subscribed fragments to
 * act on.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.BaseActivityElevationNo;
import com.zendenor.insurance.base.ui.BaseTabLayoutPagerIconsTextColorAdapter;
import com.zendenor.insurance.base.ui.IndicatorLineUtil;
import com.zendenor.insurance.model.fht.my.team.mgr.TeamEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的团队: the team members in two tabs, the direct members (leaf "1") and their members
 * (leaf "2"). Each tab is a TeamListFragment that keeps only the rows of its leaf.
 */
public class TeamActivity extends BaseActivityElevationNo {

    ViewPager mViewPager;
    TabLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        mViewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        setupToolbar();
        // Runs after setContentView and the view lookups, since initViewPage uses both mViewPager
        // and tabLayout.
        initViewPage();
    }

    void setupToolbar() {
        getToolbarCenterTitle().setText(getString(R.string.team_title));
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    void initViewPage() {
        BaseTabLayoutPagerIconsTextColorAdapter adapter = new BaseTabLayoutPagerIconsTextColorAdapter(
                getLayoutInflater(), getSupportFragmentManager(), tabLayout);
        adapter.addFragment(TeamListFragment.newInstance("1"), getString(R.string.team_tab_level_one));
        adapter.addFragment(TeamListFragment.newInstance("2"), getString(R.string.team_tab_level_two));
        mViewPager.setAdapter(adapter);
        // This must follow setAdapter, because setupWithViewPager builds one tab per adapter page.
        // Before it the tab count is zero, and the loop below would do nothing.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index out of range, hence the guard.
            if (tab != null) {
                // Custom views are set after setupWithViewPager because that call recreates the
                // tabs and would drop views set earlier.
                tab.setCustomView(adapter.createTabView(i));
            }
        }
        // Posted so that it runs once the tab views are laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                IndicatorLineUtil.setIndicator(tabLayout, 40, 40);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.toolbar_menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // Refresh is broadcast, so both member lists reload.
                EventBus.getDefault().post(new TeamEvent(TeamEvent.Action.REFRESH_DATA));
                return true;
            default:
                // Any other item is left to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
}
