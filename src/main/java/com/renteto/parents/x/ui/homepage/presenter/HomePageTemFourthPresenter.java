/*
 * Drives the fourth home page template: it reacts to event bus messages and loads notices,
 * banners, app config, the function set and category data from ParentApi, pushing each result into
 * a HomeLayoutView. Every network call and event listener is registered through addSubscription,
 * so their lifetime follows the base presenter. Categories come from two sources: a cached copy,
 * read only once a category update time has been stored, and a network fetch that sends that time
 * and rebinds only when the server reports a change. The categoryLoaded flag decides whether a new
 * fetch is started, and pendingCategories counts the fetch started by loadCategoriesIfNeeded so
 * the view is signalled once it finishes.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeNoticeParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeNoticeResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.api.result.OrderFooterItem;
import com.renteto.parents.x.api.result.OrderHeaderItem;
import com.renteto.parents.x.api.result.OrderItem;
import com.renteto.parents.x.b.event.EmptyConfig;
import com.renteto.parents.x.b.event.EmptyExtras;
import com.renteto.parents.x.b.event.EmptyOptions;
import com.renteto.parents.x.b.event.FlagHolder;
import com.renteto.parents.x.b.event.HostRecord;
import com.renteto.parents.x.ui.homepage.view.HomeLayoutView;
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
 * 首页模板之四
 */

public class HomePageTemFourthPresenter extends BaseMvpPresenter<HomeLayoutView> {
    //是否已加载分类数据
    private boolean categoryLoaded = false;
    //未完成的分类请求数
    private int pendingCategories = 0;

