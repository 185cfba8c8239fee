/*
 * Shows rolling course details as a hybrid web page and lets that page start calls and purchases
 * through the JS bridge. initData creates the BridgeWebView inside the bound container and loads a
 * page URL built from the tenant id and the PARAMS extra. The page can call "callPhone" or
 * "toCourseRollPurchaseDetails". The second one goes through RollingDetailPresenter, whose
 * successful order opens RollingSubOrderActivity.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.presenter.RollingDetailPresenter;
import com.renteto.parents.x.ui.homepage.view.RollingDetailView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RollingDetailsWebActivity extends BaseMvpWebViewActivity<RollingDetailPresenter> implements RollingDetailView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    /**
     * params is passed through unchanged as the page_param value of the page URL.
     */
    public static void start(Activity act, String params) {
        Intent intent = new Intent(act, RollingDetailsWebActivity.class);
        intent.putExtra("PARAMS", params);
        NavigatorProvider.navigator.start(act, intent);
    }

    protected RollingDetailPresenter newPresenter() {
        return new RollingDetailPresenter();
    }


    @Override
    protected void initData() {
        // Must run first: initPresenter creates webView and adds it to the container, and loadUrl
        // below needs it.
        initPresenter();
        String params = getIntent().getStringExtra("PARAMS");
        Map<String, String> pageParamsMap = new HashMap<>();
        pageParamsMap.put("page_param", params);
        pageUrl = AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getTenantId(), AppConfigHelper.pageScrollClassDetail, pageParamsMap) + "";
        Log.d("webviewurl:",pageUrl);
        webView.loadUrl(pageUrl);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                // Dials the merchant phone from AppConfigHelper. With no phone set, the call from
                // the page is silently ignored.
                String phone = AppConfigHelper.getMerchantPhone();
                if (!TextUtils.isEmpty(phone)) {
                    Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(call);
                }
            }
        });
        // Expects JSON with course_id and purchase_number and hands both strings to
        // submitPurchase. A missing key or malformed JSON is logged, and nothing is submitted. A
        // user who is not logged in goes to login instead.
        webView.registerHandler("toCourseRollPurchaseDetails", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBack) {
                if (UserSession.isLoggedIn()) {
                    if (data != null) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            String goodsid = obj.getString("course_id");
                            String goodsnum = obj.getString("purchase_number");
                            presenter.submitPurchase(goodsid,goodsnum);
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }
            }
        });
    }


    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is built with the application context and fills the container in both
        // directions.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    public void showRollingDetail(RollingDetailResponse.RollingDetail data) {

    }

    @Override
    public void showRollingOrder(RollingSubmitResponse.RollingOrder data) {
        RollingSubOrderActivity.start(getActivity(), data);
    }

    @Override
    public void showError(String err) {

    }

    /**
     * Retry reloads whatever page the web view currently holds.
     */
    @Override
    protected void onRetry() {
        webView.reload();
    }
}
