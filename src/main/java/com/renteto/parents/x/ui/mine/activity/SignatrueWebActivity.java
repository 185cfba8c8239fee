/*
 * Shows one web page in a JavaScript bridge web view, with the toolbar title following the page
 * title and an error page with retry when loading fails. start passes the address as an intent
 * extra. initViews reads and loads it, then sets up the settings, the callbacks and the bridge's
 * logout handler. A list of page titles lets the back key restore the previous title. The
 * pageReady flag decides whether finished progress may reveal the web view again.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.constant.KickBeanResponse;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

public class SignatrueWebActivity extends BaseMvpActivity {

    public static void start(Activity from, String jumpUrl) {
        Intent intent = new Intent(from, SignatrueWebActivity.class);

        // initViews reads the address back under this same key; a null or empty value means
        // nothing is loaded at start.
        intent.putExtra("WEB_PAGE_URL", jumpUrl);
        from.startActivity(intent);
    }

    @Bind(R.id.wv_news)
    BridgeWebView wv_news;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The address from the intent, kept so the retry action can load it again.
     */
    private String url;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    /**
     * Page titles in the order first received, each at most once. The last entry is treated as the
     * current page's title.
     */
    private List<String> titles;
    /**
     * Starts true and is false only between a load error and the next retry. This keeps a load
     * that reaches 100% after an error from hiding the error page.
     */
    private boolean pageReady = true;
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initViews() {
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        if (!TextUtils.isEmpty(url)) {
            wv_news.loadUrl(url);
        }

        titles = new ArrayList<>();

        ((ToolbarWrapper) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation arrow steps back through web history first, and closes
                // the screen only when there is no earlier page.
                if (wv_news.canGoBack()) {
                    wv_news.goBack();
                } else {
                    finish();
                }
            }
        });
        WebSettings webSettings = wv_news.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);          //将图片调整到适合WebView的大小
        // LOAD_NO_CACHE fetches every resource from the network instead of from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        wv_news.setWebChromeClient(new WebChromeClient() {
            /**
             * Get the Web Page Title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (!titles.contains(title)) {
                        titles.add(title);
                    }
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingBar.setProgress(newProgress);
                // Only full progress (100) counts as finished. The null check covers an emptyPage
                // field that is no longer bound.
                if (newProgress > 99) {
                    if (pageReady && emptyPage != null) {
                        emptyPage.setVisibility(View.GONE);
                        wv_news.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
        wv_news.setWebViewClient(new BridgeWebViewClient(wv_news) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge messages go to the bridge client first. Only http, https, file and
                // content links are followed, and a local link only from a page that is itself
                // local; every other link is swallowed because true is always returned.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                if (isLoadableUrl(url) && (!isLocalUrl(url) || isLocalUrl(view.getUrl()))) view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Clearing pageReady stops a later 100% progress callback from switching back to
                // the web view while the error page is shown.
                pageReady = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (null != emptyPage) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    wv_news.setVisibility(View.GONE);
                }
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Resetting the flag lets the next completed load hide the error page again.
                pageReady = true;
                wv_news.loadUrl(url);
            }
        });
        //将JS绑定到 退出登录方法
        wv_news.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data and callback are not used; any logout call from the page posts a
                // kicked event on the app's event bus.
                EventBus.post(new KickedEvent(KickBeanResponse.Status.BeKicked));
            }
        });
    }

    protected BaseMvpPresenter<PageView> buildPresenter() {
        // An empty anonymous presenter, which gives the base class a presenter without adding any
        // behaviour of its own.
        return new BaseMvpPresenter<PageView>() {
        };
    }

    private boolean isLoadableUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("https://")
                || url.startsWith("http://")
                || url.startsWith("file:///")
                || url.startsWith("content://"));
    }

    private boolean isLocalUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("file:///")
                || url.startsWith("content://"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_news.canGoBack()) {
            // The current page's title is dropped before going back, so the new last entry stands
            // for the previous page.
            if (titles.size() > 0) {
                titles.remove(titles.size() - 1);
            }
            wv_news.goBack();


            //同步页面加载结束后改变WebView的标题
            if (titles.size() > 0 && !toolbar.getTitle().equals(titles.get(titles.size() - 1))) {
                ((ToolbarWrapper) toolbar).setCenterTitle(titles.get(titles.size() - 1));
            }
            // Returning true consumes the back key, so the activity stays open while web history
            // remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wv_news != null) {
            // Child views are removed before destroy. Exceptions from destroy are caught and
            // printed, so super.onDestroy still runs.
            wv_news.removeAllViews();

            try {
                wv_news.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

}
