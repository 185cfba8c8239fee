/*
 * Shows an attendance details page in a JsBridge web view that is created in code instead of being
 * read from the layout. start passes one string extra under PARAMS. initData creates the web view
 * and progress bar, puts that string as the page_param entry of the map that AppConfigHelper turns
 * into a page address, then logs and loads the address. Retry reloads whatever the web view
 * currently shows. The presenter is an empty BaseMvpPresenter with no overrides.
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
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.Map;

public class AttendanceDetailsWebActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * startTime travels under the key PARAMS, which initData reads back; a null value becomes a
     * null page_param entry in the map.
     */
    public static void start(Activity activity, String startTime) {
        Intent intent = new Intent(activity, AttendanceDetailsWebActivity.class);
        intent.putExtra("PARAMS", startTime);
        NavigatorProvider.ActivityStarter.start(activity, intent);
    }

    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // initPresenter is what assigns webView and progressBar here, so it must run before the
        // loadUrl call below.
        initPresenter();
        String pageParam = getIntent().getStringExtra("PARAMS");
        Map<String, String> params = new HashMap<>();
        params.put("page_param", pageParam);
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageClassEvaluationAttendance, params);
        Log.d("webviewurl", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void registerJsHandlers() {

    }

    @Override
    protected void onRetry() {
        // Reloads the page now in the web view, which is pageUrl unless the page navigated
        // elsewhere.
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        // The web view is built with the application context and added to container at full width
        // and height, so container must already be bound or addView is called on null.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }
}
