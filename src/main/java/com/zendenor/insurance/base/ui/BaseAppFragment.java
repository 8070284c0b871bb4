package com.zendenor.insurance.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apkfuns.logutils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 基础 Fragment.
 * <p>
 * onCreateView inflates getLayoutResource() (no frame: the layouts hold their own toolbars),
 * makes the subclass's ButterKnife bindings and then calls onInitView(). The fragment is on the
 * EventBus while its view exists, from the end of onCreateView to onDestroyView, so an event
 * never reaches a fragment whose views are gone (a page of a ViewPager that was destroyed).
 */
public abstract class BaseAppFragment extends Fragment {

    /**
     * 页面布局
     */
    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * 页面标题
     */
    protected abstract String getFragmentTitle();

    /**
     * 初始化页面; the views are bound when it runs.
     */
    protected abstract void onInitView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        onInitView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 通用事件: a plain text event posted on the bus; it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        LogUtils.v("页面事件: " + event);
    }
}
