/*
 * Backs a searchable course list on a HomeDataView. It pages goods the same way the plain course
 * list does, and also loads the banners, grades, regions, campuses, categories and teachers that
 * the search screen's filters are built from. setFilter, applyFilters and reload restart goods at
 * page 1 with refreshing set and reload banners alongside; loadMore asks for the stored next page.
 * The fields page, refreshing and loadedCount tie the goods requests to their callbacks, and
 * advancePage, called from onEnd, moves page forward and clears refreshing. Grades are cached
 * after the first successful load, and onFilterSelected forwards a filter to the view only when it
 * differs from the previous one.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

import rx.Subscription;

public class CourseSearchListPresenter extends BaseMvpPresenter<HomeDataView> {
    /**
     * Next page loadMore requests. It is 1 before any load and 2 after a non-empty refresh.
     */
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    private SearchFilter filter = new SearchFilter.Builder().course();
    /**
     * Copy of the last filter passed to the view by onFilterSelected, used to skip repeats; it is
     * null until the first one.
     */
    private SearchFilter lastFilter;
    private CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();
    private CourseFilterPopupWindow.CourseFilter defaultCourseFilter = new CourseFilterPopupWindow.CourseFilter();
    /**
     * Grades from the first successful base-data load. The field stays null until then, and
     * failures leave it null so loadGrades asks again.
     */
    List<GetOtoBaseDataResponse.Result.Grade> gradeList;
    /**
     * Items in the last goods response. It is set to 0 when a request starts and updated only on
     * success.
     */
    private int loadedCount = 0;

    public void setFilter(SearchFilter filter) {
        getView().showProcessing();
        // A null filter becomes the default course filter before copying.
        if (filter == null) {
            filter = new SearchFilter.Builder().course();
        }
        try {
            // When copying throws, only the stack trace is printed and the previous this.filter
            // remains.
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        refreshing = true;
        // A new search filter clears the course options; the request below uses the separate,
        // untouched default options.
        this.courseFilter = new CourseFilterPopupWindow.CourseFilter();
        // Banners are requested alongside the goods and do not depend on the filter.
        loadBanners();
        loadGoods(filter, defaultCourseFilter, 1);
    }

    /**
     * @return can apply new filter and refresh goods page
     */
    public boolean applyFilters(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // Returns true only if the course options changed. The filter copy is stored before that
        // check, so a call with unchanged options still changes what reload and loadMore send
        // next.
        boolean canRefresh = false;
        if (filter == null) {
            filter = new SearchFilter.Builder().course();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (courseFilter == null) {
            courseFilter = new CourseFilterPopupWindow.CourseFilter();
        }
        Logger.Holder.logger.info("CourseSearchListPresenter", this.courseFilter.toString());
        Logger.Holder.logger.info("CourseSearchListPresenter", courseFilter.toString());
        // Options that are equal by CourseFilter.equals mean no banner request, no goods request
        // and a false result.
        if (!this.courseFilter.equals(courseFilter)) {
            canRefresh = true;
            getView().showProcessing();
            try {
                this.courseFilter = courseFilter.copy();
            } catch (CloneNotSupportedException e) {
                ThrowableExtension.printStackTrace(e);
            }
            refreshing = true;
            loadBanners();
            loadGoods(filter, courseFilter, 1);
        }
        return canRefresh;
    }

    /**
     * Reload goods from the first page
     */
    public void reload() {
        refreshing = true;
        // Unlike the plain course list, reload shows the processing state itself and refreshes the
        // banners too.
        getView().showProcessing();
        loadGoods(filter, courseFilter, 1);
        loadBanners();
    }

    /**
     * load next page of goods
     */
    public void loadMore() {
        // With a page size of 10, a last response of fewer items, such as 6, ends paging. The 0
        // set while a request is pending or after a failure also blocks a second request.
        if (loadedCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            loadGoods(filter, courseFilter, page);
        }
    }

    /**
     * The final page parameter shadows the field so the callbacks compare against the page
     * actually requested.
     */
    private void loadGoods(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter, final int page) {
        GoodsParams.Builder paramsBuilder = new GoodsParams.Builder();
        // Besides the filter values, this request adds the isShow course option. It also uses the
        // saved city, falling back to the default placeholder, and the saved location.
        paramsBuilder.cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .goodsName(filter.getSortKey())
                .teacherId(filter.getSubject())
                .start_date(filter.getTimeRange())
                .districtId(filter.getTeacherFilter())
                .nearby(filter.getCampusFilter())
                .lngLat(AppPreferences.getLocationLng(), AppPreferences.getLocationLat())
                .category(filter.getCategoryId())
                .sort(filter.getSubType())
                .gradeId(filter.getTag())
                .isShow(courseFilter.isShow)
                .setAudition(courseFilter.freeTrail)
                .setTransfer(courseFilter.joinAnyTime)
                .retreatRule(courseFilter.exitAnyTime)
                .setOpenClass(courseFilter.preparing)
                .continuousSignUp(courseFilter.multiple)
                .packages(courseFilter.combo)
                .classWeek(courseFilter.dayOfWeek)
                .campusId(filter.getKeyword())
                .classTime(courseFilter.timeSlots)
                .priceRegion(courseFilter.courseCoin)
                .discountPlanId(filter.getGrade())
                .privileges(courseFilter.panicBuy)
                .pageInfo(page, pageSize);
        // Reset first so that loadMore treats the request as unfinished.
        loadedCount = 0;
        Subscription subscription = ParentApi.getGoods(paramsBuilder.buildWithDefaultMerchantId())
                .subscribe(new ApiCallbackSubscriber<GoodsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                    }

                    @Override
                    public void onSuccess(GoodsResponse response) {
                        getView().showCount(response.result.total);
                        // The total goes to showCount on every success. Only an empty first page
                        // then hides the retry footer instead of showing goods.
                        if (response.result.total == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showGoods(response.result.data, refreshing);
                        }
                        loadedCount = response.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        // A failure switches to the empty state only for a first-page load, so
                        // loaded items stay visible when loadMore fails.
                        if (refreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (refreshing) {
                            getView().showEmpty();
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // After a failure loadedCount is still 0, so advancePage leaves page as it
                        // is.
                        advancePage(loadedCount);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Returns true and shows the grades when they are already cached; otherwise the view is not
     * touched.
     */
    private boolean showCachedGrades() {
        if (gradeList != null) {
            getView().showGrades(gradeList);
            return true;
        }
        return false;
    }

    /**
     * Only the first successful call reaches the server. Failures are ignored and leave gradeList
     * null, so the next call tries again.
     */
    public void loadGrades() {
        if (!showCachedGrades()) {
            getView().showProcessing();
            Subscription subscription = ParentApi.queryOtoBaseData(new GetOtoBaseDataParams.Builder().build())
                    .subscribe(new ApiCallbackSubscriber<GetOtoBaseDataResponse>() {
                        @Override
                        public void onSuccess(GetOtoBaseDataResponse response) {
                            gradeList = response.result.grade;
                            // Reuses the cache path to push the freshly stored list to the view.
                            showCachedGrades();
                        }

                        @Override
                        public void onFailure(String code, String message) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
            addSubscription(subscription);
        }
    }

    /**
     * Example: a refresh returning 10 items sets page to 2, and loadMore of page 2 returning 10
     * moves it to 3. A response with no items leaves page where it was, and refreshing becomes
     * false in every case.
     */
    private void advancePage(int itemNumber) {
        if (itemNumber != 0) {
            if (refreshing) {
                page = 2;
            } else {
                page += 1;
            }
        }
        refreshing = false;
    }

    private void dispatchFilter(SearchFilter filter) {
        Logger.Holder.logger.info("CourseSearchListPresenter", "Courses -> %s", filter.toString());
        getView().updateFilter(filter);
    }

    /**
     * Null filters and filters equal to the last one are dropped. If copying fails, lastFilter
     * becomes null, so the next call is dispatched even with the same filter.
     */
    public void onFilterSelected(SearchFilter filter) {
        if (filter != null && !filter.equals(lastFilter)) {
            try {
                lastFilter = filter.copy();
            } catch (CloneNotSupportedException e) {
                lastFilter = null;
            }
            dispatchFilter(filter);
        }
    }

    /**
     * Maps the filter's search type to the region type string sent to the server. 0 gives "2", 2
     * gives "1", 3 gives "4", and any other value, 1 included, gives "3".
     */
    private String regionTypeOf(int searchType) {
        switch (searchType) {
            case 0:
                return "2";
            case 2:
                return "1";
            case 3:
                return "4";
            default:
                return "3";
        }
    }

    /**
     * The filter must not be null, because its search type is read while building the request. A
     * failure or an error passes null to showRegion, so the view gets a call in each handled
     * outcome.
     */
    public void loadRegions(SearchFilter filter) {
        getView().showProcessing();
        Subscription subscription = ParentApi.searchRegions(new SearchRegionParams.Builder()
                .cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .type(regionTypeOf(filter.getSearchType()))
                .build())
                .subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().showRegion(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showRegion(null);
                    }

                    @Override
                    public void onError(String message) {
                        getView().showRegion(null);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Only responses for type "1" reach the view, through updateRegion. Other types and all
     * failures produce no view call.
     */
    public void loadCampuses(final String submitId, String cityId, String districtId, String extra, final String type) {
        getView().showProcessing();
        Subscription subscription = ParentApi.getCampusListEasy(new CampusListEasyParams.Builder()
                .cityId(cityId)
                .districtId(districtId)
                .type(type)
                .build())
                .subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        if ("1".equals(type)) {
                            getView().updateRegion(response.result);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
        addSubscription(subscription);
    }

    public void loadCategories() {
        getView().showProcessing();
        // Categories come from CategoryUtils rather than from ParentApi directly, and both failure
        // paths call showCategories with null.
        Subscription subscription = CategoryUtils.loadCategories()
                .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                    @Override
                    public void onError(String message) {
                        getView().showCategories(null);
                    }

                    @Override
                    public void onSuccess(CategoryResponse response) {
                        getView().showCategories(response.result.category);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showCategories(null);
                    }
                });
        addSubscription(subscription);
    }

    public void loadTeachers(String campusId, String cityId, String categoryId) {
        getView().showProcessing();
        // The cityId argument is sent as the district id, while the request's city id is the saved
        // one with "100" as fallback. Failures produce no view call.
        Subscription subscription = ParentApi.getGoodsTeacherList(new GoodsTeacherListParams.Builder()
                .categoryId(categoryId)
                .districtId(cityId)
                .campusId(campusId)
                .cityId(AppPreferences.getLastCityId("100"))
                .build())
                .subscribe(new ApiCallbackSubscriber<GoodsTeacherListResponse>() {
                    @Override
                    public void onSuccess(GoodsTeacherListResponse response) {
                        getView().showTeachers(response);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
        addSubscription(subscription);
    }

    public void loadBanners() {
        // Always asks for the "goods_list" banner category. Failures are ignored, so the view
        // changes only on success.
        Subscription subscription = ParentApi.getListBannerImg(new ListBannerImgParams.Builder()
                .category("goods_list")
                .build())
                .subscribe(new ApiCallbackSubscriber<ListBannerResponse>() {
                    @Override
                    public void onSuccess(ListBannerResponse response) {
                        getView().showBanners(response.result.data);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
        addSubscription(subscription);
    }
}
