/*
 * Shows the class-circle message list in a web page with a clear button on the toolbar. initData
 * sets the title and the right button text, calls initPresenter to build a BridgeWebView inside
 * the container layout, then loads the message page URL with no parameters. Tapping the right
 * button calls the page's classCircleMessageClear bridge handler, and the reply is ignored.
 * onRetry reloads the same web view, and the presenter is an empty BaseMvpPresenter.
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
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 朋友圈 消息
 */
public class MonmentsMessageActivity extends BasePingLunActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbarWrapper;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void launch(Activity startingActivity) {
        Intent intent = new Intent(startingActivity, MonmentsMessageActivity.class);
        NavigatorProvider.navigator.navigate(startingActivity, intent);
    }

    @Override
    protected void onRetry() {
        webView.reload();
    }

    /**
     * Unlike the detail screen, this override does not call super.initData(). The toolbar setup
     * and the web view creation here must happen before loadUrl.
     */
    @Override
    protected void initData() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.title_message));
        toolbar.setRightButtonText(getString(R.string.clear));
        initPresenter();
        pageUrl = AppConfigHelper.buildApiUrl("view/ClassCircle/message.html", null) + "";
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);

    }

    /**
     * Overrides without calling super, so only this click handler is set up here; toolbarWrapper
     * must already be bound when this runs.
     */
    @Override
    protected void registerJsHandlers() {
        toolbarWrapper.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty string as data; the callback body is empty, so the page's reply
                // is not used.
                webView.callHandler("classCircleMessageClear", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments_message;
    }

    protected BaseMvpPresenter<PageView> newPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }
}
