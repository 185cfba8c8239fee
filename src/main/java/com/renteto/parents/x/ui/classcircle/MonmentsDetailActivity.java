/*
 * Shows one class-circle message in a web page. launch passes the message id as an extra. initData
 * sets the toolbar title, builds a BridgeWebView inside the container layout and loads the detail
 * page URL with that id as a parameter. The container field must already be bound before initData
 * runs, since initPresenter adds the web view to it. onRetry reloads that same web view, and the
 * presenter is an empty BaseMvpPresenter.
 */
package com.renteto.parents.x.ui.classcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 朋友圈 消息详情
 */
public class MonmentsDetailActivity extends BasePingLunActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The id goes under the msg_id key, which initData reads back to build the page URL.
     */
    public static void launch(Activity startingActivity, String msgId) {
        Intent intent = new Intent(startingActivity, MonmentsDetailActivity.class);
        intent.putExtra("msg_id",msgId);
        NavigatorProvider.navigator.navigate(startingActivity, intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRetry() {
        webView.reload();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.class_circle_detail));
        // Must run before loadUrl, because it creates the webView field that the next lines use.
        initPresenter();
        Map<String, String> params =new HashMap<String,String>();
        params.put("msg_id",getIntent().getStringExtra("msg_id"));
        // Concatenating with an empty string turns the built URL into a String for the pageUrl
        // field.
        pageUrl = AppConfigHelper.buildApiUrl("view/ClassCircle/ClassCircleDetail.html",params) + "";
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Built from the application context and sized to fill the container in both directions.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);

    }

    @Override
    protected void registerJsHandlers() {
        super.registerJsHandlers();
    }

    protected BaseMvpPresenter<PageView> newPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }
}
