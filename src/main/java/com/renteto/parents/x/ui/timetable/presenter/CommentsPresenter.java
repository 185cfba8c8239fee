/*
 * Pages through the comments for a goods item at a campus and shows them on a CommentsView, with
 * the total and the good, middle and bad counts. refreshComments always requests page 1 and sets
 * the refreshing flag. loadMoreComments requests pageIndex, but only when the previous response
 * held a full page. The fields pageIndex, refreshing and lastLoadedCount are shared between calls
 * and callbacks: onSuccess records how many items arrived, and onRequestComplete uses that count
 * to advance pageIndex and clear refreshing.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.ui.timetable.view.CommentsView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CommentsPresenter extends BaseMvpPresenter<CommentsView> {
    /**
     * Next page for load-more; it starts at 1 and becomes 2 after a refresh that returned items.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;
    /**
     * Item count of the latest successful response. It is reset to 0 when each request starts, so
     * a request that never succeeds leaves it at 0 and load-more stays blocked until a refresh.
     */
    private int lastLoadedCount = 0;

    public CommentsPresenter() {

    }

    public void refreshComments(String campusId, String goodsId, String type) {
        refreshing = true;
        requestComments(campusId, goodsId, type, 1);
    }

    public void loadMoreComments(String campusId, String goodsId, String type) {
        // With pageSize 10, a previous load of 7 items sends no request; showLoading and then
        // hideLoading toggle the view's loading state at once.
        if (lastLoadedCount < pageSize) {//上次加载数量不满一页，则直接中断
            getView().showLoading();
            getView().hideLoading();
        } else {
            requestComments(campusId, goodsId, type, pageIndex);
        }
    }

    /**
     * 获取评论数据
     */
    private void requestComments(String campusId, String goodsId, String type, int pageNum) {
        GoodsCommentsParams params = new GoodsCommentsParams.Builder()
                .campusId(campusId).goodsId(goodsId).type(type).pageInfo(pageNum, pageSize)
                .build();
        lastLoadedCount = 0;
        addSubscription(
                ParentApi.getGoodsComments(params)
                        .subscribe(new ApiCallbackSubscriber<GoodsCommentsResponse>() {
                            @Override
                            public void onFinish() {
                                getView().dismissLoadingDialog();
                                getView().showLoading();
                            }

                            @Override
                            public void onFailure(String message) {
                                if (refreshing) {
                                    getView().showLoadMore();
                                }
                                getView().showErrorMessage(message);
                            }

                            @Override
                            public void onSuccess(GoodsCommentsResponse response) {

                                // total arrives as a string, so the empty case is a comparison
                                // with "0".
                                if ("0".equals(response.result.total)) {
                                    getView().showEmpty();
                                } else {
                                    // The refreshing flag goes to the view with the data, so the
                                    // view receives which kind of load produced it.
                                    getView().showComments(response.result.data, refreshing);
                                    getView().showCommentSummary(response.result.total,
                                            response.result.good_comment, response.result.middle_comment, response.result.bad);
                                }

                                // Recorded even when total is "0". The count drives both the page
                                // advance in onRequestComplete and the full-page check in
                                // loadMoreComments.
                                lastLoadedCount = response.result.data.size();
                            }

                            @Override
                            public void onApiError(String code, String message) {
                                super.onApiError(code, message);
                                if (refreshing) {
                                    getView().showLoadMore();
                                }
                            }

                            @Override
                            public void onRequestComplete() {
                                super.onRequestComplete();
                                // If this runs after a failed request, lastLoadedCount is still 0
                                // from the reset in requestComments, so pageIndex stays put and
                                // only refreshing is cleared.
                                updatePageIndex(lastLoadedCount);
                            }
                        })
        );
    }

    private void updatePageIndex(int count){
        // Example: a refresh returning 10 items sets pageIndex to 2. The next load-more asks for
        // page 2 and then moves pageIndex to 3. A response with 0 items leaves pageIndex as it is.
        if(count==0){
            //不用更新
        }else  if (refreshing) {
            pageIndex = 2;
        } else {
            pageIndex++;
        }
        // Cleared on every path, so a later load-more is not counted as a refresh.
        refreshing = false;
    }

}