    /**
     * Registers five event bus listeners. Each handler first checks isViewAttached, so getView()
     * is only reached while a view is attached.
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
                    // Only events whose host equals this view's host tag are handled, and equals
                    // is called on hostRecord.host, so that field must not be null. Label "3"
                    // turns on the loading state, label "6" turns on the refreshing state, and any
                    // other label is ignored.
                    if (hostRecord.host.equals(getView().getHostTag())) {
                        switch (hostRecord.label) {
                            case "3":
                                getView().setLoading(true);
                                break;
                            case "6":
                                getView().setRefreshing(true);
                                break;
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
                        // only EmptyExtras objects; any other type would throw ClassCastException
                        // here.
                        onEmptyExtras((EmptyExtras) o);
                    }

                    private void onEmptyExtras(EmptyExtras emptyExtras) {
                        if (isViewAttached()) {
                            loadCategoriesIfNeeded();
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
                    getView().setFunctionExpanded(flagHolder.enabled);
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
                    // An EmptyConfig event runs reloadBanners, which shows loading and starts only
                    // the category fetch, and only while categoryLoaded is false.
                    reloadBanners();
                }
            }
        }));

        addSubscription(EventBus.observe(EmptyOptions.class).subscribe(new Action1<EmptyOptions>() {
            @Override
            public void call(EmptyOptions emptyOptions) {
                onEmptyOptions(emptyOptions);
            }

            private void onEmptyOptions(EmptyOptions emptyOptions) {
                if (isViewAttached()) {
                    getView().showContent();
                }
            }
        }));
    }

    /**
     * 获取通知
     */
    public void loadNotice() {
        // Requests the notice for the current parent id. The failure and error callbacks are
        // empty, so a failed request leaves the view as it was.
        addSubscription(ParentApi
                .getHomeNotice(new HomeNoticeParams.Builder()
                        .parentId(UserSession.getParentId())
                        .build())
                .subscribe(new ApiCallbackSubscriber<HomeNoticeResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(HomeNoticeResponse response) {
                        // The view is marked empty only when a response arrives and its audition
                        // count is above zero. A count of 0 or a null response changes nothing,
                        // but a non-null response with a null result would throw here.
                        if (response != null && response.result.audition > 0) {
                            getView().setEmpty(true);
                        }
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
     * 获取首页banner
     */
    public void loadBanners() {
        // The loading indicator shown here is hidden again in onFinish.
        getView().showLoading();
        addSubscription(ParentApi
                .getHomePageImg(new HomeImgParams.Builder().build())
                .subscribe(new ApiCallbackSubscriber<HomePageImgResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(HomePageImgResponse response) {
                        // A null banner list switches the view to its loading state instead of
                        // showing banners. Otherwise the list is shown exactly as received.
                        if (response.result.banner == null) {
                            getView().showLoadingState();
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
     * Fetches the merchant's app config. The allied-school flag is sent as "1" when set and as an
     * empty string otherwise, never as "0".
     */
    public void loadAppConfig() {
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
                        // The whole response is stored in AppConfigHelper, and the invoice type is
                        // saved to preferences, before the view is updated. Each home section flag
                        // is true only when its value is exactly "1". For example,
                        // is_show_home_search "0" or null gives false, since TextUtils.equals is
                        // null-safe.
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
                        super.onFinish();
                        // After hiding loading, onFinish calls showError. This is the same call
                        // that loadCategoriesIfNeeded makes when no category request is pending.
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
        // Cached categories are bound first, so a list can appear before the network fetch
        // returns. The fetch then rebinds only if the server reports a change.
        loadCachedCategories();
        fetchCategories();
        getView().showLoading();
        getView().showHomeContent();
    }

    /**
     * Shows loading and, while categoryLoaded is false, starts a new category fetch. No banner
     * request is made here.
     */
    public void reloadBanners() {
        getView().showLoading();
        if (!categoryLoaded){
            fetchCategories();
        }
    }

    /**
     * 加载分类列表
     */
    public void loadCategoriesIfNeeded() {
        //重置未完成的请求数
        pendingCategories = 0;

        // Because the counter was just reset, each call counts at most one request. The count is 1
        // while the fetch runs and drops back to 0 in that fetch's onFinish.
        if (!categoryLoaded) {
            //增加未完成的请求数
            pendingCategories++;
            fetchCategories();
            Logger.LogcatLogger.INSTANCE.info("HomePageTemFourthPresenter", "Categories reloading...");
        }

        //没有未完成的请求时通知刷新完成
        if (pendingCategories == 0) {
            getView().showError();
        }
    }

    /**
     * 加载缓存的分类列表
     */
    public void loadCachedCategories() {
        // The cache is read only after an earlier fetch has stored an update time. With no stored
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

    /**
     * 加载分类列表
     */
    public void fetchCategories() {
        // The stored update time is sent so the server can say whether categories changed. When no
        // time is stored yet, loadCachedCategories binds nothing, so loading is shown instead.
        String updateTime = AppPreferences.getCategoryUpdateTime();
        if (TextUtils.isEmpty(updateTime)) {
            getView().showLoading();
        }
        addSubscription(
                ParentApi.getCategories(new CategoryParams.Builder().updateTime(updateTime).build())
                        .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // The short-circuit keeps the counter from going below zero:
                                // fetches started outside loadCategoriesIfNeeded find it at 0 and
                                // skip both the decrement and showError. Example: with a count of
                                // 1, onFinish decrements it to 0 and showError runs once.
                                if (pendingCategories > 0 && --pendingCategories == 0) {
                                    getView().showError();
                                }
                            }

                            @Override
                            public void onSuccess(CategoryResponse data) {
                                // Only is_update "1" rebinds the list and stores the new
                                // update_time; any other value keeps what is already shown. The
                                // time is saved after binding, so if binding throws, the old time
                                // stays in place.
                                if ("1".equals(data.result.is_update)) {
                                    bindCategories(data);
                                    AppPreferences.setCategoryUpdateTime(data.result.update_time);
                                }
                            }
                        }));
    }

    /**
     * 绑定分类列表
     */
    private void bindCategories(CategoryResponse data) {
        // Turns the three-level category tree into an expandable list. Each top category becomes a
        // header whose count string is its child count, each child becomes an item whose count is
        // its grandchild count, and each grandchild becomes a footer holding only its name.
        // Example: a category with 2 children, the first having 3 grandchildren, gives a header
        // "2", items "3" and "0", and 3 footers under the first item.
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
                    // Counts are passed as strings. A null or empty child list gives "0".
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
                // The view receives only the headers; items and footers reach it as sub-items
                // nested under them.
                getView().showFunctions(headers);

            }

        }
    }
}
