/*
 * Drives the campus list screen with a paged campus search, plus banner, region and category
 * lookups whose results go straight to the CampusSearchView. refreshCampuses and reloadCampuses
 * request banners and page 1 together. loadMore walks later pages, and setFilter only forwards a
 * changed filter to the view without loading anything. The paging state in reset, pageIndex and
 * lastCount is written by the subscriber callbacks and read by the next call. Because lastCount is
 * 0 while a load is pending, loadMore makes no request until the previous load has succeeded with
 * a full page.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class CampusListPresenter extends BaseMvpPresenter<CampusSearchView> {
    private final int pageSize = 10;
    private boolean reset = false;
    private int pageIndex = 1;
    /**
     * Starts as the default campus filter, so reloadCampuses and loadMore have a filter before any
     * refresh.
     */
    private SearchFilter filter = new SearchFilter.Builder().campus();
    private int lastCount = 0;


    public void setFilter(SearchFilter filter) {
        // The equals check keeps a repeated identical filter from reaching the view again; a null
        // argument is ignored.
        if (filter != null && !filter.equals(this.filter)) {
            try {
                this.filter = filter.copy();
            } catch (CloneNotSupportedException e) {
                // When the copy fails, the stored filter becomes null while the view still
                // receives the argument.
                this.filter = null;
            }
            applyFilter(filter);
        }
    }

    /**
     * Only logs the filter and pushes it to the view; no search request is issued here.
     */
    private void applyFilter(SearchFilter filter) {
        Logger.DEFAULT.log("CampusListPresenter", "Campuses -> %s", filter.toString());
        getView().updateFilter(filter);
    }

    public void refreshCampuses(SearchFilter filter) {
        getView().showProgress();
        if (filter == null) {
            filter = new SearchFilter.Builder().campus();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        reset = true;
        // Banners and page 1 are requested as separate subscriptions, and neither waits for the
        // other.
        loadBanners();
        loadCampuses(filter, 1);
    }

    public void reloadCampuses() {
        reset = true;
        getView().showProgress();
        loadBanners();
        loadCampuses(filter, 1);
    }

    public void loadMore() {
        // lastCount is 0 while a load is pending or after a failure, and below 10 after a short
        // page. In all of those cases no request is made; only a full previous page leads to
        // fetching pageIndex.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            loadCampuses(filter, pageIndex);
        }
    }

    private void loadCampuses(SearchFilter filter, final int page) {
        SearchCampusParams.Builder builder = new SearchCampusParams.Builder();
        // City id and location come from AppPreferences on every request, while the other
        // parameters come from the filter passed in.
        builder.cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .location(AppPreferences.getLocationLng(), AppPreferences.getLocationLat())
                .sort(filter.getSubType())
                .category(filter.getCategoryId())
                .districtId(filter.getTeacherFilter())
                .nearby(filter.getCampusFilter())
                .campusName(filter.getSortKey())
                .currPage(page, pageSize);
        // Zeroed first so that a failure leaves lastCount at 0, pageIndex unchanged and loadMore
        // idle.
        lastCount = 0;
        addSubscription(ParentApi.searchCampuses(builder.build())
                .subscribe(new ApiCallbackSubscriber<SearchCampusResponse>() {
                    @Override
                    public void onFinish() {
                        getView().dismissProgress();
                        getView().showRetry();
                    }

                    @Override
                    public void onError(String message) {
                        if (reset) {
                            getView().showEmpty();
                        }
                        getView().toast(message);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (reset) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(SearchCampusResponse response) {
                        // Only an empty first page skips showCampuses. An empty later page is
                        // still passed on, with reset false.
                        if (response.result.total == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showCampuses(response.result.data, reset);
                        }
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        // Receives the count onSuccess stored, or 0 if onSuccess did not run for
                        // this request.
                        updatePageAfterLoad(lastCount);
                    }
                }));


    }

    /**
     * Example: a refresh returning 10 items sets pageIndex to 2. A following page of 10 makes it
     * 3, and an empty page leaves it as is. reset always ends false.
     */
    private void updatePageAfterLoad(int count) {
        if (count != 0) {
            if (reset) {
                pageIndex = 2;
            } else {
                pageIndex ++;
            }
        }
        reset = false;
    }


    public void loadRegions(SearchFilter filter) {
        getView().showProgress();
        // The region request combines the stored city id with the filter's search type as
        // translated by mapCategoryType.
        addSubscription(ParentApi.searchRegions(new SearchRegionParams.Builder().cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .type(mapCategoryType(filter.getSearchType()))
                .build())
                .subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().showRegion(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Both failure paths send null. The cast fixes which showRegion signature
                        // the null is matched against.
                        getView().showRegion((SearchRegionResponse.Result) null);
                    }

                    @Override
                    public void onError(String message) {
                        getView().showRegion((SearchRegionResponse.Result) null);
                    }
                }));
    }


    /**
     * Maps search type 0 to "2", 2 to "1" and 3 to "4". Every other value, including 1 and
     * negatives, maps to "3".
     */
    private String mapCategoryType(int searchType) {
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


    public void loadBanners() {
        // Banners are requested under the fixed category "campus_list". Both failure callbacks are
        // empty, so a failed request sends nothing to the view.
        addSubscription(ParentApi.getListBannerImg(new ListBannerImgParams.Builder().category("campus_list").build())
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
                }));
    }

    public void loadCategories() {
        getView().showProgress();
        // Categories come from CategoryUtils rather than ParentApi. On either failure the view
        // receives null.
        addSubscription(CategoryUtils.loadCategories()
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
                }));
    }
}
