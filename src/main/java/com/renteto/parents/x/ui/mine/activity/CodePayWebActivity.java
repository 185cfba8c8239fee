/*
 * Hosts a web page in a JsBridge web view, with its own progress bar and an error page that offers
 * retry. start passes a title and an address. initViews loads the address, configures the web
 * view, and installs a chrome client for title and progress and a bridge client for navigation and
 * errors. The loadSucceeded flag is shared between them: error callbacks clear it and show the
 * error page, the progress callback reveals the web view only while it is set, and retry sets it
 * again before reloading. Links asking to start another app are passed to the system, and the
 * screen then closes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class CodePayWebActivity extends BaseMvpActivity implements PageView {
    private BridgeWebView webView;
    private ProgressBar progressBar;
    private String webPageUrl;
    private String title;
    private EmptyPageLayout emptyPage;
    /**
     * Starts true and stays false after a main-frame error until the user retries, so a later
     * progress of 100 does not hide the error page.
     */
    private boolean loadSucceeded = true;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenterFactory();
    }

    /**
     * A null or empty title lets the page's own title fill the toolbar through onReceivedTitle.
     */
    public static void start(Activity activity, String title, String webPageUrl) {
        Intent intent = new Intent(activity, CodePayWebActivity.class);
        intent.putExtra("WEB_PAGE_URL", webPageUrl);
        intent.putExtra("TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        emptyPage = findViewById(R.id.emptyPage);
        webView = findViewById(R.id.client);
        progressBar = findViewById(R.id.loadingBar);
        webPageUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        title = getIntent().getStringExtra("TITLE");
        webView.loadUrl(webPageUrl);
        if (!TextUtils.isEmpty(title)) {
            ((ToolbarWrapper) toolbar).setCenterTitle(title);
        }
        // 设置 WebView 的属性
        // 取得 WebView 的设置
        WebSettings webSettings = webView.getSettings();
        // 设置文本的大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 设置支持JavaScript脚本语言
        webSettings.setJavaScriptEnabled(true);
        // 不阻止网络图片加载
        webSettings.setBlockNetworkImage(false);
        // 增加对页面的缩放支持
        webSettings.setSupportZoom(true);
        // 在控件上增加缩放控制按钮
        webSettings.setBuiltInZoomControls(true);
        // 支持视口标签
        webSettings.setUseWideViewPort(true);
        // 去除放大缩小按钮
        webSettings.setDisplayZoomControls(false);
        // 适应畫面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 适应宽度
        webSettings.setLoadWithOverviewMode(true);
        // 開啟 DOM storage
        webSettings.setDomStorageEnabled(true);
        // 设置 WebView 的响应程序
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title replaces the toolbar title only when the intent supplied none, so a
                // caller's title always takes precedence over the page title.
                if (toolbar != null && !TextUtils.isEmpty(title) && TextUtils.isEmpty(CodePayWebActivity.this.title)) {
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // 加载完成时隐藏进度条
                if (newProgress > 99) {
                    // Only a progress of 100 reaches here. The progress bar is hidden whether or
                    // not the load failed, but the web view is shown again only when no error
                    // arrived.
                    if (loadSucceeded && emptyPage != null) {
                        emptyPage.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // 设置载入后的响应程序（应用主要的 HTML 响应程序）
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses containing platformapi/startapp are launched as an external app. Above
                // API level 23 the two parts are also accepted apart, for example an address
                // containing platformapi and, elsewhere, startapp.
                if (url.contains("platformapi/startapp")) {
                    openExternalApp(url);
                } else if (Build.VERSION.SDK_INT > 23 && url.contains("platformapi") && url.contains("startapp")) {
                    openExternalApp(url);
                } else {
                    // Every other address loads into this same web view, and returning true below
                    // tells the web view the navigation was handled here.
                    view.loadUrl(url);
                }
                return true;
            }

            // Devices older than API 23 report errors through this overload, newer ones through
            // the next.
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The flag is cleared before the error page is shown, so the progress callback
                // that follows does not bring the web view back.
                loadSucceeded = false;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a failure
                // of the page itself shows the error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                loadSucceeded = false;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    webView.setVisibility(View.GONE);
                }
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The flag must be reset before reloading; otherwise a successful retry would
                // never hide the error page.
                loadSucceeded = true;
                webView.loadUrl(webPageUrl);
            }
        });
    }

    private void openExternalApp(String url) {
        try {
            // Parses the link as an intent URI; a malformed link throws, and the exception is only
            // logged.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Adding BROWSABLE and clearing the component and selector means the intent resolves
            // only to activities that accept browsable links, not to a component named in the
            // link.
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        // The screen finishes whether or not the launch succeeded.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_pay_web;
    }

    protected BaseMvpPresenter<PageView> newPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the web view destroyed before super.onDestroy; an exception
        // from destroy is logged so the activity's own teardown still runs.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        super.onDestroy();
    }
}
