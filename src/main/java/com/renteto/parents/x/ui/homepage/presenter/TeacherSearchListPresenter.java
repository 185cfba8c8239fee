/*
 * Runs a teacher search list with the same paging and filter handling as the teacher list
 * presenter, but without banners or lookup data. A SearchFilter plus a sex and seniority
 * FilterState become TeachersParams, and results come ten per page. refreshing marks a page-1
 * request until updatePaging clears it. currentFilter starts null and is set only by
 * refreshWithFilter or updateFilter. One of those must therefore run before reload or loadMore,
 * which dereference it in requestTeachers.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * desc   : 老师搜索
 */
public class TeacherSearchListPresenter extends BaseMvpPresenter<TeacherListView> {
    /**
     * Page that loadMore requests; set to 2 after a refresh and incremented after each later
     * non-empty page.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;

    /**
     * Null until refreshWithFilter or updateFilter stores a copy.
     */
    private SearchFilter currentFilter;
    private TeacherFilterPopupWindow.FilterState filterOptions = new TeacherFilterPopupWindow.FilterState();

    /**
     * Latest page's item count, zeroed per request; loadMore needs it to be at least pageSize.
     */
    private int lastPageCount = 0;

    public void refreshWithFilter(SearchFilter filter) {
        getView().showProcessing();
        // Null falls back to campus(), unlike the course() fallback in updateFilter.
        if (filter == null) {
            filter = new SearchFilter.Builder().campus();
        }
        try {
            currentFilter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        refreshing = true;
        // The stored filterOptions are kept, and the request always starts at page 1.
        requestTeachers(filter, filterOptions, 1);
    }

    /**
     * Returns true and fetches page 1 only when filterState differs from the stored options; the
     * filter is stored regardless.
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
        // A null state is compared as a default FilterState.
        if (filterState == null) {
            filterState = new TeacherFilterPopupWindow.FilterState();
        }
        Logger.LogcatLogger.logger.info("TeacherSearchListPresenter", currentFilter.toString());
        Logger.LogcatLogger.logger.info("TeacherSearchListPresenter", filterState.toString());
        if (!filterOptions.equals(filterState)) {
            getView().showProcessing();
            try {
                this.filterOptions = filterState.copyState();
            } catch (CloneNotSupportedException e) {
                ThrowableExtension.printStackTrace(e);
            }
            refreshing = true;
            requestTeachers(filter, filterState, 1);
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Unlike refreshWithFilter, no processing view is shown here.
     */
    public void reload() {
        this.refreshing = true;
        requestTeachers(currentFilter, filterOptions, 1);
    }

    public void loadMore() {
        // A short page, such as 6 of 10, or no success yet means no request.
        if (lastPageCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestTeachers(currentFilter, filterOptions, pageNo);
        }
    }

    private void requestTeachers(final SearchFilter filter, TeacherFilterPopupWindow.FilterState filterState, final int page) {
        TeachersParams.Builder builderParams = new TeachersParams.Builder();
        // Same field mapping as the teacher list; the city comes from the last saved city id.
        builderParams.campusId(filter.getKeyword())
                .cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .categoryId(filter.getCategoryId())
                .districtId(filter.getTeacherFilter())
                .gradeId(filter.getTag())
                .name(filter.getSortKey())
                .sex(filterState.getSex())
                .seniority(filterState.getYears())
                .pageInfo(page, pageSize);
        // Zeroed so that a request without a success leaves 0 for loadMore and updatePaging.
        lastPageCount = 0;
        addSubscription(ParentApi.getTeachers(builderParams.build()).subscribe(new ApiCallbackSubscriber<TeachersResponse>() {
            @Override
            public void onFinish() {
                getView().dismissProcessing();
                getView().showRetry();
            }

            @Override
            public void onFail(String errorMsg) {
                // Error page only for refreshes; the message is toasted either way.
                if (refreshing) getView().showErrorPage();
                getView().toastMsg(errorMsg);
            }

            @Override
            public void onSuccess(TeachersResponse response) {
                // The empty page appears only when page 1 totals 0; the total is always shown on
                // success.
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
                // For example, 10 items from a refresh set pageNo to 2.
                updatePaging(lastPageCount);
            }
        }));
    }


    // After a refresh the next page is 2; the refreshing flag is always cleared.
    private void updatePaging(int lastPageCount) {
        if (lastPageCount != 0) {
            if (refreshing) {
                pageNo = 2;
            } else {
                pageNo++;
            }
        }
        refreshing = false;
    }
}
