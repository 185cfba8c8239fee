/*
 * Shows a course page in a web view with fewer query parameters than the list screen. initData
 * first creates a BridgeWebView in the bound container, then builds the page URL from the saved
 * city id and course template and loads it. The single JS handler, toClassDetail, only answers the
 * page with an empty reply, and onRetry reloads the page.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CourseSearchWebViewActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    @Override
    protected void initViews() {
    }

    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // initPresenter assigns webView, so it has to run before loadUrl below.
        initPresenter();
        Map<String, String> params = new HashMap<>();
        // Only city and template are sent; unlike the list screen, no location or category
        // parameters are added.
        params.put("city_id", AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
        params.put("tpl_config", AppConfigHelper.getCourseTemplateJson());
        pageUrl = new StringBuilder(AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getAppId(), AppConfigHelper.pageClassList, params)).toString();
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies at once with an empty string and does nothing else with the page data.
                function.onCallBack("");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the application object as context, unlike the list screen, which passes the
        // activity.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void onRetry() {
        webView.reload();
    }
}
