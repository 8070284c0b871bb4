/*
 * Stand-in for com.just.agentweb.AgentWeb (AgentWeb), written from this app's callers
 * (model/insurance/mgr/InsurancePayInterface, and the pay page that shows the pay URL). It hands
 * on to android.webkit.WebView:
 *   AgentWeb.with(activity).setAgentWebParent(parent, layoutParams).useDefaultIndicator()
 *           .createAgentWeb().ready().go(url)
 * then getJsInterfaceHolder().addJavaObject(name, object), getWebCreator().getWebView(), back(),
 * handleKeyEvent(keyCode, event) and getWebLifeCycle().onPause()/onResume()/onDestroy().
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 内嵌网页: 在父布局中放一个WebView(可带顶部进度条), 页面在WebView内打开
 */
public class AgentWeb {

    private final FrameLayout frame;
    private final WebView webView;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps every link inside this WebView, so schemes such as tel: are
        // not handed to other apps, as AgentWeb's default client does.
        webView.setWebViewClient(new WebViewClient());
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useDefaultIndicator) {
            final ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                }
            });
        } else {
            webView.setWebChromeClient(new WebChromeClient());
        }
        if (builder.layoutParams == null) {
            builder.parent.addView(frame);
        } else {
            builder.parent.addView(frame, builder.layoutParams);
        }
        webCreator = new WebCreator();
        jsInterfaceHolder = new JsInterfaceHolder();
        webLifeCycle = new WebLifeCycle();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * 在WebView中打开url
     */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /**
     * 网页可后退时后退并返回true, 否则返回false(由调用方关闭界面)
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 返回键交给网页后退; 已处理时返回true
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /**
     * 构建器: 父布局, 进度条, 创建, 打开
     */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useDefaultIndicator;
        private AgentWeb agentWeb;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * 在网页顶部显示加载进度条
         */
        public AgentBuilder useDefaultIndicator() {
            this.useDefaultIndicator = true;
            return this;
        }

        /**
         * 创建WebView并放入父布局
         */
        public AgentBuilder createAgentWeb() {
            agentWeb = new AgentWeb(this);
            return this;
        }

        public AgentBuilder ready() {
            if (agentWeb == null) {
                createAgentWeb();
            }
            return this;
        }

        public AgentWeb go(String url) {
            return ready().agentWeb.go(url);
        }
    }

    /**
     * 取得所用的WebView
     */
    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    /**
     * 向网页JavaScript暴露Java对象
     */
    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /**
     * 随界面生命周期暂停/恢复/销毁WebView
     */
    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) {
                parent.removeView(frame);
            }
            webView.destroy();
        }
    }
}
