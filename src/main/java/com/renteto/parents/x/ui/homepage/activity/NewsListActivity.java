/*
 * Shows one web page, passed by URL, in a bridge web view with JavaScript on, plus a progress bar,
 * an error page and a toolbar title that follows the page. start puts the URL in an intent extra,
 * and initView reads that extra and loads it. The chrome client records titles and hides the bar
 * at full progress, while the web view client shows the error page on failure. The pageLoaded flag
 * links these two clients and is reset by retry. The back key walks the web history and restores
 * the previous title.
 */
package com.renteto.parents.x.ui.homepage.activity;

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

import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.model.ApiEvent;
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

public class NewsListActivity extends BaseMvpActivity {
    @Bind(R.id.wv_news)
    BridgeWebView wv_news;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;

    /**
     * Cleared by a load error, so reaching full progress afterward leaves the error page up until
     * a retry sets it again.
     */
    private boolean pageLoaded = true;
    private String newsUrl;
    /**
     * Distinct page titles in the order they first arrived; the back key drops the last one and
     * shows the new last.
     */
    private List<String> titleHistory;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * The URL travels under the same extra key that initView reads; if it is empty or missing,
     * nothing loads at start.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {
        //判断是否有新闻详情界面的链接地址
        newsUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        if (!TextUtils.isEmpty(newsUrl)) wv_news.loadUrl(newsUrl);
        titleHistory = new ArrayList<>();

        ((ToolbarWrapper) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through web history first and closes only when there is nothing to go
                // back to; unlike the back key, it leaves titleHistory and the title as they are.
                if (wv_news.canGoBack()) {
                    wv_news.goBack();
                } else {
                    finish();
                }
            }
        });

        //网页内部样式处理
        WebSettings settings = wv_news.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);

        wv_news.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // A title already in the list is not added again, so returning to an earlier
                    // page keeps the order of first visits.
                    if (!titleHistory.contains(title)) {
                        titleHistory.add(title);
                    }
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingBar.setProgress(newProgress);
                // Progress runs from 0 to 100, so this fires only at 100; the error page is hidden
                // only while pageLoaded is true.
                if (newProgress > 99) {
                    if (pageLoaded && emptyPage != null) {
                        emptyPage.setVisibility(View.GONE);
                        wv_news.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });

        wv_news.setWebViewClient(new BridgeWebViewClient(wv_news) {
            //在当前WebView中打开链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs the bridge client claims are handled there, and only http, https, file and
                // content URLs load in this view. Anything else is dropped, because true is
                // returned in every case.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            //加载失败显示重新加载的界面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marking the load as failed keeps onProgressChanged from hiding the error page
                // when progress later reaches 100.
                pageLoaded = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null) {
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    wv_news.setVisibility(View.GONE);
                }
            }
        });

        //失败页面的重新加载
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Reloads the URL from the intent, not the page that failed, so a failure after
                // navigating retries the first page.
                pageLoaded = true;
                wv_news.loadUrl(newsUrl);
            }
        });

        // When page JavaScript calls the logout handler, it posts a kicked event; the data passed
        // is not used.
        wv_news.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                EventBus.post(new KickedEvent(ApiEvent.EventKind.BeKicked));
            }
        });
    }

    /**
     * Protected so a subclass can supply its own presenter; by default this is an anonymous
     * presenter that adds nothing.
     */
    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    /*网络地址筛选*/
    private boolean isWebUrl(String url) {
        // For example, a mailto or tel link returns false, and so does null or an empty string.
        return !TextUtils.isEmpty(url)
                &&
                (
                        url.startsWith("https://")
                                ||
                                url.startsWith("http://")
                                ||
                                url.startsWith("file:///")
                                ||
                                url.startsWith("content://")
                );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下手机返回键，网页消息后退到上一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_news.canGoBack()) {
            // With history [A, B], B is removed, the view goes back, and A is set as the title
            // unless the toolbar already shows A.
            if (titleHistory.size() > 0) {
                titleHistory.remove(titleHistory.size() - 1);
            }
            wv_news.goBack();
            if (titleHistory.size() > 0 && !toolbar.getTitle().equals(titleHistory.get(titleHistory.size() - 1))) {
                ((ToolbarWrapper) toolbar).setCenterTitle(titleHistory.get(titleHistory.size() - 1));
            }
            // Consuming the key keeps the activity open; the default handling runs only when the
            // web view cannot go back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wv_news != null) {
            // Child views are removed before destroy, and a failure in destroy is printed and
            // swallowed so that super.onDestroy still runs.
            wv_news.removeAllViews();
            try {
                wv_news.destroy();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        super.onDestroy();
    }
}
