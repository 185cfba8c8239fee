/*
 * Pages through an activity list for an ActiveListView, ten items per request, using the view's
 * keyword and source and the configured merchant id as request fields. loadFirstPage and
 * refreshPage both request page 1 in refreshing mode, and loadNextPage requests the stored page
 * only if the last response was full. Each response stores its size in lastCount, and after every
 * request updatePage moves the page cursor and clears the refreshing flag, which the callbacks
 * read to choose between replacing and appending rows.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ActiveListParams;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.kungfu.ui.view.ActiveListView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ContestPresenter extends BaseMvpPresenter<ActiveListView> {

    /**
     * Next page number for loadNextPage; after a first page of 10 items it becomes 2, and after
     * the next full page it becomes 3.
     */
    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Size of the latest successful response; it starts at 0, so loadNextPage sends no request
     * until a page has loaded.
     */
    private int lastCount = 0;

    public void loadFirstPage() {
        getView().showLoading();
        refreshing = true;
        requestPage(1);
    }

    public void refreshPage() {
        refreshing = true;
        requestPage(1);
    }

    public void loadNextPage() {
        // A short page means the list has ended: with lastCount 4 and pageSize 10, no request is
        // sent.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestPage(page);
        }
    }

    /**
     * The page parameter shadows the field, so the page == 1 check below sees the requested
     * number, not the cursor.
     */
    private void requestPage(final int page) {
        ActiveListParams.Builder builder = new ActiveListParams.Builder();
        builder.activityTypeId(getView().getKeyword())
                .activityName(getView().getSource())
                .currPage(page)
                .pageSize(pageSize)
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        // received stays 0 on a failed request, so updatePage leaves page unchanged; lastCount is
        // kept.
        addSubscription(ParentApi.getActiveList(builder.build())
                .subscribe(new ApiCallbackSubscriber<ActiveListResonse>() {
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                    }

                    @Override
                    public void onRequestError(String message) {
                        if (refreshing) getView().showEmpty();
                        getView().showMessage(message);
                    }

                    @Override
                    public void onResponse(ActiveListResonse response) {
                        // An empty first page skips showActives and hides the retry control
                        // instead; an empty later page is still passed on.
                        if (response.result.data.size() == 0 && page == 1) {
                            getView().hideRetry();
                        } else {
                            getView().showActives(response.result.data, refreshing);
                        }
                        received = response.result.data.size();
                        lastCount = received;
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (refreshing) getView().showEmpty();
                    }

                    @Override
                    public void onAfterFinish() {
                        super.onAfterFinish();
                        updatePage(received);
                    }
                }));
    }

    /**
     * A non-empty result after a refresh sets the cursor to 2, since page 1 was just shown;
     * otherwise the cursor advances by one. A count of 0 leaves it alone.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
