package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.common.framework.BasePresenter;

/**
 * MVP fragment around a page in a BridgeWebView: once its view exists it runs initViews(), which
 * builds webView, and initListeners(); the web view is destroyed with the fragment's view.
 */
public abstract class BaseMvpWebViewFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    protected String pageUrl;
    protected BridgeWebView webView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initViews() runs before initListeners(), so the listeners can be set on the views it
        // builds.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    public void onDestroyView() {
        // webView is null when initViews() never built one. Clearing it afterwards makes a second
        // call do nothing.
        if (webView != null) {
            // Child views are removed before destroy(). The fragment's own teardown runs only
            // after the web view is gone.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
