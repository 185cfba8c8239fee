/*
 * Hosts the lesson-selection page as web content inside a JS bridge WebView. initData creates the
 * WebView, builds the page URL from the PARAMS extra given to start, and loads it. The page calls
 * back through the toClassEvaluationWriteEvaluation handler to open the comment-writing screen. On
 * each resume the activity asks the page to reload itself through wbReload.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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

public class CommentCourseSelectWebActivity extends BaseMvpWebViewActivity implements PageView {

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    public static void start(Activity from, String pageParam) {
        Intent intent = new Intent(from, CommentCourseSelectWebActivity.class);
        intent.putExtra("PARAMS", pageParam);
        NavigatorProvider.INSTANCE.start(from, intent);
    }

    protected BaseMvpPresenter<PageView> providePresenter() {
        // An anonymous presenter that adds no behaviour of its own, because the page logic lives
        // in the web content.
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built in code with the application context and added to container at full
        // size, so container must already be bound. webView stays null until this runs.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toClassEvaluationWriteEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The bridge payload string is forwarded unchanged.
                CommentOnLessonsWebActivity.start(getContext(), data);
            }
        });
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // initPresenter must come first because it creates the webView that loadUrl uses below.
        initPresenter();
        String pageParam = getIntent().getStringExtra("PARAMS");
        Map<String, String> params = new HashMap<>();
        // The raw extra is sent to the page under the page_param key.
        params.put("page_param", pageParam);
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageClassEvaluationEvaluation, params);
        Log.d("webviewurl", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page's reply is ignored; only the reload request matters.
        webView.callHandler("wbReload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    @Override
    protected void onRetry() {
        webView.reload();
    }
}
