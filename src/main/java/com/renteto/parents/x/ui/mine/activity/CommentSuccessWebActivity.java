/*
 * Shows the "evaluation submitted" result as an embedded web page and reacts to the page's two
 * exits. start launches it with no extras. initData builds the web view through initPresenter and
 * loads a page URL built with no query data. registerJsHandlers maps the page's
 * "toClassEvaluationRecord" and "destroyPage" calls onto native navigation. Both handlers post a
 * TextHolder event before finishing, matching the native CommentSuccessActivity.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 提交课程评价成功加载H5
 */

public class CommentSuccessWebActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected BasePresenter createPresenter() {
        // Returns an anonymous BaseMvpPresenter with no overrides, as the other hybrid screens
        // here do.
        return createPresenterFactory();
    }


    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, CommentSuccessWebActivity.class);
        NavigatorProvider.navigator.start(fromActivity, intent);
    }


    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // Creates webView and attaches it to the container; it has to come before loadUrl, which
        // would otherwise dereference a missing view.
        initPresenter();
        // The data argument is null, unlike the form page, which passes tpl_config and page_param;
        // this page gets no caller parameters.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageClassEvaluationSuccess, null);
        Log.d("webviewurl", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is built on the application context and sized MATCH_PARENT on both axes
        // before it joins the bound container.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }


    @Override
    protected void registerJsHandlers() {
        // "toClassEvaluationRecord" leads to the evaluation list. It posts TextHolder, opens
        // ParentCommentsWebActivity, then finishes, so Back from the list skips this page.
        webView.registerHandler("toClassEvaluationRecord", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                Log.d("toClassEvaluationRecord", "toClassEvaluationRecord");
                EventBus.post(new TextHolder());
                ParentCommentsWebActivity.start(getContext());
                finish();
            }
        });
        // "destroyPage" only closes this page, after posting the same TextHolder event.
        webView.registerHandler("destroyPage", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                Log.d("destroyPage", "destroyPage");
                EventBus.post(new TextHolder());
                finish();
            }
        });
    }

    @Override
    protected void onRetry() {
        // Retry reloads the web view's current page rather than rebuilding the URL.
        webView.reload();
    }
}
