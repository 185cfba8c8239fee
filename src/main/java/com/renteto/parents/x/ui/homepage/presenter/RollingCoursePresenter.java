/*
 * Pages rolling courses into a RollingCourseView and loads the option lists its filters use:
 * campuses by district, categories and regions. search copies the filter and loads page 1, refresh
 * reloads page 1 with the stored filter, and loadMore requests pageIndex only after a full page.
 * Every request reads the saved city, and course requests also read the saved location, from
 * AppPreferences at call time. pageIndex, isRefreshing and lastPageCount are shared with the
 * request callbacks and settled in onEnd through updatePageIndex.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.RollingCourseParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.RollingCourseView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class RollingCoursePresenter extends BaseMvpPresenter<RollingCourseView> {
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefreshing = false;
    /**
     * Holds the default one-to-one filter until search or updateFilter replaces it, so refresh and
     * loadMore work on a new presenter.
     */
    private SearchFilter filter = new SearchFilter.Builder().oneToOne();
    private int lastPageCount = 0;

    public void search(SearchFilter filter) {
        getView().showLoading();
        // A null filter is replaced by the default. Page 1 is requested with this local filter,
        // while the copy is kept for refresh and loadMore.
        if (filter == null) filter = new SearchFilter.Builder().oneToOne();
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        isRefreshing = true;
        requestCourseList(filter, 1);
    }

    private void requestCourseList(SearchFilter filter, final int page) {
        String category = filter.getCategory() != null ? filter.getCategory().getLevel() : null;
        RollingCourseParams.Builder builder = new RollingCourseParams.Builder();
        // Filter fields go out under these parameter names as they stand: the sort key as
        // courseName, the campus filter as nearby and the keyword as campusId. getLastCityId is
        // given the DEFAULT placeholder value as its fallback.
        builder.cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .courseName(filter.getSortKey())
                .nearby(filter.getCampusFilter())
                .lngLat(AppPreferences.getLocationLng(), AppPreferences.getLocationLat())
                .category(category)
                .campusId(filter.getKeyword())
                .pageInfo(page, pageSize);
        // Stays 0 until onSuccess stores the page size, which keeps loadMore from fetching while
        // this request is pending.
        lastPageCount = 0;
        addSubscription(ParentApi.getRollingCourseList(builder.buildWithDefaultMerchantId()).subscribe(new ApiCallbackSubscriber<RollingCourseListResponse>() {
            @Override
            public void onFinish() {
                getView().dismissLoading();
                getView().showRetry();
            }

            @Override
            public void onError(String message) {
                if (isRefreshing) {
                    getView().showEmpty();
                }
                getView().showToast(message);
            }

            @Override
            public void onSuccess(RollingCourseListResponse response) {
                // An empty first page calls hideRetry instead of showRollingCourses. Later pages,
                // even empty ones, go to showRollingCourses together with the isRefreshing flag.
                if (response.result.total == 0 && page == 1) {
                    getView().hideRetry();
                } else {
                    getView().showRollingCourses(response.result.data, isRefreshing);
                }
                lastPageCount = response.result.data.size();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if (isRefreshing) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                updatePageIndex(lastPageCount);
            }
        }));
    }

    /**
     * Only a non-null filter that differs from the current one by equals is stored, as a copy, and
     * passed to the view.
     */
    public void updateFilter(SearchFilter newFilter) {
        if (newFilter != null && !newFilter.equals(filter)) {
            try {
                filter = newFilter.copy();
            } catch (CloneNotSupportedException e) {
                filter = null;
            }
            notifyFilterChanged(newFilter);
        }
    }

    private void notifyFilterChanged(SearchFilter newFilter) {
        Logger.DEFAULT.info("RollingCoursePresenter", "OneToOne -> %s", newFilter.toString());
        getView().updateFilter(newFilter);
    }

    public void loadMore() {
        // For example, a last page of 10 items fetches page pageIndex. A page of 6, or a count of
        // 0 while a request is pending, calls showRetry and hideEmpty instead.
        if (lastPageCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestCourseList(filter, pageIndex);
        }
    }

    public void refresh() {
        getView().showLoading();
        isRefreshing = true;
        requestCourseList(filter, 1);
    }

    /**
     * 加载校区下拉资源
     */
    public void loadCampusList(String districtId, String subType) {
        // The city comes from preferences with the literal "100" as fallback, unlike the
        // placeholder default the other requests use. Only success reaches the view, through
        // showRegion; failure and error call nothing.
        getView().showLoading();
        addSubscription(
                ParentApi.getCampusListEasy(new CampusListEasyParams.Builder()
                        .cityId(AppPreferences.getLastCityId("100"))
                        .districtId(districtId)
                        .type(subType)
                        .build()).subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onSuccess(SearchRegionResponse response) {
                        getView().showRegion(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                })
        );
    }

    public void loadCategories() {
        getView().showLoading();
        addSubscription(
                CategoryUtils.loadCategories().subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                    @Override
                    public void onError(String message) {
                        getView().showCategories((List) null);
                    }

                    @Override
                    public void onSuccess(CategoryResponse response) {
                        getView().showCategories(response.result.category);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showCategories((List) null);
                    }
                })
        );
    }

    /**
     * 加载下拉资源
     */
    public void loadRegions(SearchFilter filter) {
        // The filter's search type picks the region type through mapRegionType, so filter must not
        // be null. Success passes the result to updateRegion, and error or failure passes null.
        getView().showLoading();
        addSubscription(ParentApi.searchRegions(new SearchRegionParams.Builder()
                .cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .type(mapRegionType(filter.getSearchType()))
                .build()).subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                getView().updateRegion(response.result);
            }

            @Override
            public void onFailure(String code, String message) {
                getView().updateRegion((SearchRegionResponse.Result) null);
            }

            @Override
            public void onError(String message) {
                getView().updateRegion((SearchRegionResponse.Result) null);
            }
        }));
    }

    /**
     * Search types 0, 2, 3 and 4 map to "2", "1", "4" and "5". Type 1, and any other value, keeps
     * "3"; for example, searchType 7 gives "3".
     */
    private String mapRegionType(int searchType) {
        String result = "3";
        switch (searchType) {
            case 0:
                result = "2";
                break;
            case 1:
                //保持默认类型
                break;
            case 2:
                result = "1";
                break;
            case 3:
                result = "4";
                break;
            case 4:
                result = "5";
                break;
        }
        return result;
    }

    /**
     * A non-empty page moves pageIndex to 2 after a refresh, or otherwise adds one, so a full page
     * 2 makes it 3. A count of 0 leaves it unchanged, and isRefreshing is cleared either way.
     */
    private void updatePageIndex(int lastPageCount) {
        if (lastPageCount != 0) {
            if (isRefreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefreshing = false;
    }
}
