/*
 * Shows the wallet web page inside a bridge WebView that the activity builds in code and adds to
 * the layout's container. initData first creates that view through initPresenter, then builds the
 * page URL from the base URL plus token, user, project and merchant query values, and loads it.
 * onRetry reloads whatever page the view currently holds. The presenter is an empty
 * BaseMvpPresenter, so all behaviour lives in the page itself.
 */
package com.renteto.parents.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 我的钱包
 */
public class MyWalletWebActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Launches through NavigatorProvider.navigator rather than calling startActivity directly.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyWalletWebActivity.class);
        NavigatorProvider.navigator.start(activity, intent);
    }

    /**
     * Anonymous subclass with no overrides, so the presenter carries no screen-specific logic.
     */
    protected BaseMvpPresenter<PageView> createPresenterWrapper() {
        return new BaseMvpPresenter<PageView>() {

        };
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterWrapper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_wallet;
    }


    @Override
    protected void initData() {
        // Must come first: webView is only created in initPresenter, so loadUrl below would
        // otherwise run on a null view.
        initPresenter();
        String token_key = ApiConfig2.Token2.getTokenKey();
        String token_val = ApiConfig2.Token2.getTokenValue();
        // Values are joined in as-is; platform_id is a fixed literal, while the other values come
        // from ApiConfig2 and UserSession at the moment the page opens.
        pageUrl = ApiConfig.baseUrl + "view/Distribution/MyWallet.html?" + "token_key=" + token_key + "&token_val=" + token_val + "&parent_id=" + UserSession.getParentId() +
                "&platform_id=YOUR_PLATFORM_ID&project_id=" + ApiConfig2.getProjectId() + "&phone=" + UserSession.getPhone() + "&merchant_id=" + ApiConfig2.getMerchantId();
        // the full url carries the token, so only the page address is logged
        Log.d("webviewurl:", ApiConfig.baseUrl + "view/Distribution/MyWallet.html");
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRetry() {
        webView.reload();
    }

    @Override
    protected void registerJsHandlers() {

    }

    @Override
    protected void initPresenter() {
        // progressBar and webView are inherited fields that the base class reads.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built on the application context; the MATCH_PARENT params make it fill the bound
        // container, which must already be set.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }
}
