package com.zendenor.insurance.model.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.my.store.mgr.StoreCarEvent;
import com.zendenor.insurance.model.fht.my.ui.UserFragment;
import com.zendenor.insurance.model.insurance.policy.ui.PolicyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: hosts the quote, policy and user tabs. Each tab's fragment hands its own toolbar
 * to setToolbar when its view is built.
 */
public class HomeFragmentsActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    TabLayout tabLayout;
    Fragment[] fragments;
    Fragment currentFragment;
    /**
     * When back last reached the quote tab's "press again to exit" (ms)
     */
    long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_fragments);
        fragments = new Fragment[]{new HomeFragment(), new PolicyFragment(), new UserFragment()};
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("home_tab_" + i);
            if (restored != null) {
                fragments[i] = restored;
                if (!restored.isHidden()) {
                    currentFragment = restored;
                }
            }
        }
        tabLayout = findViewById(R.id.tab_home_fragments);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_quote));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_policy));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_user));
        tabLayout.addOnTabSelectedListener(this);
        showFragment(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * On the quote tab back goes to HomeFragment.onKeyDown first: it closes the plate keyboard or
     * shows "press back again to exit"; a second press within 2 s leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !(currentFragment instanceof HomeFragment)) {
            return super.onKeyDown(keyCode, event);
        }
        HomeFragment homeFragment = (HomeFragment) currentFragment;
        if (homeFragment.mPopupKeyboard == null || !homeFragment.mPopupKeyboard.isShown()) {
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                return super.onKeyDown(keyCode, event);
            }
            lastBackTime = System.currentTimeMillis();
        }
        homeFragment.onKeyDown(keyCode, event);
        return true;
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * A tab's fragment is added the first time it is shown and only hidden afterwards, so each
     * tab keeps its state.
     */
    void showFragment(int position) {
        Fragment fragment = fragments[position];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.layout_home_fragments, fragment, "home_tab_" + position);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * A store row's insurance button closes the store screens; this brings the quote tab forward
     * with that car's plate filled in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(StoreCarEvent event) {
        if (event == null) {
            return;
        }
        if (event.getAction() == StoreCarEvent.Action.INSURANCE_ACTIVITY) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            HomeFragment homeFragment = (HomeFragment) fragments[0];
            if (homeFragment.mPopupKeyboard != null) {
                homeFragment.mPopupKeyboard.getController().updateNumber(event.getCarNum());
            }
        }
    }
}
