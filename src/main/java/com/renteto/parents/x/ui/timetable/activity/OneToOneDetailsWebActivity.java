/*
 * Shows the one-to-one course page as web content and lets that page start an enrolment. initData
 * creates the BridgeWebView, builds the page address from the PARAMS extra and loads it. The page
 * calls the toOneToOneEnroll bridge handler with a JSON order, which is validated and passed to
 * PriceSystemPresenter.submitOto. Of the OtoGoodsView callbacks, only showOtoSubmitResult acts, by
 * opening the order screen.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.presenter.PriceSystemPresenter;
import com.renteto.parents.x.ui.timetable.view.OtoGoodsView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.OrderValidator;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneToOneDetailsWebActivity extends BaseMvpWebViewActivity implements OtoGoodsView {
    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initData() {
        // initPresenter must come first: here it creates webView and adds it to container, and
        // loadUrl below needs that view.
        initPresenter();
        String pageParam = getIntent().getStringExtra("PARAMS");
        // The raw PARAMS string reaches the page as its page_param entry.
        Map header = new HashMap<>();
        header.put("page_param", pageParam);
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getPackageId(),
                AppConfigHelper.pageOneToOneDetail, header);
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void registerJsHandlers() {
        // Null data is ignored. A missing key makes getString throw JSONException, which is
        // printed and ends the enrolment attempt.
        webView.registerHandler("toOneToOneEnroll", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null)
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String orgId = jsonObject.getString("oto_id");
                        String specificCourseId = jsonObject.getString("oto_son_id");
                        String quantity = jsonObject.getString("class_hour");
                        String allPrice = jsonObject.getString("money");
                        String teachingMode = jsonObject.getString("teaching_mode");

                        // Four values are checked, and money is not part of the check; a
                        // logged-out user is sent to the login screen instead of submitting.
                        if (OrderValidator.isValid(orgId, specificCourseId, quantity, teachingMode)) {
                            if (UserSession.isLoggedIn()) {
                                ((PriceSystemPresenter) presenter).submitOto(orgId, specificCourseId, teachingMode, quantity, allPrice);
                            } else {
                                LoginActivity.startFromActivity(OneToOneDetailsWebActivity.this, null);
                            }
                        }
                    } catch (JSONException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
            }

        });
    }

    /**
     * The native details, price, loading and error callbacks do nothing on this screen.
     */
    @Override
    public void showOtoGoodsDetail(OtoGoodsDetailsResponse.Result result) {

    }

    @Override
    public void showPriceSystems(List<OtoGoodsDetailsResponse.Result.PriceSystem> systems) {

    }

    @Override
    public void showPriceSubs(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> priceSubs) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPriceRange(String start, String limit) {

    }

    @Override
    public void showSubmitError(String allCourseId, String subCourseId) {

    }

    @Override
    public void showOtoSubmitResult(OtoSubmitResponse.ResultBean result) {
        OtoSubOrderActivity.start(getActivityContext(), result);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Retry reloads the current page in the web view.
     */
    @Override
    protected void onRetry() {
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    protected PriceSystemPresenter createPresenter() {
        return new PriceSystemPresenter();
    }

    /**
     * Stores the param string under PARAMS, which initData reads back.
     */
    public static void start(Activity activity, String param) {
        Intent intent = new Intent(activity, OneToOneDetailsWebActivity.class);
        intent.putExtra("PARAMS", param);
        NavigatorProvider.navigator.start(activity, intent);
    }


    /**
     * Builds the web view in code with the application context rather than the activity and adds
     * it to container at match-parent size (-1 for both dimensions). It also picks up the
     * pb_loading progress bar.
     */
    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initViews() {

    }
}
