/*
 * Builds the school-list page URL from the passed filter's keyword, the stored location and the
 * last city id, and loads it into a bridge web view created in code. The filter arrives through
 * start() under "SEARCH_FILTER" and is kept in a field, because the bridge's search handler passes
 * it on to the search screen. When the search screen returns with request code 3 and result code
 * 4, the new keyword goes back into the page over the bridge instead of reloading the URL.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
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

/**
 * Campus search list (H5): the school list page for the filter's keyword and the current city and
 * location; a campus picked on the page opens the campus detail page.
 */
public class CampusSearchWebViewActivity extends BaseMvpWebViewActivity implements SearchListActivity.SearchFilterable, PageView {
    /**
     * Set in initData from the intent, and read later by the toSearchPage handler.
     */
    private SearchFilter filter;

    public static void start(Activity activity, SearchFilter filter) {
        Intent intent = new Intent(activity, CampusSearchWebViewActivity.class);
        new IntentBuilder().put("SEARCH_FILTER", filter).applyTo(intent);
        NavigatorProvider.INSTANCE.startActivity(activity, intent);
    }

    @Override
    protected BasePresenter getPresenter() {
        // An empty presenter, because the page itself does all of the loading.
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
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // initPresenter creates the web view, so it has to run before webView.loadUrl below.
        initPresenter();
        Map<String, String> m = new HashMap<>();
        // An empty or missing keyword is sent as "", so the name parameter is always present.
        m.put("name", TextUtils.isEmpty(filter.getSortKey()) ? "" : filter.getSortKey());
        m.put("lng", AppPreferences.getLocationLng());
        m.put("lat", AppPreferences.getLocationLat());
        // With no stored city, the default choice value is sent as city_id.
        m.put("city_id", AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getAppId(), AppConfigHelper.pageSchoolList, m);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initPresenter() {
        // Here initPresenter only sets up views. It adds a full-size BridgeWebView to the
        // container, and the handlers below depend on that web view existing.
        progressBar = findViewById(R.id.pb_loading);
        webView = new BridgeWebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout) findViewById(R.id.container)).addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Hands over the current filter, so the search screen starts from the keyword now
                // shown.
                SearchActivity.launchWithHiddenView(CampusSearchWebViewActivity.this, filter, true);
            }
        });
        webView.registerHandler("toSchoolDetailMain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The raw bridge string is passed to the detail page as it is, and a null call is
                // ignored.
                if (data != null) {
                    CampusDetailWebViewActivity.startWithActivity(CampusSearchWebViewActivity.this, data);
                }
            }
        });
    }

    @Override
    public void applyFilter(SearchFilter filter) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new keyword from the search screen goes to the page, which reloads its list.
        if (requestCode == 3 && resultCode == 4) {
            // The body sent to the page is {"name": <new keyword>}, taken from the filter the
            // search screen returned.
            JSONObject o = new JSONObject();
            try {
                o.put("name", ((SearchFilter) data.getParcelableExtra("SEARCH_FILTER")).getSortKey());
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            // The page's reply is not used.
            webView.callHandler("wbSearchList", o.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    @Override
    protected void onRetry() {
        // Reloads the URL built in initData, so a retry keeps the original keyword and location.
        webView.reload();
    }
}
