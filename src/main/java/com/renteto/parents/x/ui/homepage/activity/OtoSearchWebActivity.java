/*
 * Hosts a hybrid web page of one-to-one courses inside a bridge-enabled WebView. The activity is
 * opened through start with a SearchFilter parcel. initData reads that filter, builds the web view
 * through initPresenter, puts location and category query parameters into the page URL and loads
 * it. registerJsHandlers lets the page open a course detail screen or the native search screen.
 * onActivityResult pushes a returned search back into the page through the wbSearchList handler.
 * The webView, pageUrl and progressBar fields are inherited from the base class and shared across
 * these steps.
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
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsWebActivity;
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

public class OtoSearchWebActivity extends BaseMvpWebViewActivity implements PageView {


    @Bind(R.id.container)
    LinearLayout container;

    private String keyword = "";
    /**
     * Stays empty unless the incoming filter has a category, so the category_name and
     * category_class_level parameters are never null.
     */
    private String categoryLevel = "";
    private String categoryName = "";


    /**
     * Filter read from the launching intent; it is also handed to the search screen when the page
     * calls toSearchPage.
     */
    private SearchFilter searchFilter;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Packs the filter under the SEARCH_FILTER key, which initData reads back, and starts this
     * activity through the shared navigator.
     */
    public static void start(Activity activity, SearchFilter searchFilter) {
        IntentBuilder intentBuilder = new IntentBuilder()
                .put("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, OtoSearchWebActivity.class);
        intentBuilder.fillIntent(intent);
        NavigatorProvider.navigator.start(activity, intent);
    }

    /**
     * The anonymous subclass adds nothing to BaseMvpPresenter.
     */
    protected BaseMvpPresenter<PageView> createPresenterFactory() {
        return new BaseMvpPresenter<PageView>() {
        };
    }
    @Override
    protected void initData() {
        // start always supplies this extra, and the dereferences below rely on it being present.
        searchFilter = (SearchFilter) getIntent().getParcelableExtra("SEARCH_FILTER");
        if (searchFilter.getCategory() != null) {
            // A null or empty name or level becomes an empty string. For example, a category named
            // X with no level gives category_name X and an empty category_class_level.
            categoryName = TextUtils.isEmpty(searchFilter.getCategory().getName())?"":searchFilter.getCategory().getName();
            categoryLevel = TextUtils.isEmpty(searchFilter.getCategory().getLevel())?"":searchFilter.getCategory().getLevel();
        }
        if (searchFilter.getSortKey()!=null) {
            keyword = TextUtils.isEmpty(searchFilter.getSortKey())?"":searchFilter.getSortKey();
        }
        // Must run before loadUrl below, because it creates the BridgeWebView that the call uses.
        initPresenter();
        Map<String,String> params = new HashMap<>();
        params.put("lng", AppPreferences.getLocationLng());
        params.put("lat", AppPreferences.getLocationLat());
        // The city id always uses the default placeholder choice rather than a stored city.
        params.put("city_id", AppConstants.PlaceholderChoice.DEFAULT.getValue());
        params.put("category_name",categoryName);
        params.put("category_class_level",categoryLevel);
        // The built address is kept in the inherited pageUrl and then loaded.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getPackageId(), AppConfigHelper.pageOneToOneList,params);
        Log.d("webviewurl:",pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        // Looks up the loading bar, then creates a full-size BridgeWebView in code and adds it to
        // container. container must therefore already be bound by the generated binder when this
        // runs.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void registerJsHandlers() {
        // The data string from the page is passed unchanged to the detail screen, and the callback
        // function is never answered.
        webView.registerHandler("toOneToOneDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                OneToOneDetailsWebActivity.start(getActivityContext(),data);
            }
        });


        webView.registerHandler("toSearchPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the native search screen with the current filter and the true flag.
                SearchActivity.launchWithHiddenView(OtoSearchWebActivity.this,   searchFilter, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled. The returned filter's sort key is
        // sent to the page as {"name": key}.
        if (requestCode == 3) {
            if (resultCode == 4) {
                SearchFilter resultFilter = data.getParcelableExtra("SEARCH_FILTER");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name",resultFilter.getSortKey());
                } catch (JSONException e) {
                    // If put fails, only the stack trace is printed, and the still-empty object is
                    // sent.
                    e.printStackTrace();
                }
                // The page's reply is ignored.
                webView.callHandler("wbSearchList", jsonObject.toString(), new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        }
    }



    @Override
    protected void onRetry() {
        // Reloads whatever page the WebView currently shows.
        webView.reload();
    }
}
