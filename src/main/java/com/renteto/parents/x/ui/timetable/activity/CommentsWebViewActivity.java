/*
 * Hosts a bridge web view that shows an evaluation page for the parameter string passed in at
 * launch. initData first calls initPresenter to create the web view inside the container, then
 * builds the page URL from that parameter and loads it. onRetry reloads whatever page is currently
 * loaded.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class CommentsWebViewActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterable, PageView{
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Launches through the shared navigator rather than startActivity. The param becomes the
     * page_param argument of the page URL.
     */
    public static void start(Activity activity, String param) {
        Intent intent = new Intent(activity, CommentsWebViewActivity.class);
        intent.putExtra("PARAMS", param);
        NavigatorProvider.navigator.launch(activity, intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // 获取参数
        String params = getIntent().getStringExtra("PARAMS");
        // Must run before loadUrl below, because it is what creates webView.
        initPresenter();

        Map<String, String> args = new HashMap<>();
        args.put("page_param", params);
        // Prefixing "" makes pageUrl the text "null" rather than null if the builder returns null.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageSchoolDetailEvaluation, args);
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    /**
     * An empty anonymous subclass, so the screen gets a presenter with no behaviour of its own.
     */
    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
            }
        });
    }

    @Override
    protected void onRetry() {
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_campus_search;
    }

    @Override
    protected void initPresenter() {
        // The web view is built on this activity as its context and fills the container. Each call
        // adds another web view to the container.
        progressBar = findViewById(R.id.pb_loading);
        // 网页视图在代码中创建并加入容器
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        webView = new BridgeWebView(this);
        webView.setLayoutParams(webParams);
        container.addView(webView);
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    @Override
    public void applyFilter(SearchFilter filter) {

    }
}
