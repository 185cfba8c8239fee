/*
 * Builds the about-us page as a web view served from a URL built by AppConfigHelper, carrying the
 * merchant phone as a parameter. initData must run initPresenter before loading, because that is
 * where the BridgeWebView is created and added to the bound container. Pages can call a
 * "callPhone" bridge handler to open the phone dialer, and onRetry reloads the current page. The
 * presenter is an empty BaseMvpPresenter, so the page has no presenter logic of its own.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsWebActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterable, PageView {


    @Bind(R.id.container)
    LinearLayout container;


    @Override
    protected int getContentLayoutId() {

        return R.layout.activity_hybrid_view;
    }

    /**
     * Starts the screen through the shared navigator instead of calling startActivity directly.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AboutUsWebActivity.class);
        NavigatorProvider.navigator.start(activity, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPagePresenter();
    }

    /**
     * The anonymous subclass overrides nothing, so it holds only the base presenter's behaviour.
     */
    protected BaseMvpPresenter<PageView> createPagePresenter() {
        return new BaseMvpPresenter<PageView>() {

        };
    }

    @Override
    protected void initData() {
        // Creates webView and progressBar, so it must come before loadUrl below, which would
        // otherwise run on an unset webView.
        initPresenter();
        Map params = new HashMap<>();
        params.put("merchant_phone", AppConfigHelper.getMerchantPhone());
        // Joining with "" turns a null from buildHtmlPageUrl into the text "null" rather than a
        // null URL.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getEnvironment(), AppConfigHelper.pageSystemAboutUs, params);
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
        Beta.checkUpgrade(false, false);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is built in code, not from the layout, and fills the container on both
        // axes.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    public void applyFilter(SearchFilter filter) {

    }

    @Override
    protected void registerJsHandlers() {
        // Expects JSON such as {"phone":"123"}, which opens the dialer at tel:123. Null data is
        // ignored, and bad JSON or a missing "phone" key only prints the stack trace. The callback
        // function is never called, so the page gets no reply.
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    JSONObject o = null;
                    try {
                        o = new JSONObject(data);
                        String phone = o.getString("phone");
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still starts the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        // Reloads the current URL in place rather than running initData again.
        webView.reload();
    }
}
