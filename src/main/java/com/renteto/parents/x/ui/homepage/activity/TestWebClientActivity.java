/*
 * Loads the URL from the WEB_PAGE_URL extra into the layout's web view, after first showing that
 * URL as a message. On destroy it clears and destroys the web view before the base teardown runs.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.webkit.WebView;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class TestWebClientActivity extends BaseMvpActivity
        implements PageView {

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_client_test;
    }


    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    private WebView webView;
    private String webUrl;

    @Override
    protected void initView() {
        webView = findViewById(R.id.client);
        webUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        showMessage(webUrl);
        // No WebSettings are changed here, so JavaScript stays at the platform default, which is
        // disabled.
        webView.loadUrl(webUrl);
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
