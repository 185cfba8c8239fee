/*
 * Shows a web page inside a bridge web view, built from a SearchFilter that the launching intent
 * carries. initData turns the filter's sort key and category into a keyword, a category name and a
 * category level, using "" when any of them is missing. It then creates the web view and builds
 * the page URL from those values plus the stored location and city. Finally it loads the URL. The
 * page can call two registered handlers: one opens a detail screen with the page's data, and the
 * other opens the search screen. A result that returns with request code 3 and result code 4 has
 * its sort key pushed back to the page through the wbSearchList handler.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RollingSearchWebActivity extends BaseMvpWebViewActivity implements PageView{
    @Bind(R.id.container)
    LinearLayout container;
    private SearchFilter searchFilter;
    private String keyword = "";                //搜索关键字
    private String categoryLevel="";
    private String categoryName="";

    /**
     * Stores the filter as a parcelable under "SEARCH_FILTER", the same key initData reads back,
     * and starts the screen through the shared navigator.
     */
    public static void start(Activity activity,SearchFilter searchFilter){
        IntentBuilder intentBuilder = new IntentBuilder().bindParcelable("SEARCH_FILTER",searchFilter);
        Intent intent = new Intent(activity, RollingSearchWebActivity.class);
        intentBuilder.applyTo(intent);
        NavigatorProvider.navigator.start(activity, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterHolder();
    }

    /**
     * An empty presenter with no overrides; this screen does its work through the web view and its
     * handlers.
     */
    protected BaseMvpPresenter<PageView> createPresenterHolder() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // Precondition: the intent carries a SearchFilter under "SEARCH_FILTER", as start puts it;
        // searchFilter is used directly below.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // A null sort key and an empty one both leave keyword as "".
        if (searchFilter.getSortKey()!=null)
            keyword = TextUtils.isEmpty(searchFilter.getSortKey())?"":searchFilter.getSortKey();
        if (searchFilter.getCategory() != null){
            categoryName =TextUtils.isEmpty(searchFilter.getCategory().getName())?"":searchFilter.getCategory().getName();
            categoryLevel = TextUtils.isEmpty(searchFilter.getCategory().getLevel())?"":searchFilter.getCategory().getLevel();
        }

        // initViews must run before loadUrl, because it creates webView and adds it to container.
        initViews();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lng", AppPreferences.getLocationLng());
        paramsMap.put("lat", AppPreferences.getLocationLat());
        paramsMap.put("city_id", AppPreferences
                .getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
        paramsMap.put("category_name", categoryName);
        paramsMap.put("category_class_level", categoryLevel);
        paramsMap.put("name", keyword);
        // The category name, category level and keyword are always non-null here, "" when absent,
        // because of the defaults above.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getTenantId(), AppConfigHelper.pageScrollClassList, paramsMap);
        Log.d("webviewurl:", "" + pageUrl);
        webView.loadUrl(pageUrl);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initViews() {
        // progressBar and webView are fields of the base class that are assigned here, not bound
        // by annotation.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams mWebViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The web view is created in code and fills container in both directions; container has to
        // be bound before this runs.
        webView = new BridgeWebView(this);
        webView.setLayoutParams(mWebViewLayoutParams);
        container.addView(webView);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 together with result code 4 is handled. The returned filter's sort
        // key is sent to the page as {"name": key}, and the page's reply is ignored.
        if (requestCode ==3 && resultCode ==4){
            SearchFilter searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name",searchFilter.getSortKey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String s) {
                }
            });

        }


    }

    @Override
    protected void registerJsHandlers() {
        // Passes the page's data string unchanged to RollingDetailsWebActivity.start.
        webView.registerHandler("toScrollClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                RollingDetailsWebActivity.start(getHostActivity(),data);
            }
        });
        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                // Opens the search screen with the current filter; its result comes back through
                // onActivityResult.
                SearchActivity.launchWithHiddenView(RollingSearchWebActivity.this,searchFilter,true);
            }
        });


    }

    @Override
    protected void onRetry() {
        // Reloads the loaded page; it does not rebuild the URL from the filter.
        webView.reload();

    }
}
