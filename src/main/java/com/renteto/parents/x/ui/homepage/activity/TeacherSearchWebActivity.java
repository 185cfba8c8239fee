/*
 * Shows a teacher list web page filtered by a search name and the last city the user chose. It is
 * started with a SearchFilter. initData takes the filter's sort key as the name, creates the web
 * view through initPresenter, builds the URL and loads it. Through bridge handlers the page can
 * open the native search screen or a teacher detail page. A search result that returns with
 * request code 3 and result code 4 is pushed into the open page through the wbSearchList JS
 * handler instead of reloading it.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherSearchWebActivity extends BaseMvpWebViewActivity
        implements SearchListActivity.SearchFilterable,PageView {


    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * initData reads the filter back without a null check, so callers must pass a non-null filter.
     */
    public static void start(Activity activity, SearchFilter filter) {
        IntentBuilder builder = new IntentBuilder()
                .put("SEARCH_FILTER", filter);
        Intent intent = new Intent(activity, TeacherSearchWebActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.INSTANCE.startActivity(activity, intent);
    }

    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    /**
     * Kept so that toSearchPage can relaunch the search screen with the filter this page was
     * opened with.
     */
    private SearchFilter filter;

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Starts as "" so the name parameter is never null.
     */
    private String searchName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A null or empty sort key leaves the name as ""; a sort key of "piano" gives name=piano.
        if (filter.getSortKey() != null) {
            searchName = TextUtils.isEmpty(filter.getSortKey()) ? "" : filter.getSortKey();
        }
        // Must run before loadUrl below, because it creates webView.
        initPresenter();
        Map<String, String> m = new HashMap<>();
        m.put("name", searchName);
        m.put("city_id", AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
        // Uses buildHtmlPageUrl, whereas the detail page uses buildHtmlPageUrlEncoded.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getBuildType(), AppConfigHelper.pageTeacherList, m);
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with this activity as context, whereas the detail page uses the application
        // context.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        // Ignores the page's data and opens the search screen with the current filter; its result
        // is handled in onActivityResult.
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SearchActivity.launchWithHiddenView(TeacherSearchWebActivity.this, filter, true);
            }
        });
        // The bridge data becomes the detail page's PARAMS. No merchant id is passed, so the
        // detail page uses the default merchant.
        webView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                TeacherDetailWebActivity.start(getActivity(), data);
            }
        });
    }

    @Override
    public void applyFilter(SearchFilter filter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this pair of codes is handled; data is then expected to be non-null and to carry
        // SEARCH_FILTER.
        if (requestCode == 3 && resultCode == 4) {
            // This local shadows the field, so the field keeps the filter from launch, and
            // toSearchPage still passes that one.
            SearchFilter filter = data.getParcelableExtra("SEARCH_FILTER");
            JSONObject jsonObject = new JSONObject();
            try {
                // A sort key of "math" sends {"name":"math"}; a null sort key removes the key, so
                // "{}" is sent.
                jsonObject.put("name", filter.getSortKey());
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // The page's reply is ignored.
            webView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {

                }
            });
        }
    }

    @Override
    protected void onRetry() {
        // Reloads the web view's current page rather than rebuilding the URL from the filter.
        webView.reload();
    }
}
