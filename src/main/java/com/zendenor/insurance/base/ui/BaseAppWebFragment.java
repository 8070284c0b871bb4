package com.zendenor.insurance.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.just.agentweb.AgentWeb;
import com.zendenor.insurance.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用内网页: shows the page whose address is given in the arguments (newInstance) with
 * AgentWeb, a web view with a loading bar. Links open in the same view; once a page has loaded
 * its title goes to the host page's centred title when the host is a BaseActivity.
 */
public class BaseAppWebFragment extends BaseAppFragment {

    /**
     * Argument key of the page address
     */
    public static final String BUNDLE_DATA_KEY_URL = "bundle_data_key_url";

    private AgentWeb agentWeb;
    private String title;

    public static BaseAppWebFragment newInstance(String url) {
        BaseAppWebFragment fragment = new BaseAppWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_DATA_KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.base_fragment_web;
    }

    /**
     * The loaded page's title; null until a page has loaded.
     */
    @Override
    protected String getFragmentTitle() {
        return title;
    }

    /**
     * Nothing to prepare here: the web view is built in onViewCreated, once the view exists.
     */
    @Override
    protected void onInitView() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String url = bundle == null ? null : bundle.getString(BUNDLE_DATA_KEY_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FrameLayout layoutWeb = view.findViewById(R.id.base_layout_web);
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(layoutWeb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getWebCreator().getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                showTitle(webView.getTitle());
            }
        });
    }

    /**
     * Puts the page title into the host page's centred title.
     */
    void showTitle(String pageTitle) {
        if (TextUtils.isEmpty(pageTitle)) {
            return;
        }
        title = pageTitle;
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getToolbarCenterTitle().setText(pageTitle);
        }
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
            agentWeb = null;
        }
        super.onDestroyView();
    }

    /**
     * 返回键: goes one page back inside the web page.
     *
     * @return true when the page went back, false when it has no earlier page
     */
    public boolean onBackPressed() {
        return agentWeb != null && agentWeb.back();
    }

    /**
     * 通用事件: a plain text event posted on the bus; it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        LogUtils.v("页面事件: " + event);
    }
}
