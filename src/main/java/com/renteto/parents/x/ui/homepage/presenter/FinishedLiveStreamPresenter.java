/*
 * Pages through finished live streams for the signed-in parent, sending stream type "2", the
 * merchant id, the page and the page size as strings. reload and refresh both restart at page 1,
 * and reload also shows the processing state. loadMore asks for the stored next page only if the
 * last response was full. The fields page, refreshing and loadedCount link each request to its
 * callbacks, and advancePage, called from onEnd, moves page forward and clears refreshing.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.FinishLiveStreamParams;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.ui.homepage.view.LiveStreamView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Subscription;

public class FinishedLiveStreamPresenter extends BaseMvpPresenter<LiveStreamView> {

    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    private final String streamType = "2";
    private int loadedCount = 0;

    public void reload(){
        getView().showProcessing();
        refreshing = true;
        loadPage(1);
    }

    public void refresh() {
        refreshing = true;
        loadPage(1);
    }

    public void loadMore() {
        // With 10 per page, a last response of fewer items ends paging. The 0 set at request start
        // also blocks overlapping loads.
        if (loadedCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            loadPage(page);
        }
    }

    private void loadPage(final int page) {
        FinishLiveStreamParams.Builder paramsBuilder = new FinishLiveStreamParams.Builder();
        paramsBuilder.setData(UserSession.getParentId(), ApiConfig2.getMerchantId(), streamType, page+"", pageSize+"");

        // Cleared before the request so loadMore cannot start another page while this one is
        // pending or after it fails.
        loadedCount = 0;
        Subscription subscription = ParentApi.finishLiveStream(paramsBuilder.build())
                .subscribe(new ApiCallbackSubscriber<FinishLiveStreamResponse>() {
                    @Override
                    public void onSuccess(FinishLiveStreamResponse response) {
                        // An empty first page hides the retry footer instead of showing streams,
                        // and loadedCount then becomes 0.
                        if (response.getResult().getData().size() == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showLiveFinished(response, refreshing);
                        }
                        loadedCount = response.getResult().getData().size();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                    }

                    @Override
                    public void onError(String message) {
                        // Only first-page loads fall back to the empty state on error; the message
                        // is shown as a toast either way.
                        if (refreshing) {
                            getView().showEmpty();
                        }
                        getView().showToast(message);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (refreshing) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        advancePage(loadedCount);
                    }
                });

        addSubscription(subscription);
    }

    /**
     * A non-empty refresh sets page to 2, and a non-empty later page adds one, for example from 3
     * to 4. No items leaves page unchanged.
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
