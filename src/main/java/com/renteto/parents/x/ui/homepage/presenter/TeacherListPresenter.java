/*
 * Drives a teacher list screen. It turns a SearchFilter plus a sex and seniority FilterState into
 * TeachersParams, pages the results ten at a time, and loads the screen's side data: banners,
 * grades, categories, regions and campus lists. currentFilter and filterOptions keep the last
 * search so reload and loadMore can repeat it. The refresh paths set refreshing before requesting
 * page 1; the flag makes failures show the error page and is passed to showTeachers. updatePaging
 * clears it when the request completes and also sets the next pageNo. applyFilter only records a
 * filter and forwards it to the view, without requesting.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.TeachersSearchView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class TeacherListPresenter extends BaseMvpPresenter<TeachersSearchView> {
    /**
     * Page that loadMore asks for; refresh paths always pass page 1, after which updatePaging sets
     * this to 2.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * True from a refresh, reload or options change until updatePaging clears it.
     */
    private boolean refreshing = false;

    /**
     * Search repeated by reload and loadMore; replaced by a copy in refreshWithFilter and
     * updateFilter.
     */
    private SearchFilter currentFilter = new SearchFilter.Builder().teacher();
    /**
     * Sex and seniority options last applied; updateFilter compares against them to decide whether
     * to fetch.
     */
    private TeacherFilterPopupWindow.FilterState filterOptions = new TeacherFilterPopupWindow.FilterState();

    /**
     * Item count of the latest teacher page, zeroed when each request starts and read by loadMore
     * and updatePaging.
     */
    private int lastPageCount = 0;
    /**
     * Last filter seen by applyFilter, used to skip a repeated equal filter.
     */
    private SearchFilter appliedFilter;

    public void applyFilter(SearchFilter filter) {
        // Null or equal filters do nothing. If copy throws, appliedFilter becomes null, and since
        // equals(null) is false under the Java contract, the next non-null filter counts as new.
        if (filter != null && !filter.equals(appliedFilter)) {
            try {
                appliedFilter = filter.copy();
            } catch (CloneNotSupportedException e) {
                appliedFilter = null;
            }
            // The caller's filter, not the stored copy, goes to the view.
            notifyFilterChanged(filter);
        }
    }

    private void notifyFilterChanged(SearchFilter filter) {
        Logger.LogcatLogger.logger.info("TeacherListPresenter", "Teacher -> %s", filter.toString());
        getView().updateFilter(filter);
    }

    public void refreshWithFilter(SearchFilter filter) {
        getView().showProcessing();
        // Null falls back to the campus() filter here, while updateFilter falls back to course().
        if (filter == null) {
            filter = new SearchFilter.Builder().campus();
        }
        try {
            // On a copy failure the stack trace is printed and currentFilter keeps its previous
            // value; the request below still uses filter.
            currentFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Set before the request so its callbacks and updatePaging treat it as a refresh.
        refreshing = true;
        loadBanners();
        // Keeps the stored filterOptions and always starts at page 1.
        requestTeachers(filter, filterOptions, 1);
    }

    /**
     * Returns true and fetches page 1 only when filterState differs from the stored options. The
     * SearchFilter is stored either way. For example, a new keyword with unchanged options returns
     * false and loads nothing until reload or loadMore.
     */
    public boolean updateFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterState filterState) {
        boolean hasChanged = false;
        if (filter == null) {
            filter = new SearchFilter.Builder().course();
        }
        try {
            currentFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (filterState == null) {
            // A null state becomes a default FilterState, so it is compared with the defaults.
            filterState = new TeacherFilterPopupWindow.FilterState();
        }
        Logger.LogcatLogger.logger.info("TeacherListPresenter", currentFilter.toString());
        Logger.LogcatLogger.logger.info("TeacherListPresenter", filterState.toString());
        if (!filterOptions.equals(filterState)) {
            getView().showProcessing();
            try {
                this.filterOptions = filterState.copyState();
            } catch (CloneNotSupportedException e) {
                ThrowableExtension.printStackTrace(e);
            }
            refreshing = true;
            loadBanners();
            // Requests with the caller's objects, while the copies are kept for reload and
            // loadMore.
            requestTeachers(filter, filterState, 1);
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Repeats the stored search from page 1 and reloads banners, showing processing first.
     */
    public void reload() {
        this.refreshing = true;
        getView().showProcessing();
        loadBanners();
        requestTeachers(currentFilter, filterOptions, 1);
    }

    public void loadMore() {
        // A page shorter than pageSize counts as the last one, so 4 of 10 makes no request.
        // lastPageCount is also 0 before any success, which blocks paging too.
        if (lastPageCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            // updatePaging has already moved pageNo past the previous page.
            requestTeachers(currentFilter, filterOptions, pageNo);
        }
    }


    /**
     * Grades from the first successful base-data response; null until then.
     */
    List<GetOtoBaseDataResponse.Result.Grade> gradeList;

    /**
     * Shows the cached grades and returns true when present, which lets loadGrades skip the
     * network.
     */
    private boolean showCachedGrades() {
        if (gradeList != null) {
            getView().showGrades(gradeList);
            return true;
        }
        return false;
    }

    public void loadGrades() {
        // Only fetches while the cache is null, so after a failure the next call asks again.
        if (!showCachedGrades()) {
            getView().showProcessing();
            GetOtoBaseDataParams params = new GetOtoBaseDataParams.Builder().build();
            addSubscription(ParentApi.queryOtoBaseData(params).subscribe(new ApiCallbackSubscriber<GetOtoBaseDataResponse>() {
                @Override
                public void onSuccess(GetOtoBaseDataResponse response) {
                    gradeList = response.result.grade;
                    // Shows the list just stored, through the cache path.
                    showCachedGrades();
                }

                @Override
                public void onResponseFail(String code, String errorMsg) {
                }

                @Override
                public void onFail(String errorMsg) {
                }
            }));
        }
    }


    private void requestTeachers(final SearchFilter filter, TeacherFilterPopupWindow.FilterState filterState, final int page) {
        TeachersParams.Builder builderParams = new TeachersParams.Builder();
        // Each SearchFilter getter fills the builder field chained to it. The city is the last
        // saved city id, with the DEFAULT placeholder value as fallback.
        builderParams.campusId(filter.getKeyword())
                .cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .categoryId(filter.getCategoryId())
                .gradeId(filter.getTag())
                .districtId(filter.getTeacherFilter())
                .name(filter.getSortKey())
                .sex(filterState.getSex())
                .seniority(filterState.getYears())
                .pageInfo(page, pageSize);
        // Zeroed so that only a successful response sets a count for loadMore and updatePaging.
        lastPageCount = 0;
        addSubscription(ParentApi.getTeachers(builderParams.build()).subscribe(new ApiCallbackSubscriber<TeachersResponse>() {
            @Override
            public void onFinish() {
                getView().dismissProcessing();
                getView().showRetry();
            }

            @Override
            public void onFail(String errorMsg) {
                // Only refresh requests show the error page; a failed later page just toasts the
                // message.
                if (refreshing) getView().showErrorPage();
                getView().toastMsg(errorMsg);
            }

            @Override
            public void onSuccess(TeachersResponse response) {
                // The empty page appears only when page 1 reports total 0; the total is shown in
                // either case.
                if (response.result.total == 0 && page == 1) {
                    getView().showEmptyPage();
                } else {
                    getView().showTeachers(response.result.data, refreshing);
                }
                getView().showCount(response.result.total);
                lastPageCount = response.result.data.size();
            }

            @Override
            public void onResponseFail(String code, String errorMsg) {
                super.onResponseFail(code, errorMsg);
                if (refreshing) getView().showErrorPage();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // For example, a refresh returning 10 items sets pageNo to 2, and 10 more from
                // page 2 set it to 3.
                updatePaging(lastPageCount);
            }
        }));
    }


    // After a refresh the next page is 2; the refreshing flag is always cleared.
    private void updatePaging(int lastPageCount) {
        // A zero count, from an empty page or from no success, keeps pageNo.
        if (lastPageCount != 0) {
            if (refreshing) {
                pageNo = 2;
            } else {
                pageNo++;
            }
        }
        refreshing = false;
    }

    private String toRegionType(int searchType) {
        // Unlisted search types, 1 among them, map to "3"; for example, 2 gives "1".
        switch (searchType) {
            case 2: {
                return "1";
            }
            case 0: {
                return "2";
            }
            case 3: {
                return "4";
            }
            default: {
                return "3";
            }
        }
    }

    public void loadCategories() {
        getView().showProcessing();
        addSubscription(CategoryUtils.loadCategories().subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse response) {
                getView().showCategories(response.result.category);
            }

            @Override
            public void onFail(String errorMsg) {
                // Both failure callbacks pass null instead of a category list.
                getView().showCategories((List) null);
            }

            @Override
            public void onResponseFail(String code, String errorMsg) {
                getView().showCategories((List) null);
            }
        }));
    }

    public void loadRegions(final SearchFilter filter) {
        getView().showProcessing();
        // The region type is toRegionType of the filter's search type, and the city is the last
        // saved city id.
        addSubscription(ParentApi.searchRegions(new SearchRegionParams.Builder().cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue())).type(toRegionType(filter.getSearchType())).build()).subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                // Search type 1 results go to updateRegion and others to refreshRegion; failures
                // pass null down the same split.
                if (filter.getSearchType() == 1) {
                    getView().updateRegion(response.result);
                } else {
                    getView().refreshRegion(response.result);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (filter.getSearchType() == 1) {
                    getView().updateRegion(null);
                } else {
                    getView().refreshRegion(null);
                }
            }

            @Override
            public void onResponseFail(String code, String errorMsg) {
                if (filter.getSearchType() == 1) {
                    getView().updateRegion(null);
                } else {
                    getView().refreshRegion(null);
                }
            }
        }));
    }

    public void loadCampusList(String proviceId, String City, String districtId, String schoolId, String type) {
        getView().showProcessing();
        // Sends city, district and type to the campus list endpoint and shows the returned
        // regions.
        addSubscription(ParentApi.getCampusListEasy(new CampusListEasyParams.Builder().cityId(City).districtId(districtId).type(type).build()).subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                getView().showRegion(response.result);
            }

            @Override
            public void onResponseFail(String code, String errorMsg) {
            }

            @Override
            public void onFail(String errorMsg) {
            }
        }));
    }


    public void loadBanners() {
        // Banners use the fixed category teacher_list and load alongside every refresh-style
        // teacher request.
        ListBannerImgParams params = new ListBannerImgParams.Builder().category("teacher_list").build();
        addSubscription(ParentApi.getListBannerImg(params).subscribe(new ApiCallbackSubscriber<ListBannerResponse>() {
            @Override
            public void onSuccess(ListBannerResponse response) {
                getView().showBanners(response.result.data);
            }

            @Override
            public void onResponseFail(String code, String errorMsg) {
            }

            @Override
            public void onFail(String errorMsg) {
            }
        }));
    }
}
