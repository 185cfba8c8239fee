package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

/**
 * MVP activity around a page in a BridgeWebView. The subclass builds webView (and progressBar) in
 * initPresenter(), which its initData() calls before loading pageUrl; onCreate runs setupViews(),
 * initData() and registerJsHandlers(), then shows the page's loading progress on progressBar and,
 * when the page fails to load, an error page whose retry button calls onRetry().
 */
public abstract class BaseMvpWebViewActivity<P extends BasePresenter> extends BaseMvpCoreActivity<P> {
    protected String pageUrl;
    protected BridgeWebView webView;
    protected ProgressBar progressBar;
    protected ProgressBar pbLoading;
    private EmptyPageLayout errorPage;

    /**
     * Defaults to getContentLayoutId().
     */
    @Override
    protected int getLayoutId() {
        // One of the two must be overridden with a real layout, because setContentLayout()
        // inflates this id.
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected BasePresenter createWebPresenter() {
        return null;
    }

    @Override
    BasePresenter resolvePresenter() {
        BasePresenter p = super.resolvePresenter();
        // The base presenter comes first; createWebPresenter() is used only when the base gives
        // null.
        return p != null ? p : createWebPresenter();
    }

    /**
     * The page layout sits under an error page that stays hidden until a load fails.
     */
    @Override
    void setContentLayout() {
        FrameLayout root = new FrameLayout(this);
        // The page is inflated before the error page is added, so the error page draws on top of
        // it.
        LayoutInflater.from(this).inflate(getLayoutId(), root, true);
        errorPage = new EmptyPageLayout(this);
        // The page is put in error mode once and only ever shown or hidden after that. The default
        // onRetry() does nothing, so reloading is the subclass's job.
        errorPage.showError();
        errorPage.setVisibility(View.GONE);
        errorPage.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorPage.setVisibility(View.GONE);
                onRetry();
            }
        });
        root.addView(errorPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    void onPageCreated() {
        setupViews();
        initData();
        registerJsHandlers();
        // Checked after initData() because the subclass builds webView there. Without it there is
        // no progress display and no error page.
        if (webView != null) {
            watchPage(webView);
        }
    }

    protected void setupViews() {
    }

    /**
     * Builds the web view; subclasses call it from initData().
     */
    protected void initPresenter() {
    }

    /**
     * Subclasses that build their views here call it themselves.
     */
    protected void initViews() {
    }

    protected void initWebView() {
    }

    protected void initData() {
    }

    protected void registerJsHandlers() {
    }

    /**
     * The error page's retry button.
     */
    protected void onRetry() {
    }

    private void watchPage(BridgeWebView view) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(progressBar, newProgress);
                showProgress(pbLoading, newProgress);
            }
        });
        // This client replaces any WebViewClient set during initData(). Extending
        // BridgeWebViewClient keeps the JS bridge working.
        view.setWebViewClient(new BridgeWebViewClient(view) {
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                errorPage.setVisibility(View.VISIBLE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error page; a failed image or script leaves
                // the page visible.
                if (request.isForMainFrame()) {
                    errorPage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private static void showProgress(ProgressBar bar, int progress) {
        if (bar == null) return;
        bar.setProgress(progress);
        // The bar hides once loading reaches 100.
        bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Child views are removed and the WebView destroyed before the activity's own
            // teardown.
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
