/*
 * Loads the full-time page, built with no query parameters, into a bridge web view added to the
 * container in code. The one bridge handler reads course_id from the page's JSON and, for a
 * logged-in parent, asks FullTimeSubscribePresenter to subscribe. The order then reaches
 * showFullTimeOrder. A guest is sent to login instead, and a payload without course_id is logged
 * and dropped.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.FullTimeSubOrderActivity;
import com.renteto.parents.x.ui.homepage.presenter.FullTimeSubscribePresenter;
import com.renteto.parents.x.ui.homepage.view.FullTimeOrderView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-time courses (H5). The page asks for enrolment through the toFullTimeEnroll bridge call with
 * the course id; the order preview the server makes for it opens the full-time order submission.
 */
public class FullTimeWebActivity extends BaseMvpWebViewActivity implements FullTimeOrderView {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FullTimeWebActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new FullTimeSubscribePresenter();
    }

    @Override
    protected void initData() {
        initPresenter();
        // The null map means the URL carries no page parameters.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getAppId(), AppConfigHelper.pageFullTime, null);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        // The web view is created on the application context, not on this activity.
        webView = new BridgeWebView(ParentApplication.getApplication());
        // A value of -1 is MATCH_PARENT for both width and height.
        webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ((LinearLayout) findViewById(R.id.container)).addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toFullTimeEnroll", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A bridge call without data is ignored.
                if (data == null) return;
                try {
                    // Example: {"course_id":"12"} gives "12". If the key is missing, getString
                    // throws and the catch below logs it, so nothing opens.
                    String courseId = new JSONObject(data).getString("course_id");
                    if (UserSession.isLoggedIn()) {
                        ((FullTimeSubscribePresenter) presenter).subscribeFullTime(courseId);
                    } else {
                        // Login opens with a null target; the enrolment request is not sent.
                        LoginActivity.startFromActivity(FullTimeWebActivity.this, null);
                    }
                } catch (JSONException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    @Override
    public void showFullTimeOrder(FullTimeSubResponse.FullTimeOrder result) {
        // The order object the presenter got is passed on to the order submission page.
        FullTimeSubOrderActivity.start(this, result);
    }

    @Override
    protected void onRetry() {
        // Reloads the same parameterless page.
        webView.reload();
    }
}
