/*
 * Drives a paged list of course goods for a GoodsPagingView. setFilter, applyFilters and reload
 * each request page 1 with refreshing set, while loadMore requests the stored next page. Every
 * request goes through loadGoods, which builds GoodsParams from the saved city and location, the
 * current SearchFilter and the CourseFilter options, then reports results to the view. The fields
 * page, refreshing and loadedCount are shared between calls and the response callbacks.
 * loadedCount gates loadMore, and advancePage, run from onEnd, moves page forward and clears
 * refreshing.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.GoodsPagingView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import rx.Subscription;

public class CourseListPresenter extends BaseMvpPresenter<GoodsPagingView> {
    /**
     * Next page loadMore will ask for. It starts at 1 and is set to 2 after a non-empty refresh.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * True while a first-page load is in flight. It is passed to showGoods and decides whether a
     * failure shows the empty state.
     */
    private boolean refreshing = false;
    private SearchFilter filter = new SearchFilter.Builder().course();
    private CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();
    private CourseFilterPopupWindow.CourseFilter defaultCourseFilter = new CourseFilterPopupWindow.CourseFilter();
    /**
     * Size of the last response's data list. It is reset to 0 when a request starts, so loadMore
     * sends nothing new while a request is pending or after a failure.
     */
    private int loadedCount = 0;

    public void setFilter(SearchFilter filter) {
        getView().showProcessing();
        // A null filter falls back to the default course filter so the copy below has an object to
        // work on.
        if (filter == null) {
            filter = new SearchFilter.Builder().course();
        }
        try {
            // If copying throws, the stack trace is printed and the previous this.filter is kept,
            // though the request below still uses the argument.
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Choosing a new search filter clears the stored course options, and the request below
        // uses the untouched default options to match.
        this.courseFilter = new CourseFilterPopupWindow.CourseFilter();
        refreshing = true;
        loadGoods(filter, defaultCourseFilter, 1);
    }

    /**
     * @return can apply new filter and refresh goods page
     */
    public boolean applyFilters(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // Returns true only when the course options differ from the current ones. The filter copy
        // below is stored either way, so a later reload or loadMore uses it even when no request
        // is made here.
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
        // The comparison relies on CourseFilter.equals; equal options skip the request and return
        // false.
        if (!this.courseFilter.equals(courseFilter)) {
            canRefresh = true;
            getView().showProcessing();
            try {
                // If this copy throws, the old options stay stored while the request still uses
                // the new ones.
                this.courseFilter = courseFilter.copy();
            } catch (CloneNotSupportedException e) {
                ThrowableExtension.printStackTrace(e);
            }
            refreshing = true;
            loadGoods(filter, courseFilter, 1);
        }
        return canRefresh;
    }

    /**
     * Reload goods from the first page
     */
    public void reload() {
        refreshing = true;
        loadGoods(filter, courseFilter, 1);
    }

    /**
     * load next page of goods
     */
    public void loadMore() {
        // A short last page means there is nothing more to load: with pageSize 10, a response of 7
        // items ends paging. The 0 left by an in-flight or failed request also lands here.
        if (loadedCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            loadGoods(filter, courseFilter, page);
        }
    }

    /**
     * The page parameter shadows the field and is final so the callbacks read the page that was
     * actually requested.
     */
    private void loadGoods(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter, final int page) {
        GoodsParams.Builder paramsBuilder = new GoodsParams.Builder();
        // The city id falls back to the default placeholder value when none is saved, and pageInfo
        // always uses a page size of 10.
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

        // Cleared before the request so loadMore cannot fire a second page while this one is
        // pending.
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
                        getView().showPage(response.result.total);
                        // An empty first page hides the retry footer and shows no goods; an empty
                        // later page still goes to showGoods.
                        if (response.result.total == 0 && page==1) {
                            getView().hideRetry();
                        } else {
                            getView().showGoods(response.result.data, refreshing);
                        }
                        loadedCount = response.result.data.size();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        // Only a failed first-page load switches to the empty state; a failed
                        // loadMore keeps the list already shown.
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
                        // After a failure loadedCount is still 0, so advancePage leaves page
                        // unchanged.
                        advancePage(loadedCount);
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Example: a refresh that returns 10 items sets page to 2; loadMore then fetches page 2 and,
     * with 10 more, moves page to 3. A response with no items leaves page unchanged. refreshing is
     * cleared in every case.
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
}
