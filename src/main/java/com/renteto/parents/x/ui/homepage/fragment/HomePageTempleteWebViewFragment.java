/*
 * Shows the home page as a web page inside a bridge-enabled WebView instead of native views. On
 * view creation it asks the presenter to load the app configuration and requests location
 * permission. Once permission is granted, location updates store longitude and latitude in
 * preferences. setSections builds a page URL from the home template JSON, the stored location and
 * the chosen city, then loads it. Every other HomeOverviewView callback is empty here.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageTempleteWebViewFragment extends BaseMvpWebViewFragment implements HomeOverviewView {

    @Bind(R.id.container)
    LinearLayout container;
    private OnIndexSelectedListener mainHost;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting to MainActivity means this fragment can only be attached to that activity. Any
        // other host throws ClassCastException.
        mainHost = (MainActivity) context;
    }

    protected HomePagePresenter2 newPresenter() {
        return new HomePagePresenter2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomePagePresenter2) presenter).loadAppConfig();
        // Runs right after the presenter is asked to load the app configuration, and both steps
        // repeat on every view creation.
        requestLocationPermission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_webview;
    }

    @Override
    protected void initViews() {
        // The WebView is built in code: it uses the application context, fills the container in
        // both directions, and is stored in the inherited webView field that setSections later
        // loads into.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(lp);
        container.addView(webView);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void setSections(boolean hasDiscount, boolean teachers, boolean hasHodtClass) {
        // Nothing is loaded while no home template is available, so the WebView keeps whatever it
        // last showed.
        if (AppConfigHelper.getHomeTemplate() != null) {
            String tpl_config = JsonUtils.toJson(AppConfigHelper.getHomeTemplate());//获取到模板的数据。
            // Query values for the page: the stored coordinates, the city ID with the default
            // placeholder value as its fallback argument, the city name with an empty-string
            // fallback, and the template serialized to JSON.
            Map paramMap = new HashMap<>();
            paramMap.put("lng", AppPreferences.getLocationLng());
            paramMap.put("lat", AppPreferences.getLocationLat());
            paramMap.put("city_id", AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
            paramMap.put("city_name", AppPreferences.getLastCityName(""));
            paramMap.put("tpl_config", tpl_config);
            // The URL is kept in the inherited pageUrl field and written to the debug log before
            // the WebView loads it.
            pageUrl = "" + AppConfigHelper.buildHtmlPageUrl("1", AppConfigHelper.pageIndex, paramMap);
            Log.d("webviewurl:", pageUrl);
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {

    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 3 is the same value named in the PermissionGranted annotation on
        // onLocationPermissionGranted, and the two must stay equal.
        PermissionRequest.newInstance()
                .attach(this)
                .withPermissions(PermissionType.PermissionConstants.LOCATION)
                .withRequestCode(3)
                .dispatch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the raw permission results, together with this fragment, to PermissionInvoker.
        // super is not called here.
        PermissionInvoker.dispatchResult(this,requestCode,permissions,grantResults);
    }
    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        // Starts location updates with the listener field, which is the same instance that
        // onDestroyView later passes to stopLocation.
        BaiduMapHelper.startLocation(locationListener);
    }
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored. A valid fix overwrites the stored coordinates, which
            // setSections reads only when it next builds the URL, so a fix that arrives after the
            // page has loaded does not change the page already shown.
            if (location != null) {
                Logger.LogcatLogger.instance.info("HomePageTempleteWebViewFragment", "name:%s,code:%s,lng:%s,lat:%s", location.getCity(), location.getCityCode(), location.getLongitude(), location.getLatitude());
                AppPreferences.setLocation(location.getLongitude(), location.getLatitude());
            }
        }
    };
    @Override
    public void onDestroyView() {
        // Location updates are stopped before super tears down the view, using the same listener
        // instance that started them.
        BaiduMapHelper.stopLocation(locationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getPageName() {
        // Returns a fixed name for this page.
        return "HomePageTempleteWebViewFragment";
    }

    /**
     * This callback and the view callbacks that follow have no effect in this template.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean model) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messageDatas) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> resultlist) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse model) {

    }

    @Override
    public void showHotCampus(HotCampusResponse model) {

    }

    @Override
    public void showHotWords(List<String> hotWordsDatas) {

    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> bannerList, int operationGuideBtn, int showAuditionBtn) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articleInfos) {

    }
}
