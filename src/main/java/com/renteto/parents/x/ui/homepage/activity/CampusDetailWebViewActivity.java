/*
 * Hosts a campus detail page rendered as HTML in a BridgeWebView and routes the page's bridge
 * calls to native screens. initData reads PARAMS and MERCHANT_ID from the intent and has
 * initPresenter create the web view inside the bound container. It then builds the page URL from
 * the merchant phone, stored location, comment template config, merchant id and the raw params,
 * and loads it. The JavaScript handlers open the dialer and the comment, course, teacher and photo
 * screens.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.CommentsWebViewActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CampusDetailWebViewActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterable,PageView {

    /**
     * Resolved once in initData. It falls back to ApiConfig2's default merchant when the intent
     * has no MERCHANT_ID extra or an empty one, as with startWithActivity, which sets only PARAMS.
     */
    private String merchantId;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void startWithActivity(Activity context, String params) {
        Intent intent = new Intent(context, CampusDetailWebViewActivity.class);
        intent.putExtra("PARAMS", params);
        NavigatorProvider.navigator.launch(context, intent);
    }

    @Override
    public void applyFilter(SearchFilter filter) {

    }


    @Bind(R.id.container)
    LinearLayout container;

    /**
     * An anonymous BaseMvpPresenter with no overrides, so it adds nothing beyond what the base
     * class provides.
     */
    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_campus_search;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        String params = getIntent().getStringExtra("PARAMS");
        merchantId = TextUtils.isEmpty(getIntent().getStringExtra("MERCHANT_ID"))? ApiConfig2.getDefaultMerchantId() : getIntent().getStringExtra("MERCHANT_ID");
        // Must run before loadUrl below, because webView is created only inside initPresenter.
        initPresenter();
        Map<String, String> map = new HashMap<>();
        map.put("merchant_phone", AppConfigHelper.getMerchantPhone());
        map.put("lng", AppPreferences.getLocationLng());
        map.put("lat", AppPreferences.getLocationLat());
        map.put("tpl_config", AppConfigHelper.getCourseCommentJson());
        map.put("merchant_id", merchantId);
        // The raw PARAMS extra goes in as page_param, next to the merchant and location values, so
        // the page receives whatever string the caller passed.
        map.put("page_param", params);
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrlEncoded(AppConfigHelper.getClientId(), AppConfigHelper.pageSchoolDetailMain, map);
        Log.d("webviewurl:",pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initPresenter() {
        // Despite the method's name, this sets up views: it finds the loading bar and builds a
        // BridgeWebView that fills the bound container, assigning the inherited progressBar and
        // webView fields.
        progressBar = findViewById(R.id.pb_loading);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        webView = new BridgeWebView(this);
        webView.setLayoutParams(layoutParams);

        container.addView(webView);

    }

    @Override
    protected void onRetry() {
        // Reloads the web view's current page rather than rebuilding pageUrl, so location or
        // config values that changed since initData are not picked up.
        webView.reload();
    }

    /**
     * Handlers are matched by the name the page calls. None of them invokes the CallBackFunction,
     * so the page gets no reply to any of these calls.
     */
    @Override
    protected void registerJsHandlers() {

        //跳转到搜索页的请求不做处理
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });

        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the page's data and dials the configured merchant phone, doing nothing
                // when no phone is set.
                String phone = AppConfigHelper.getMerchantPhone();
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        });


        //跳转到评论页
        webView.registerHandler("toSchoolDetailEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string is forwarded to the comments screen without parsing.
                CommentsWebViewActivity.start(CampusDetailWebViewActivity.this,data);
            }
        });


        //跳转到课程详情
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Course and teacher screens receive the page data plus the merchantId resolved in
                // initData.
                CourseDetailWebActivity.startWithMerchant(CampusDetailWebViewActivity.this.getActivityContext(), data,merchantId);
            }
        });
        //跳转到教师详情
        webView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TeacherDetailWebActivity.startWithMerchant(CampusDetailWebViewActivity.this.getActivityContext(), data,merchantId);
            }
        });

        webView.registerHandler("toSchoolPhotoVideo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String campusId;
                try {
                    // Expects data to be a JSON object with a campus_id. Malformed JSON or a
                    // missing key throws a JSONException, which is only logged, so no screen
                    // opens.
                    JSONObject jsonObject = new JSONObject(data);
                    campusId = jsonObject.getString("campus_id");
                    Intent intent = new Intent(CampusDetailWebViewActivity.this.getActivityContext(), MediasActivity.class);
                    intent.putExtra("CAMPUS_ID", campusId);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
