/*
 * Pages through the parent's comments ten at a time and passes them to ParentCommentsView.
 * pageIndex, isRefreshing and loadedCount are shared between the public entry points and the
 * request callbacks. The refresh paths request page 1, loadMore requests the stored pageIndex, and
 * onComplete advances that index from the number of items just received. A TextHolder event on the
 * bus asks the view to reload.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class ParentCommentsPresenter extends BaseMvpPresenter<ParentCommentsView> {

    /**
     * pageIndex is the next page loadMore will request. loadedCount is the item count of the
     * latest response and stays zero while a request is pending.
     */
    private final int pageSize = 10;
    private int pageIndex = 1;
    private boolean isRefreshing = false;
    private int loadedCount = 0;

    @Override
    protected void onViewAttached() {
        addSubscription(EventBus.observe(TextHolder.class).subscribe(new Action1<TextHolder>() {
            @Override
            public void call(TextHolder textHolder) {
                getView().reloadComments();
            }
        }));
    }

    public void refreshWithLoading() {
        getView().showLoading();
        isRefreshing = true;
        requestComments(1);
    }

    public void refresh() {
        isRefreshing = true;
        requestComments(1);
    }

    public void loadMore() {
        // A short last page ends paging: with pageSize 10, a previous response of 7 items stops
        // here, while 10 items requests pageIndex. Because loadedCount is reset to 0 when a
        // request starts, calling this again while one is still pending also stops here.
        if (loadedCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
        } else {
            requestComments(pageIndex);
        }
    }

    private void requestComments(int pageIndex) {
        ParentCommentsParams.Builder builder = new ParentCommentsParams.Builder();
        builder.parentId(UserSession.getParentId())
                .pageInfo(pageIndex, pageSize);


        loadedCount = 0;
        addSubscription(ParentApi.getParentComments(builder.buildWithDefaultMerchantId())
                .subscribe(new ApiCallbackSubscriber<ParentCommentsResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                    }


                    @Override
                    public void onError(String msg) {
                        if (isRefreshing) {
                            getView().showErrorPage();
                        }
                        getView().showErrorMessage(msg);
                    }

                    @Override
                    public void onSuccess(ParentCommentsResponse parentCommentsResponse) {
                        // pageIndex here is the method parameter, not the field, so the empty view
                        // appears only when page 1 reports a total of 0. A later page with total 0
                        // still goes to showComments.
                        if (parentCommentsResponse.result.total == 0 && pageIndex == 1) {
                            getView().showEmptyComments();
                        } else {
                            getView().showComments(parentCommentsResponse.result.data, isRefreshing);
                        }
                        loadedCount = parentCommentsResponse.result.data.size();
                    }

                    @Override
                    public void onServerError(final String code, final String desc) {
                        super.onServerError(code, desc);
                        if (isRefreshing) {
                            getView().showErrorPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        updatePageIndex(loadedCount);
                    }
                }));
    }


    // After a refresh the next page to load is 2
    private void updatePageIndex(int loadedCount) {
        // Example: a refresh returning 10 items sets pageIndex to 2, a following load of 10 sets
        // it to 3, and a load of 0 leaves it at 3. isRefreshing is cleared whatever the count.
        if (loadedCount != 0) {
            if (isRefreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefreshing = false;
    }
}
