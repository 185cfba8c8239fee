/*
 * Loads online live streams for the signed-in parent in pages of ten and passes them to the view.
 * refresh shows the full loading view first, while reloadFirstPage fetches page 1 without it; both
 * set refreshing so the callbacks treat the result as a first page. loadMore continues from
 * pageIndex until a short page shows the list is exhausted.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.OnLineLiveStreamParams;
import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.ui.homepage.view.OnLineLiveView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class LiveStreamPresenter extends BaseMvpPresenter<OnLineLiveView>
{
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Sent as the stream type in every request.
     */
    private final String streamType = "1";
    /**
     * Size of the last page; 0 while a request is pending or after a failure.
     */
    private int loadedCount = 0;

    public void refresh()
    {
        getView().showLoadingView();
        refreshing = true;
        requestStreams(1);
    }

    public void reloadFirstPage()
    {
        refreshing = true;
        requestStreams(1);
    }

    public void loadMore()
    {
        // With loadedCount 6 and pageSize 10 the list is treated as complete, so refresh stops and
        // no-more-data shows without a request.
        if (loadedCount < pageSize)
        {
            getView().stopRefresh();
            getView().showNoMoreData();
            return;
        }
        requestStreams(pageIndex);
    }

    private void requestStreams(final int page)
    {
        OnLineLiveStreamParams.Builder builder = new OnLineLiveStreamParams.Builder();
        // Page number and size go to the builder as strings, along with the parent id from
        // UserSession and the value from ApiConfig2.
        builder.setData(UserSession.getParentId(), ApiConfig2.getConfigValue(), streamType, page + "", pageSize + "");
        loadedCount = 0;
        addSubscription(ParentApi.getOnLineLiveStream(builder.build()).subscribe(new ApiCallbackSubscriber<OnLineLiveStreamResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().stopRefresh();
            }

            @Override
            public void onResponse(OnLineLiveStreamResponse onLineLiveStreamResponse) {
                // Only an empty first page shows the empty view; later empty pages still go to
                // showLiveStream.
                if (onLineLiveStreamResponse.getResult().getData().size() == 0 && page == 1) {
                    getView().showEmptyView();
                } else {
                    getView().showLiveStream(onLineLiveStreamResponse, refreshing);
                }
                loadedCount = onLineLiveStreamResponse.getResult().getData().size();
            }

            @Override
            public void onResponseError(String message, String code) {
                super.onResponseError(message, code);
                // During load-more an error leaves the current list; only a refresh switches to
                // the error view.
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
                updatePageIndex(loadedCount);
            }
        }));
    }

    /**
     * Runs from onDone: a non-empty refresh sets the next page to 2, a non-empty load-more adds
     * one, and refreshing is cleared either way.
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
