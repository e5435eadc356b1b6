/*
 * Base screen that loads a page in a WebView with a progress bar, using a toolbar taken from a
 * ViewStub. initView finds the views and configures the WebView: JavaScript and DOM storage on, no
 * cache, and file URLs barred from reading other files or other origins. It installs a client that
 * keeps link navigation inside the view and a chrome client that drives the progress bar.
 * afterCreated then loads the subclass's initialUrl and skips it when it is empty. The back key
 * steps back through web history and finishes the activity only when there is no history left.
 */
package com.zennolia.jutang.base;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zennolia.jutang.R;

/**
 * web页面基类
 */
public abstract class AbsWebActivity extends AbsBaseActivity {

    protected WebView webView;

    protected ProgressBar progressBar;

    protected WebViewClient webViewClient;

    protected WebChromeClient webChromeClient;

    protected LinearLayout ctTotal;

    @Override
    protected int layoutId() {
        return R.layout.activity_abs_web;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.wv_abs_web);
        progressBar = (ProgressBar) findViewById(R.id.progress_abs_web);
        ctTotal = (LinearLayout) findViewById(R.id.activity_common_web);

        initWebView();
    }

    /**
     * Overridden as empty, so the base step does not fetch the toolbar here. getToolbar stays
     * unusable until initToolBar inflates the stub.
     */
    @Override
    protected void preInitView() {
    }

    @Override
    protected void initToolBar() {
        // A ViewStub can be inflated only once. After that, R.id.stub_toolbar is no longer found,
        // so this must run a single time.
        toolbar = (Toolbar) ((ViewStub) findViewById(R.id.stub_toolbar)).inflate().findViewById(R.id.vb_toolbar);
    }

    /**
     * 初始化url
     *
     * @return
     */
    @Nullable
    protected abstract String initialUrl();

    @Override
    protected void afterCreated() {
        super.afterCreated();
        // Runs after the views exist. A null or empty URL loads nothing.
        loadUrl(initialUrl());
    }

    /**
     * 初始化webview
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load come from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // File URLs may be opened, but pages loaded from them cannot read other files or content
        // from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //自定义WebViewClient
        webViewClient = initWebViewClient();
        webView.setWebViewClient(webViewClient);

        //进度条
        webChromeClient = initWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * 初始化webviewClient
     */
    protected WebViewClient initWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Loading each requested URL in the same view and returning true keeps navigation
                // inside this WebView.
                view.loadUrl(request);
                return true;
            }
        };
    }

    /**
     * 初始化webchromeclient
     */
    protected WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is toggled only when its state must change. At 30 it shows progress 30
                // and is made visible; at 100 it is set full and hidden.
                if (newProgress == 100) {
                    progressBar.setProgress(newProgress);
                    if (progressVisible()) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    progressBar.setProgress(newProgress);
                    if (!progressVisible()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * 是否显示网页加载进度条
     *
     * @return
     */
    protected boolean progressVisible() {
        // Reports whether the bar is currently visible; the chrome client uses it to avoid
        // redundant visibility changes.
        return progressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * web加载
     *
     * @param url
     */
    protected void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, back is consumed by going back a page. Without history, the activity
            // finishes and the event still reaches super.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
