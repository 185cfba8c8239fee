/*
 * Loads a campus course plan in pages of ten and passes each page to the view, with refresh
 * restarting at page 1 and loadMore continuing from the last page received. loadWithParams has to
 * be called first, since refresh and loadMore reuse the campus and course ids it stores. The
 * refreshing flag and resultCount carry state from the request into its callbacks, and onDone
 * advances the page index.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LookCoursePlanParams;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.ui.homepage.view.LiveCoursePlanView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CoursePlanPresenter extends BaseMvpPresenter<LiveCoursePlanView>
{
    /**
     * Next page loadMore will request; after a non-empty first page it becomes 2.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    String campusId;
    String courseId;
    private final String planType = "2";
    /**
     * Size of the last page received; reset to 0 when a request starts, so loadMore during a
     * pending request reports no more data.
     */
    private int resultCount = 0;

    public void loadWithParams(String campusId,String courseId)
    {
        getView().showLoadingView();
        this.campusId = campusId;
        this.courseId = courseId;
        refreshing = true;
        requestPlans(campusId);
    }

    public void refresh()
    {
        refreshing = true;
        requestPlans(campusId);
    }

    public void loadMore()
    {
        // A page shorter than pageSize is taken as the last: if the last page held 7 plans,
        // loadMore stops here without a request.
        if (resultCount < pageSize)
        {
            getView().stopRefresh();
            getView().showNoMoreData();
            return;
        }
        requestPlans(campusId);
    }

    private void requestPlans(String campusId)
    {
        LookCoursePlanParams.Builder builder = new LookCoursePlanParams.Builder();
        builder.setData(campusId, courseId);
        // A refresh asks for page 1, a load-more for the page after the last one received.
        builder.setPage((refreshing ? 1 : pageIndex) + "", pageSize + "");
        resultCount = 0;
        addSubscription(ParentApi.lookCoursePlan(builder.build()).subscribe(new ApiCallbackSubscriber<LookCoursePlanResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().stopRefresh();
            }

            @Override
            public void onResponse(LookCoursePlanResponse lookCoursePlanResponse) {
                // An empty result shows the empty view on any page, including a load-more.
                if (lookCoursePlanResponse.getResult().size() == 0) {
                    getView().showEmptyView();
                } else {
                    getView().showCoursePlan(lookCoursePlanResponse, refreshing);
                }
                resultCount = lookCoursePlanResponse.getResult().size();
            }

            @Override
            public void onResponseError(String message, String code) {
                super.onResponseError(message, code);
                // On a failed load-more the current list stays on screen; only a refresh switches
                // to the error view.
                if (refreshing) {
                    getView().showErrorView();
                }
            }

            @Override
            public void onFail(String message) {
                if (refreshing) {
                    getView().showErrorView();
                }
                getView().toastMsg(message);
            }

            @Override
            public void onDone() {
                super.onDone();
                // If the request failed, resultCount is still the 0 set before the call, so the
                // page index stays and only refreshing is cleared.
                updatePageIndex(resultCount);
            }
        }));
    }

    /**
     * Example: a refresh returning 10 plans sets pageIndex to 2, and a following load-more
     * returning 10 makes it 3; a load with no results leaves pageIndex alone, and refreshing is
     * cleared in every case.
     */
    private void updatePageIndex(int loadedCount)
    {
        if (loadedCount != 0)
        {
            if (refreshing) pageIndex = 2;
            else ++pageIndex;
        }

        refreshing = false;
    }
}
