/*
 * A general web screen that shows either a URL or an HTML string in a WebView, with its layout and
 * toolbar title chosen by intent extras. The start methods put WEB_PAGE_URL, TITLE,
 * COVER_SITE_TITLE and ISH5 into the intent; the Activity and Fragment variants always set ISH5 to
 * true. initView reads these extras, configures the web view, loads the content and sets the
 * title. It also wires page progress to the progress bar and the empty page's retry to a reload in
 * the same mode. onDestroy tears the web view down.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class WebClientActivity extends BaseMvpActivity
        implements PageView {


    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * 通用网页跳转
     */
    public static void startFromActivity(Activity activity, String title, String url, boolean coverSiteTitle) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("COVER_SITE_TITLE", coverSiteTitle);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", true);
        activity.startActivity(intent);
    }

    /**
     * Same extras as the Activity variant, but the intent uses the fragment's host activity and is
     * started through the fragment.
     */
    public static void startFromFragment(Fragment fragment, String title, String url, boolean coverSiteTitle) {
        Intent intent = new Intent(fragment.getActivity(), WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("COVER_SITE_TITLE", coverSiteTitle);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", true);
        fragment.startActivity(intent);
    }

    /**
     * With isH5 false, url is treated as HTML markup to render rather than as an address.
     */
    public static void startWithH5Flag(Activity activity, String title,String url, boolean coverSiteTitle, boolean isH5) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("COVER_SITE_TITLE", coverSiteTitle);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", isH5);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout is chosen before initView runs, so COVER_SITE_TITLE cannot be changed later;
        // a missing extra picks the plain layout.
        return getIntent().getBooleanExtra("COVER_SITE_TITLE", false)
                ? R.layout.activity_web_client_cover_site_title : R.layout.activity_web_client;
    }

    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    private WebView webView;
    private String webUrl;
    private String title;
    private boolean isH5 = true;
    /**
     * Gates swapping the empty page for the web view once loading reaches 100; retry sets it back
     * to true.
     */
    private boolean showWebView = true;
    private ProgressBar progressBar;
    private EmptyPageLayout emptyPage;

    @Override
    protected void initView() {
        emptyPage = findViewById(R.id.emptyPage);
        webView = findViewById(R.id.client);
        progressBar = findViewById(R.id.loadingBar);
        webUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        title = getIntent().getStringExtra("TITLE");
        // A missing extra defaults to true, so the value is loaded as a URL.
        isH5 = getIntent().getBooleanExtra("ISH5", true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//将页面自适应屏幕
        // LOAD_NO_CACHE makes every load, including a retry, fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        if (isH5) {
            webView.loadUrl(webUrl);
        } else {
            // With a null base URL, relative links in the HTML have no site to resolve against.
            webView.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
        }
        // A missing or empty title hides the toolbar title; the toolbar is expected to be a
        // ToolbarWrapper.
        if (title != null && !TextUtils.isEmpty(title)) {
            ((ToolbarWrapper) toolbar).setCenterTitle(title);
        } else {
            ((ToolbarWrapper) toolbar).setTitleVisible(false);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (toolbar != null && !TextUtils.isEmpty(pageTitle) && TextUtils.isEmpty(title)) {
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only a value of 100 passes this check; at that point the bar is hidden and, if
                // emptyPage exists, the web view is made visible.
                if (newProgress > 99) {
                    if (showWebView) {
                        if (emptyPage != null) {
                            emptyPage.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        // emptyPage is used here without a null check, so both layouts must contain emptyPage.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showWebView = true;
                if (isH5) {
                    webView.loadUrl(webUrl);
                } else {
                    webView.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Child views are removed before destroy. Any exception from destroy is logged, so
            // super.onDestroy still runs.
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        super.onDestroy();
    }
}
