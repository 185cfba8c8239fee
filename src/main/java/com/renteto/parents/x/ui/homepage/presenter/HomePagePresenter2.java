/*
 * Fills the home page view by starting independent network requests through ParentApi and passing
 * each result to the attached HomeOverviewView. Three event-bus subscriptions start reloads when
 * extras, config or options events arrive while a view is attached. The entry points
 * refreshIfConfigured, refreshOnCityChange, reloadPage and reload decide which loaders to start,
 * and each loader registers its subscription with addSubscription. Three fields tie the loaders
 * together: lastCityId lets refreshOnCityChange skip work when the city has not changed,
 * categoryUpdated lets the reload paths skip the category request, and pendingRequests is counted
 * down in several onFinished callbacks to decide when showLoading is called.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeMessageParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.HotCampusParams;
import com.renteto.parents.api.params.StudentLessonListParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.b.event.EmptyConfig;
import com.renteto.parents.x.b.event.EmptyExtras;
import com.renteto.parents.x.b.event.EmptyOptions;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class HomePagePresenter2 extends BaseMvpPresenter<HomeOverviewView> {
    private int retryLimit = 5;
    /**
     * Set to false at the start of every loadCategories call and to true only when the server
     * reports is_update "1". reloadPage and reload read it to skip the category request once an
     * update has been received.
     */
    private boolean categoryUpdated = false;
    /**
     * Starts as null, so the first refreshOnCityChange call always counts as a city change,
     * because cityId.equals(null) is false.
     */
    private String lastCityId;
    /**
     * Decremented in onFinished by the message, lesson, discount, teacher and campus loaders, and
     * showLoading is called when it is zero or below. Because the check is <= 0, a loader started
     * without a matching increment still calls showLoading when it finishes, since 0 becomes -1.
     */
    private int pendingRequests = 0;

    @Override
    protected void subscribeEvents() {
        // Each event subscription goes through addSubscription like the request subscriptions.
        // Every handler checks isViewAttached before reloading, because events can arrive while no
        // view is attached.
        addSubscription(EventBus.observe(EmptyExtras.class).subscribe(new ObjectObserver() {
            @Override
            public void onNext(Object o) {
                // The cast relies on observe(EmptyExtras.class) delivering only EmptyExtras
                // objects.
                handleExtrasChange((EmptyExtras) o);
            }

            public void handleExtrasChange(EmptyExtras emptyExtras) {
                if (isViewAttached()) {
                    // Extras changes take the lighter reload path, which requests neither discount
                    // goods nor parent data.
                    reload();
                }
            }
        }));
        addSubscription(EventBus.observe(EmptyConfig.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                handleConfigChange((EmptyConfig) event);
            }

            public void handleConfigChange(EmptyConfig emptyConfig){
                if (isViewAttached()) {
                    // Only templet001 and templet002 react to a config change, and every other
                    // template ignores the event. reloadPage(true, true) also refreshes discount
                    // goods and parent data besides the base sections.
                    switch (AppConfig.templet) {
                        case templet001:
                        case templet002:
                            reloadPage(true, true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }));
        addSubscription(EventBus.observe(EmptyOptions.class).subscribe(new Action1() {
            @Override
            public void call(Object event) {
                handleOptionsChange((EmptyOptions) event);
            }

            public void handleOptionsChange(EmptyOptions emptyOptions){
                if (isViewAttached()) {
                    // Options events are handled exactly like config events: the same two
                    // templates run a full reloadPage.
                    switch (AppConfig.templet) {
                        case templet001:
                        case templet002:
                            reloadPage(true, true);
                            break;
                        default:
                            break;
                    }
                }
            }
        }));
    }


    /**
     * 加载配置信息
     */
    public void loadAppConfig() {
        // The processing indicator shown here is dismissed in this request's onFinished.
        getView().showProcessing();
        // Sends "1" for an allied-school build and an empty string otherwise.
        String isAlliedSchool = PropertiesUtils.isAlliedSchool() ? "1" : "";
        addSubscription(ParentApi.getAppConfig(new AppConfigParams.Builder()
                .isAlliedSchool(isAlliedSchool)
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<AppConfigResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // onFinished first dismisses the processing indicator and then calls
                        // showLoading.
                        getView().dismissProcessing();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(AppConfigResponse response) {
                        // The config and invoice type are stored before the template fields are
                        // read, so they are kept even if a missing template or home section makes
                        // the later reads fail.
                        AppConfigHelper.setConfig(response);
                        AppPreferences.setInvoiceType(response.result.invoice_type);
                        AppConfigResponse.ResultBean.TemplateBean.HomeBean home = response.result.template.home;
                        // Each home flag is true only for the exact string "1". TextUtils.equals
                        // accepts null, so a null, "0" or any other value gives false.
                        boolean is_show_course_label = TextUtils.equals(home.config.is_show_course_label, "1");
                        boolean is_show_home_search = TextUtils.equals(home.config.is_show_home_search, "1");
                        boolean is_message = TextUtils.equals(home.config.is_message, "1");
                        getView().setSections(is_show_course_label, is_show_home_search, is_message);
                    }

                    // Both failure callbacks are empty, so a failed request leaves the section
                    // flags as they were and shows no error.
                    @Override
                    public void onResponseFailure(String code, String message) {
                    }

                    @Override
                    public void onRequestFailure(String code) {
                    }
                }));
    }

    /**
     * 加载功能集合
     */
    public void loadFunctionSet() {
        getView().showProcessing();
        addSubscription(ParentApi.getHomePageConfig(
                new HomePageConfigParams.Builder()
                        .type("1")
                        .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<FunctionSetResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        getView().dismissProcessing();
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        // The function list is passed to the view unchanged.
                        getView().showPageFunctions(response.result.data);
                    }

                    @Override
                    public void onResponseFailure(String code, String message) {
                    }

                    @Override
                    public void onRequestFailure(String code) {
                    }
                }));
    }

    /**
     * Unlike the config and function-set loaders, this one only dismisses the processing indicator
     * and does not call showLoading.
     */
    public void loadArticle() {
        getView().showProcessing();
        addSubscription(ParentApi.getArticleInfo(
                new ArticleInfoParams.Builder().build())
                .subscribe(new ApiCallbackSubscriber<ArticleInfoResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        getView().dismissProcessing();
                    }

                    @Override
                    public void onSuccess(ArticleInfoResponse response) {
                        getView().showArticles(response.result);
                    }

                    @Override
                    public void onResponseFailure(String errCode, String errDetail) {
                    }

                    @Override
                    public void onRequestFailure(String errCode) {
                    }
                }));
    }

    /**
     * 加载消息
     */
    public void loadHomeMessage() {
        // No increment of pendingRequests happens here; the callback below only decrements it.
        addSubscription(ParentApi.getHomeMessage(new HomeMessageParams.Builder()
                .parentId(UserSession.getParentId())
                .build())
                .subscribe(new ApiCallbackSubscriber<HomeMessageResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // The counter is shared with the other section loaders, so only the last
                        // one to finish brings it to zero or below and triggers showLoading.
                        pendingRequests--;
                        if (pendingRequests <= 0) getView().showLoading();
                    }

                    @Override
                    public void onSuccess(HomeMessageResponse response) {
                        getView().showMessages(response.result);
                    }

                    @Override
                    public void onResponseFailure(String code, String message) {

                    }

                    @Override
                    public void onRequestFailure(String code) {
                    }
                }));
    }

    /**
     * 加载孩子课程信息
     */
    public void loadStudentLessons() {
        String parentId = UserSession.getParentId();
        addSubscription(ParentApi.getStudentLessonList(
                new StudentLessonListParams.Builder()
                        .parentId(parentId)
                        .studentId("")
                        .build())
                .subscribe(new ApiCallbackSubscriber<StudentLessonResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        pendingRequests--;
                        if (pendingRequests <= 0) getView().showLoading();
                    }

                    @Override
                    public void onSuccess(StudentLessonResponse response) {
                        getView().showLessons(response.result);
                    }

                    @Override
                    public void onResponseFailure(String errCode, String errDetail) {
                    }

                    @Override
                    public void onRequestFailure(String errCode) {
                    }
                }));
    }

    /**
     * 折扣商品
     */
    public void loadDiscountGoods() {
        addSubscription(ParentApi.getDiscountHotRecommendGoods(
                new DiscountHotRecommendGoodsParams.Builder()
                        .cityId(AppPreferences.getLastCityId("115"))
                        .lat(AppPreferences.getLocationLat())
                        .lng(AppPreferences.getLocationLng())
                        .build())
                .subscribe(new ApiCallbackSubscriber<DiscountHotRecommendGoodsResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        pendingRequests--;
                        if (pendingRequests <= 0) getView().showLoading();
                    }

                    @Override
                    public void onSuccess(DiscountHotRecommendGoodsResponse response) {
                        getView().showDiscount(response.result);
                    }

                    @Override
                    public void onResponseFailure(String code, String message) {
                    }

                    @Override
                    public void onRequestFailure(String code) {
                    }
                }));
    }

    /**
     * 优秀教师
     */
    public void loadExcellentTeachers() {
        addSubscription(ParentApi.getExcellentTeachers(new ExcellentTeacherListParams.Builder()
                .cityId(AppPreferences.getLastCityId("115"))
                .curr_page("1")
                .page_size("100").build())
                .subscribe(new ApiCallbackSubscriber<ExcellentTeacherResponse>() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        pendingRequests--;
                        if (pendingRequests <= 0) getView().showLoading();
                    }

                    @Override
                    public void onSuccess(ExcellentTeacherResponse response) {
                        getView().showExcellentTeacher(response);
                    }

                    @Override
                    public void onResponseFailure(String code, String message) {
                    }

                    @Override
                    public void onRequestFailure(String code) {
                        // On a request failure the view receives null for the teacher section, so
                        // showExcellentTeacher must accept a null argument. A response failure
                        // does nothing.
                        getView().showExcellentTeacher((ExcellentTeacherResponse) null);
                    }
                })
        );
    }

    /**
     * 热点校区
     */
    public void loadHotCampuses() {
        addSubscription(
                ParentApi.getHotCampus(new HotCampusParams.Builder()
                        .cityId(AppPreferences.getLastCityId("115"))
                        .curr_page("1")
                        .page_size("100")
                        .build())
                        .subscribe(new ApiCallbackSubscriber<HotCampusResponse>() {
                            @Override
                            public void onFinished() {
                                super.onFinished();
                                pendingRequests--;
                                if (pendingRequests <= 0) getView().showLoading();
                            }

                            @Override
                            public void onSuccess(HotCampusResponse response) {
                                getView().showHotCampus(response);
                            }

                            @Override
                            public void onResponseFailure(String code, String message) {

                            }

                            @Override
                            public void onRequestFailure(String code) {
                                // On a request failure the campus section gets null in the same
                                // way as the teacher section.
                                getView().showHotCampus((HotCampusResponse) null);
                            }
                        })
        );
    }

    /**
     * Does not touch pendingRequests, so banner loading never delays or triggers showLoading.
     */
    public void loadHomeImages() {
        addSubscription(ParentApi.getHomePageImg(new HomeImgParams.Builder()
                .build())
                .subscribe(new ApiCallbackSubscriber<HomePageImgResponse>() {
                    @Override
                    public void onSuccess(HomePageImgResponse homepageImgResponse) {
                        if (homepageImgResponse.result != null) {
                            // The slogan is shown whenever a result exists, even if its banner
                            // list is missing.
                            getView().showHotWords(homepageImgResponse.result.slogan);
                        }
                        if (homepageImgResponse.result != null && homepageImgResponse.result.banner != null) {
                            getView().showBanners(homepageImgResponse.result.banner,
                                    homepageImgResponse.result.img_width,
                                    homepageImgResponse.result.img_height);
                        } else {
                            // Without a result or banner list the view still gets a size, the
                            // default of 750 by 410, together with null banners.
                            getView().showBanners(null, 750, 410);
                        }
                    }

                    @Override
                    public void onResponseFailure(String errCode, String errDetail) {
                        // Unlike the other loaders' empty failure handlers, both failures here
                        // fall through to the base subscriber's handling.
                        super.onResponseFailure(errCode, errDetail);
                    }

                    @Override
                    public void onRequestFailure(String errCode) {
                        super.onRequestFailure(errCode);
                    }
                }));
    }

    /**
     * Does nothing until both a city name and a city id are stored.
     */
    public void refreshIfConfigured(boolean tuition, boolean noticeBoard, boolean article) {
        if (isCityConfigured()) {
            refreshAll(tuition, noticeBoard, article);
        }
    }

    private boolean isCityConfigured() {
        // Both lookups fall back to PlaceholderChoice.DEFAULT, and the city counts as configured
        // only if both results are non-empty.
        return !TextUtils.isEmpty(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel())) &&
                !TextUtils.isEmpty(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()));
    }

    private void refreshAll(boolean tuition, boolean noticeBoard, boolean article) {
        // These calls only start requests, and responses can arrive in any order, so each view
        // update has to stand on its own. loadAppConfig and loadFunctionSet also show the
        // processing indicator themselves.
        loadCategories();
        getView().showProcessing();
        loadAppConfig();
        loadFunctionSet();
        loadHomeImages();
        if (tuition) {
            loadDiscountGoods();
        }
        if (noticeBoard) {
            loadParentData();
        }

        if (article) {
            loadArticle();
        }
    }

    private void loadParentData() {
        // Logged-in users get the message and lesson requests. Other users see the not-logged-in
        // state, and showLoading is called at once because no request will call it.
        if (UserSession.isLoggedIn()) {
            loadHomeMessage();
            loadStudentLessons();
        } else {
            getView().showNotLoggedIn();
            getView().showLoading();
        }
    }

    public void loadCategories() {
        // Resetting the flag before the request means that a failed request, or one reporting no
        // update, leaves it false, so the next reload path asks again.
        categoryUpdated = false;
        String categoryUpdateTime = AppPreferences.getCategoryUpdateTime();
        // The stored update time is sent with the request. When is_update is "1", the returned
        // update_time replaces it, so the next call sends the newer value.
        addSubscription(ParentApi.getCategories(new CategoryParams.Builder().updateTime(categoryUpdateTime).build())
                .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                    @Override
                    public void onSuccess(CategoryResponse response) {
                        if ("1".equals(response.result.is_update)) {
                            categoryUpdated = true;
                            AppPreferences.setCategoryUpdateTime(response.result.update_time);
                        }
                    }
                }));
    }

    public void refreshOnCityChange(boolean discount, boolean parentInfo) {
        String cityId = AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue());
        // cityId is the receiver of equals, so a null lastCityId counts as a change. For example,
        // with "115" stored and lastCityId null, the loads run and lastCityId becomes "115"; a
        // second call with the same id starts nothing.
        if (!cityId.equals(lastCityId)) {
            lastCityId = AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue());
            if (discount) {
                loadDiscountGoods();
            }
            if (parentInfo) {
                loadParentData();
            }
        }
    }

    public void reloadPage(boolean discount, boolean parentInfo) {
        // Records the current city so that a later refreshOnCityChange for the same city skips its
        // loads.
        lastCityId = AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue());
        getView().showProcessing();
        loadHomeImages();
        loadAppConfig();
        loadFunctionSet();
        if (discount) {
            loadDiscountGoods();
        }
        if (parentInfo) {
            loadParentData();
        }
        // The category request runs only if no update has been received since the last
        // loadCategories call reset the flag.
        if (!categoryUpdated) {
            loadCategories();
        }
    }

    public void reload() {
        // The count restarts at zero, and only the category request adds to it here. The banner,
        // config and function-set loaders never change it.
        pendingRequests = 0;
        loadHomeImages();
        loadAppConfig();
        loadFunctionSet();
        if (!categoryUpdated) {
            pendingRequests++;
            loadCategories();
            Logger.LogcatLogger.instance.info("HomePagePresenter", "Categories reloading...");
        }
        // When categoryUpdated is true the count stays 0 and showLoading is called at once.
        // Otherwise the count is 1, so showLoading is left to a later decrement.
        if (pendingRequests == 0) getView().showLoading();
    }
}
