/*
 * Shows an advert web page whose URL arrives as an intent extra, which start sets. initWebView
 * configures and loads the WebView, and a progress callback reveals the content and hides the
 * loading bar when loading completes. Back presses walk the page history first. When login-first
 * mode is on, onDestroy launches the next screen before tearing the WebView down.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.PwdLoginActivity;
import com.renteto.parents.x.ui.enter.presenter.PlaceholderPresenter;
import com.renteto.parents.x.ui.enter.view.WebPageView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AdvertWebViewActivity extends BaseMvpStatusActivity implements WebPageView {

    @Bind(R.id.client)
    WebView client;
    @Bind(R.id.loadingBar)
    ProgressBar loadingBar;
    private String url;
    private String pageTitle = null;

    @Override
    protected BasePresenter createPresenter() {
        return newAdvertPresenter();
    }

    /**
     * The URL travels under the WEB_PAGE_URL key, which initWebView reads back, so callers must
     * launch through here or supply the same extra.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, AdvertWebViewActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void setupStatusView() {
        setStatusViewEnabled(false);
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void initWebView() {
        // getStringExtra gives null when the extra is absent.
        url = getIntent().getStringExtra("WEB_PAGE_URL");
        WebSettings settings = client.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Pages are always fetched from the network, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        client.loadUrl(url);
        client.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                statusLayout.showContent();
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advert_webview;
    }

    protected PlaceholderPresenter newAdvertPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the WebView while it has history and consumes the key; only with
        // no history does the activity handle back normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && client.canGoBack()) {
            client.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Continue to login, city selection or the main page once the advert closes
        if (HomeLayoutConfig.isLoginFirstEnabled()) {
            if (!UserSession.isLoggedIn()) {
                NavigatorProvider.INSTANCE.launch(this, PwdLoginActivity.class);
            } else {
                if (AppPreferences.getLastCampusCity() == null) {
                    NavigatorProvider.INSTANCE.launch(this, ChangeCityActivity.class);
                } else {
                    NavigatorProvider.INSTANCE.launch(this, MainActivity.class);
                }
            }
        }

        // Child views are removed before destroy, and a failing destroy is only logged, so
        // super.onDestroy still runs.
        if (client != null) {
            client.removeAllViews();
            try {
                client.destroy();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        super.onDestroy();
    }
}
