/*
 * Shows the mall web page in a fragment, with an error page that replaces the WebView when the
 * main page fails to load. The first load is a POST carrying the parent id. After a failure the
 * failing URL is kept in errorUrl, and a retry, or a MallEvent routed through MallPresenter, loads
 * that URL instead. pageLoaded and errorUrl are shared by the WebViewClient, the WebChromeClient
 * and the retry listener: errors clear pageLoaded, retry sets it, and full progress swaps the
 * WebView back in only while it is set. JavaScript is on while resumed and off after onStop, and
 * the WebView is destroyed with the fragment's view.
 */
package com.renteto.parents.x.ui.mall.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.CookieUtils;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.click.OnRefreshListener2;
import com.renteto.parents.x.ui.click.OnReloadListener;
import com.renteto.parents.x.ui.mall.presenter.MallPresenter;
import com.renteto.parents.x.ui.mall.view.MallView;
import com.renteto.parents.x.ui.mall.widget.ReleaseWebView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.io.UnsupportedEncodingException;

public class MallFragment extends BaseMvpFragment implements OnRefreshListener2, OnReloadListener, MallView {

    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.webClient)
    ReleaseWebView webClient;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;
    /**
     * Starts true so the first completed load shows the WebView; the error callbacks set it false,
     * so reaching full progress on a failed load leaves the error page in place.
     */
    private boolean pageLoaded = true;

    /**
     * 网络错误时保存请求失败的url，以便恢复连接后请求该url
     */
    private String errorUrl = null;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    protected MallPresenter newPresenter() {
        return new MallPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // only whether a cookie exists is logged, never its value
        Logger.Level.INFO.log("MallFragment",
                TextUtils.isEmpty(CookieUtils.getCookie(getHostActivity(), "https://mall.example/api"))
                        ? "no cookie" : "cookie present");

        // Queued rather than called inline, so the first load starts only after the clients and
        // settings below are installed.
        webClient.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                reloadPage();
            }
        }, 0x5);

        // 监听是否重定向及加载界面
        webClient.setWebViewClient(new WebViewClient() {

            private boolean isHttpUrl(String url) {
                return !TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"));
            }

            /**
             * 表示要加载的内容将在当前 WebView 中显示出来
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation seen here clears the remembered failure, so the next reloadPage
                // starts again from the POST. Only http(s) URLs are loaded explicitly, and false
                // is returned for every URL.
                errorUrl = null;
                if (isHttpUrl(url)) {
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Both error callbacks do the same swap. They record the URL for reloadPage to
                // retry, clear pageLoaded, show the error page and hide the WebView. The null
                // check covers errors that arrive after the views are unbound.
                errorUrl = failingUrl;
                pageLoaded = false;
                if (errorPage != null) {
                    errorPage.setVisibility(View.VISIBLE);
                    errorPage.showError();
                    webClient.setVisibility(View.GONE);
                }
            }

            /**
             * 请求页面发生错误时会执行该方法
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored, so only a
                // failing main page brings up the error page. The version checks guard
                // isForMainFrame and getUrl, which WebResourceRequest offers from Lollipop on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.isForMainFrame()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    errorUrl = request.getUrl().toString();
                }
                pageLoaded = false;
                if (errorPage != null) {
                    errorPage.setVisibility(View.VISIBLE);
                    errorPage.showError();
                    webClient.setVisibility(View.GONE);
                }
            }
        });


        webClient.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, so this fires when loading completes, failed loads
                // included. The loading indicator is hidden either way, but the WebView returns
                // only if no error has cleared pageLoaded since the last retry.
                if (newProgress > 99) {
                    hideLoading();
                    if (pageLoaded) {
                        if (errorPage != null) {
                            errorPage.setVisibility(View.GONE);
                            webClient.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title becomes the toolbar's centre title.
                toolbar.setCenterTitle(title);
            }
        });

        errorPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Reset before reloading so the next completed load can restore the WebView; the
                // reload targets errorUrl if one was recorded.
                pageLoaded = true;
                showLoading();
                reloadPage();
            }
        });

        webClient.getSettings().setSupportZoom(false);
        webClient.getSettings().setAllowFileAccess(false);
        webClient.getSettings().setAllowContentAccess(false);
        // Switched off again in onStop and back on in onResume.
        webClient.getSettings().setJavaScriptEnabled(true);


        CookieUtils.setAcceptCookie(getHostActivity(), true);
    }


    @Override
    public void reloadPage() {
        try {
            if (TextUtils.isEmpty(errorUrl)) {
                webClient.postUrl("https://mall.example/api", String.format("oid=%s&islogin=1", UserSession.getParentId()).getBytes("utf-8"));
            } else {
                webClient.loadUrl(errorUrl);
            }
        } catch (UnsupportedEncodingException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    @Override
    public void onRefresh2() {
        // Tints the placeholder above the toolbar with the app's red; the null check covers calls
        // after the views are unbound.
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppConstants.colorRed);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view exists, so at that point only the super call runs;
        // afterwards the whole view is hidden whenever the fragment is not the visible page.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Back navigation in the page counts as reloadable: isReloadable is true while the WebView has
     * history, and onReload steps back one page.
     */
    @Override
    public boolean isReloadable() {
        return webClient.canGoBack();
    }

    @Override
    public void onReload() {
        webClient.goBack();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webClient != null) {
            webClient.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webClient != null) {
            webClient.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webClient != null) {
            // Exceptions while removing child views or destroying the WebView are printed and
            // swallowed, so onDestroyView still returns normally.
            try {
                webClient.removeAllViews();
                webClient.destroy();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
