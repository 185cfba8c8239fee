/*
 * Drives the third home page template: it listens on the event bus and loads banners, app config,
 * the function set, recommended lessons and category data from ParentApi into a HomeContentView.
 * All requests and listeners are registered through addSubscription, tying them to the base
 * presenter's lifetime. refreshIfReady loads home data once a city is configured. reloadHome is
 * reached from refresh and from events, and reloads recommendations, config, the function set and,
 * while categoryLoaded is false, categories. Categories use a cache-then-fetch scheme keyed by the
 * stored update time, and pendingRequests is counted down as recommendation requests finish to
 * decide when to signal the view.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.RecommendGoodsParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.RecommendLessonResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.api.result.OrderFooterItem;
import com.renteto.parents.x.api.result.OrderHeaderItem;
import com.renteto.parents.x.api.result.OrderItem;
import com.renteto.parents.x.b.event.EmptyConfig;
import com.renteto.parents.x.b.event.EmptyExtras;
import com.renteto.parents.x.b.event.FlagHolder;
import com.renteto.parents.x.b.event.HostRecord;
import com.renteto.parents.x.ui.homepage.view.HomeContentView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants.PlaceholderChoice;
import com.renteto.parents.app.utils.DataRepository;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页模板三
 */

public class HomePageTemThirdPresenter extends BaseMvpPresenter<HomeContentView> {
    //城市id
    private String cityId;
    //是否已加载分类数据
    private boolean categoryLoaded = false;
    //待完成的请求数
    private int pendingRequests = 0;

