/*
 * Opens the course evaluation form as an embedded web page and returns to native code when the
 * page reports success. Callers go through start, which stores a parameter string under the
 * "PARAMS" extra. initData builds the web view through initPresenter, then turns the stored
 * parameter and the course comment template config into a page URL and loads it. The bridge
 * handler registered in registerJsHandlers swaps this screen for the success page.
 */
package com.renteto.parents.x.ui.mine.activity;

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
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程评价
 */
public class CommentOnLessonsWebActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createPresenterFactory, so this screen gets a presenter with no behaviour
        // of its own.
        return createPresenterFactory();
    }

    /**
     * @param params 传给页面的参数
     */
    public static void start(Activity fromActivity, String params) {
        Intent intent = new Intent(fromActivity, CommentOnLessonsWebActivity.class);
        // Whatever is stored here is read back in initData and sent to the page as page_param; a
        // missing extra reads back as null.
        intent.putExtra("PARAMS", params);
        NavigatorProvider.navigator.start(fromActivity, intent);
    }


    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // This must run first, because webView is created there and is used by loadUrl below.
        initPresenter();
        String params = getIntent().getStringExtra("PARAMS");
        // Raw map of query data for buildHtmlPageUrl: tpl_config carries the evaluation template
        // JSON, and page_param carries the caller's parameter string unchanged.
        Map data = new HashMap<>();
        data.put("tpl_config", AppConfigHelper.getCourseCommentJson());
        data.put("page_param", params);
        // Prefixing an empty string makes pageUrl a String even if the builder returns something
        // else; a null result becomes the text "null".
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageClassEvaluationWriteEvaluation, data);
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
        // The web view is built with the application context rather than this activity, then
        // filled into the bound container with MATCH_PARENT in both directions.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }


    @Override
    protected void registerJsHandlers() {
        // The page calls "toClassEvaluationSuccess" after the evaluation is submitted. This opens
        // the success page and finishes the form, so Back does not return to a form that was
        // already sent.
        webView.registerHandler("toClassEvaluationSuccess", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                CommentSuccessWebActivity.start(getContext());
                finish();
            }
        });
    }

    @Override
    protected void onRetry() {
        // Reloads whatever page the web view currently holds, which is pageUrl unless the page has
        // navigated elsewhere.
        webView.reload();
    }
}
