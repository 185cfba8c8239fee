/*
 * Shows the course list as a hybrid web page and links it to native screens. start packs a
 * SearchFilter into the intent, and initData reads it back, builds a BridgeWebView inside the
 * bound container, and loads a page URL whose query carries location, city, category and template
 * settings. Two JS bridge handlers open course detail or the search screen, and a search result
 * arriving in onActivityResult is pushed to the page through the wbSearchList handler. The filter,
 * webView and pageUrl fields carry state between these steps.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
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

/**
 * 课程列表
 */
public class CourseListWebViewActivity extends BaseMvpWebViewActivity implements PageView {
    /**
     * Filled by the matching ViewBinder; it must already be bound when initPresenter runs, because
     * the web view is added to it there.
     */
    @Bind(R.id.container)
    LinearLayout container;
    private SearchFilter searchFilter;
    private String keyword = "";
    /**
     * Empty defaults keep the category params below non-null even when the filter has no category.
     */
    private String categoryLevel = "";
    private String categoryName = "";

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Puts the filter under the SEARCH_FILTER key that initData reads back; activity is both the
     * intent's context and the one handed to the navigator.
     */
    public static void start(Activity activity,  SearchFilter filter) {
        IntentBuilder builder = new IntentBuilder().put("SEARCH_FILTER", filter);
        Intent intent = new Intent(activity, CourseListWebViewActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    protected void initViews() {
    }

    /**
     * Anonymous presenter with no overrides, so all presenter behaviour comes from
     * BaseMvpPresenter.
     */
    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // The intent must carry a SearchFilter under SEARCH_FILTER, as start puts it, since the
        // filter is used right below.
        searchFilter = (SearchFilter) getIntent().getParcelableExtra("SEARCH_FILTER");
        if(searchFilter.getCategory()!=null){
            // A null or blank name or level becomes an empty string; with no category at all, both
            // keep their empty defaults.
            categoryName = TextUtils.isEmpty(searchFilter.getCategory().getName())?"":searchFilter.getCategory().getName();
            categoryLevel = TextUtils.isEmpty(searchFilter.getCategory().getLevel())?"":searchFilter.getCategory().getLevel();
        }
        if(searchFilter.getSortKey()!=null){
            keyword = TextUtils.isEmpty(searchFilter.getSortKey())?"":searchFilter.getSortKey();
        }
        // initPresenter assigns webView, so it has to run before loadUrl at the end of this
        // method.
        initPresenter();
        Map params = new HashMap();
        params.put("lng", AppPreferences.getLocationLng());
        params.put("lat", AppPreferences.getLocationLat());
        // City id read from preferences, with the DEFAULT placeholder value passed as the
        // argument.
        params.put("city_id", AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
        params.put("category_name", categoryName);
        params.put("category_class_level", categoryLevel);
        params.put("tpl_config", AppConfigHelper.getCourseTemplateJson());
        // AppConfigHelper turns the app id, the class-list page and the params map into the full
        // URL, which is kept in pageUrl and logged before loading.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getAppId(), AppConfigHelper.pageClassList, params);
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created in code with the activity as context and sized to fill the container in both
        // directions.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        // The page's data string goes unchanged to the course detail screen; neither handler here
        // calls the reply function.
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CourseDetailWebActivity.start(getHostActivity(), data);
            }
        });
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens search with the filter read in initData and true as the flag.
                SearchActivity.launchWithHiddenView(CourseListWebViewActivity.this, searchFilter, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Search result: hand the chosen keyword to the page
        if (requestCode == 3) {
            switch (resultCode) {
                case 4:
                    // This local variable shadows the field, so the field keeps the filter from
                    // the intent; only the returned sort key is used.
                    SearchFilter searchFilter = data.getParcelableExtra("SEARCH_FILTER");
                    JSONObject oParams = new JSONObject();
                    try {
                        // If put fails, the error is only printed and an object without name is
                        // still sent.
                        oParams.put("name", searchFilter.getSortKey());
                    } catch (JSONException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    // Sends the JSON text, for example {"name":"math"} for sort key math, to the
                    // page handler wbSearchList; the page's reply is ignored.
                    webView.callHandler("wbSearchList", oParams.toString(), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onRetry() {
        // Reloads the page already in the web view without rebuilding the URL.
        webView.reload();
    }
}