    /**
     * Registers four listeners. Each handler does nothing unless a view is attached, so getView()
     * is only reached while one is.
     */
    @Override
    protected void subscribeEvents() {
        //监听宿主状态
        addSubscription(EventBus.observe(HostRecord.class).subscribe(new Action1<HostRecord>() {
            @Override
            public void call(HostRecord hostRecord) {
                onHostRecord(hostRecord);
            }

            private void onHostRecord(HostRecord hostRecord) {
                if (isViewAttached()) {
                    // Events are filtered by host tag, and hostRecord.host must not be null since
                    // equals is called on it. Labels "3", "6" and every other value all end at the
                    // same break, so a matching event makes no view call.
                    if (hostRecord.host.equals(getView().getHostTag())) {
                        switch (hostRecord.label) {
                            case "3":
                            case "6":
                            default:
                                break;
                        }
                    }
                }
            }
        }));

        addSubscription(EventBus.observe(EmptyExtras.class)
                .subscribe(new ObjectObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast relies on the stream from observe(EmptyExtras.class) carrying
                        // only EmptyExtras objects; any other type would throw ClassCastException.
                        onEmptyExtras((EmptyExtras) o);
                    }

                    private void onEmptyExtras(EmptyExtras emptyExtras) {
                        if (isViewAttached()) {
                            // An EmptyExtras event triggers refresh, which runs reloadHome.
                            refresh();
                        }
                    }
                }));

        addSubscription(EventBus.observe(FlagHolder.class).subscribe(new Action1<FlagHolder>() {
            @Override
            public void call(FlagHolder flagHolder) {
                onFlagHolder(flagHolder);
            }

            private void onFlagHolder(FlagHolder flagHolder) {
                if (isViewAttached()) {
                    // The event's enabled flag is forwarded unchanged to the view.
                    getView().onFlagChanged(flagHolder.enabled);
                }
            }
        }));

        addSubscription(EventBus.observe(EmptyConfig.class).subscribe(new Action1<EmptyConfig>() {
            @Override
            public void call(EmptyConfig emptyConfig) {
                onEmptyConfig(emptyConfig);
            }

            private void onEmptyConfig(EmptyConfig emptyConfig) {
                if (isViewAttached()) {
                    // An EmptyConfig event reloads the whole home page through reloadHome.
                    reloadHome();
                }
            }
        }));
    }

    /**
     * 获取首页banner
     */
    public void loadBanners() {
        // The request carries the merchant id. This subscriber overrides no onFinish, so hiding
        // the loading state shown here is left to the base callback class.
        getView().showLoading();
        addSubscription(ParentApi
                .getHomePageImg(new HomeImgParams.Builder().buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<HomePageImgResponse>() {
                    @Override
                    public void onSuccess(HomePageImgResponse response) {
                        // A null banner list shows loading again instead of banners. Otherwise the
                        // list is shown as received.
                        if (response.result.banner == null) {
                            getView().showLoading();
                        } else {
                            getView().showBanners(response.result.banner);
                        }
                    }

                    @Override
                    public void onFailure(String exceptionCode, String msg) {
                        super.onFailure(exceptionCode, msg);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    /**
     * 配置可用时加载首页数据
     */
    public void refreshIfReady() {
        // Home data loads only when both the last city name and the last city id are non-empty.
        if (isConfigReady()) {
            loadHomeData();
        }
    }

    /**
     * 配置信息是否可用
     */
    private boolean isConfigReady() {
        // The DEFAULT placeholder's label and value are passed to the two getters, and both
        // returned strings must be non-empty.
        return !TextUtils.isEmpty(AppPreferences.getLastCityName(PlaceholderChoice.DEFAULT.getLabel())) && !TextUtils.isEmpty(AppPreferences.getLastCityId(PlaceholderChoice.DEFAULT.getValue()));
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        // Steps run in this order: bind cached categories, start the category fetch, show loading
        // and the home content, then request recommendations.
        loadCachedCategories();
        //获取全部分类
        fetchCategories();
        getView().showLoading();
        getView().showHomeContent();
        //获取推荐的课程数据
        loadRecommendLessons();
    }

    /**
     * 获取推荐的课程数据
     */
    public void loadRecommendLessons() {
        //当前登录家长id
        String uid = "";
        //若家长已登录，则设置登录状态下的参数
        if (UserSession.isLoggedIn()) {
            // When no parent is logged in, the parent id parameter stays an empty string.
            uid = UserSession.getParentId();
        }
        // The literal "115" is passed to getLastCityId here, rather than the DEFAULT placeholder
        // value used elsewhere. Latitude and longitude come from the stored location.
        addSubscription(ParentApi.getRecommendGoods(
                new RecommendGoodsParams.Builder()
                        .cityId(AppPreferences.getLastCityId("115"))
                        .lat(AppPreferences.getLocationLat())
                        .lng(AppPreferences.getLocationLng())
                        .parentId(uid)
                        .build())
                .subscribe(new ApiCallbackSubscriber<RecommendLessonResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Each finished recommendation request lowers pendingRequests, and
                        // showError runs whenever the count is at or below zero. Starting from 0,
                        // the first completion makes it -1 and triggers showError.
                        pendingRequests--;
                        if (pendingRequests <= 0) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSuccess(RecommendLessonResponse data) {
                        // data.result is handed to the view unchanged.
                        getView().showDiscountGoods(data.result);
                    }

                    @Override
                    public void onFailure(String exceptionCode, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }
    /**
     * 重新加载
     */
    public void reloadHome() {
        // Stores the last city id in cityId, then starts requests for recommendations, app config,
        // the function set and, while categoryLoaded is false, categories. Each callback updates
        // its own part of the view, whatever order the responses arrive in.
        getView().showLoading();
        //城市id
        cityId = AppPreferences.getLastCityId(PlaceholderChoice.DEFAULT.getValue());
        getView().showLoading();
        //获取推荐的课程数据
        loadRecommendLessons();
        loadAppConfig();
        loadFunctionSet();
        // Categories are fetched only while categoryLoaded is false.
        if(!categoryLoaded)
            fetchCategories();
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // refresh simply delegates to reloadHome.
        reloadHome();
    }

    public void loadCachedCategories() {
        // The cache is read only after an earlier fetch has stored an update time; with no stored
        // time, nothing is bound from the cache.
        if (!TextUtils.isEmpty(AppPreferences.getCategoryUpdateTime())) {
            addSubscription(DataRepository.loadCachedCategories().subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                @Override
                public void onSuccess(CategoryResponse response) {
                    bindCategories(response);
                }
            }));
        }
    }

    public void fetchCategories() {
        // The stored update time is sent so the server can say whether categories changed. When no
        // time is stored, no cached list was bound, so loading is shown.
        String updateTime = AppPreferences.getCategoryUpdateTime();
        if (TextUtils.isEmpty(updateTime)) {
            getView().showLoading();
        }
        // This fetch has no onFinish override, so it does not touch pendingRequests.
        addSubscription(
                ParentApi.getCategories(new CategoryParams.Builder().updateTime(updateTime).build())
                        .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                            @Override
                            public void onSuccess(CategoryResponse data) {
                                // Only is_update "1" rebinds the list and saves the new
                                // update_time; binding runs first, so if it throws, the old time
                                // is kept.
                                if ("1".equals(data.result.is_update)) {
                                    bindCategories(data);
                                    AppPreferences.setCategoryUpdateTime(data.result.update_time);
                                }
                            }
                        }));
    }

    /**
     * Builds expandable list headers from the three-level category tree. Counts are the child and
     * grandchild list sizes as strings, with "0" for null or empty lists. Example: one category
     * with 1 child that has 2 grandchildren gives a header "1", an item "2" and 2 name-only
     * footers.
     */
    private void bindCategories(CategoryResponse data) {
        ArrayList<MultiItemEntity> headers = new ArrayList<>();

        CategoryResponse.Result result = data.result;
        if (result != null) {
            List<CategoryResponse.Result.Level0Category> list = result.category;
            // A null result or an empty category list returns without calling the view, so the
            // list already shown stays.
            if (list != null && list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    List<CategoryResponse.Result.Level0Category.Level1Category> child = list.get(i).child;
                    boolean hasChild = child != null && child.size() > 0;
                    OrderHeaderItem orderHeaderItem = new OrderHeaderItem(list.get(i).getName(), hasChild ? (child.size() + "") : "0", list.get(i).getId());
                    if (hasChild) {
                        for (int j = 0; j < child.size(); j++) {
                            List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> grandchildren = child.get(j).child;
                            boolean hasGrandchildren = grandchildren != null && grandchildren.size() > 0;
                            OrderItem orderItem = new OrderItem(child.get(j).getName(), hasGrandchildren ? (grandchildren.size() + "") : "0", child.get(j).getId());
                            if (hasGrandchildren) {
                                for (int k = 0; k < grandchildren.size(); k++) {
                                    OrderFooterItem orderFooterItem = new OrderFooterItem(grandchildren.get(k).getName());
                                    orderItem.addSubItem(orderFooterItem);
                                }
                            }
                            orderHeaderItem.addSubItem(orderItem);
                        }
                    }
                    headers.add(orderHeaderItem);
                }
                // Only headers go to the view; items and footers are nested under them as
                // sub-items.
                getView().showFunctions(headers);
            }

        }
    }

    /**
     * 加载应用配置信息
     */
    public void loadAppConfig() {
        // The allied-school flag is sent as "1" when set and as an empty string otherwise.
        getView().showLoading();
        //是否联盟校
        String isAlliedSchool = PropertiesUtils.isAlliedSchool() ? "1" : "";
        addSubscription(ParentApi.getAppConfig(new AppConfigParams.Builder()
                .isAlliedSchool(isAlliedSchool)
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<AppConfigResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(AppConfigResponse response) {
                        // The response is stored in AppConfigHelper and the invoice type in
                        // preferences before the view is updated. Each section flag is true only
                        // for an exact "1"; for example, null or "0" gives false.
                        AppConfigHelper.setConfig(response);
                        AppPreferences.setInvoiceType(response.result.invoice_type);
                        AppConfigResponse.ResultBean.TemplateBean.HomeBean bean = response.result.template.home;
                        boolean isShowCourse = TextUtils.equals(bean.config.is_show_course_label, "1");
                        boolean isShowSearch = TextUtils.equals(bean.config.is_show_home_search, "1");
                        boolean isMessage = TextUtils.equals(bean.config.is_message, "1");
                        getView().setSections(isShowCourse, isShowSearch, isMessage);
                    }

                    @Override
                    public void onFailure(String exceptionCode, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }

    /**
     * Loads the home function set for the configured merchant, with type "1".
     */
    public void loadFunctionSet() {
        getView().showLoading();
        addSubscription(ParentApi
                .getHomePageConfig(new HomePageConfigParams.Builder()
                        .type("1")
                        .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        // onFinish hides loading and then calls showError, following the function
                        // set request whether it succeeded or failed.
                        super.onFinish();
                        getView().hideLoading();
                        getView().showError();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        // response.result.data is handed to the view unchanged; a null result
                        // would throw here.
                        getView().showPageFunctions(response.result.data);
                    }

                    @Override
                    public void onFailure(String exceptionCode, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }
}
