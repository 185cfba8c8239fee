/*
 * Runs a paged campus search for a filter and feeds each page to a CampusListView. setFilter and
 * reloadCampuses start again at page 1 with reset set. loadMore asks for the next page only when
 * the previous page was full. Every request goes through loadCampuses. The fields reset, pageIndex
 * and lastCount are shared between these entry points and the async callbacks: onSuccess records
 * the page size in lastCount, and onTerminate uses it to advance pageIndex and clear reset.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.CampusListView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class CampusFilterListPresenter extends BaseMvpPresenter<CampusListView> {
    private final int pageSize = 10;
    /**
     * True while a page-1 load is in flight. It is passed to showCampuses as its second argument
     * and decides whether errors call showEmpty. It is cleared when each load terminates.
     */
    private boolean reset = false;
    private int pageIndex = 1;
    private SearchFilter filter;
    /**
     * Item count of the last successful page. It is 0 while a request is pending or after one
     * fails; loadMore compares it with pageSize.
     */
    private int lastCount = 0;


    public void setFilter(SearchFilter filter) {
        getView().showProgress();
        // A null filter falls back to the builder's default campus filter. If copy throws, the
        // previously stored filter is kept, but this load still uses the argument.
        if (filter == null) {
            filter = new SearchFilter.Builder().campus();
        }
        try {
            this.filter = filter.copy();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        reset = true;
        loadCampuses(filter, 1);
    }

    public void reloadCampuses() {
        reset = true;
        loadCampuses(filter, 1);
    }

    public void loadMore() {
        // Example: page 1 returned 10 items, so page 2 is requested. If page 2 returns 4 items,
        // the next call stops here without a request.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            loadCampuses(filter, pageIndex);
        }
    }

    private void loadCampuses(SearchFilter filter, final int page) {
        SearchCampusParams.Builder builder = new SearchCampusParams.Builder();
        // City id and location are read from AppPreferences, not from the filter, so they are
        // fetched again for every page request.
        builder.cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                .location(AppPreferences.getLocationLng(), AppPreferences.getLocationLat())
                .sort(filter.getSubType())
                .category(filter.getCategoryId())
                .districtId(filter.getTeacherFilter())
                .nearby(filter.getCampusFilter())
                .campusName(filter.getSortKey())
                .currPage(page, pageSize);
        // Zeroed before the request so that a failed or empty response leaves lastCount at 0. That
        // keeps pageIndex unchanged and stops loadMore from requesting again.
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
                        // Only a first page with total 0 skips showCampuses and calls hideRetry
                        // instead. An empty later page is still handed to the view.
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
                        // Receives whatever onSuccess stored, or 0 if onSuccess never ran for this
                        // request.
                        updatePageAfterLoad(lastCount);
                    }
                }));


    }

    /**
     * Example: a refresh that returns 10 items sets pageIndex to 2 whatever its old value was. A
     * later non-empty page adds one, and an empty page leaves it unchanged. reset is cleared in
     * every case.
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

}
