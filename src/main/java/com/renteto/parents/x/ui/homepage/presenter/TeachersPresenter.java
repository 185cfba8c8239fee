/*
 * Loads a campus's teachers ten at a time into a TeacherPageView. refreshTeachers fetches the
 * first page with a progress indicator. loadMore fetches the next page only when the last page was
 * full, and both go through requestTeachers. loadedCount is set from each successful page and read
 * in onTerminate to advance pageIndex, so the outcome of one request decides what the next
 * loadMore does.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.ui.homepage.view.TeacherPageView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

/**
 * Pages through a campus's teachers. pageIndex starts at 1 and is reset to 1 on refresh, so a
 * refresh starts again from the first page.
 */
public class TeachersPresenter extends BaseMvpPresenter<TeacherPageView> {
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Size of the last successful page. It is zeroed at the start of each request, so a pending or
     * failed request reads as 0.
     */
    private int loadedCount = 0;


    public void loadMore(String campusId) {
        // Example: a refresh returns 10 items, pageIndex becomes 2 and loadMore fetches page 2. If
        // that page returns 3 items, pageIndex becomes 3, and the next loadMore only calls
        // showLoading and showError without a request.
        if (loadedCount < pageSize) {
            getView().showLoading();
            getView().showError();
        } else {
            requestTeachers(campusId, false);
        }
    }

    private void requestTeachers(String campusId, boolean refresh) {
        if (refresh) {
            getView().showProgress();
        }
        loadedCount = 0;
        addSubscription(ParentApi.getTeachers(new TeachersParams.Builder().campusId(campusId)
                .pageInfo(pageIndex, pageSize)
                .build())
                .subscribe(new ApiCallbackSubscriber<TeachersResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showLoading();
                    }

                    @Override
                    public void onError(String message) {
                        // pageIndex is still 1 only for the first page, because it advances after
                        // any non-empty page. So the empty state appears when the first page
                        // fails, not when a later one does.
                        if (pageIndex == 1) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        if (pageIndex == 1) {
                            getView().showEmpty();
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (pageIndex == 1) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(TeachersResponse response) {
                        loadedCount = response.result.data.size();
                        // An empty first page calls hideLoading instead of showTeachers. An empty
                        // later page is still passed on.
                        if (pageIndex == 1 && loadedCount == 0) {
                            getView().hideLoading();
                        } else {
                            getView().showTeachers(response.result.data);
                        }

                    }


                    @Override
                    public void onTerminate() {
                        // Advances the page only on a non-empty result. After a failure,
                        // loadedCount stays 0 and pageIndex is unchanged.
                        updatePageIndex(loadedCount);
                    }
                }));
    }

    public void refreshTeachers(String campusId) {
        pageIndex = 1;
        requestTeachers(campusId, true);
    }

    private void updatePageIndex(int count) {
        if (count!=0) {
            pageIndex ++;
        }
    }
}
