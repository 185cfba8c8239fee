/*
 * Pages through comments for one teacher and comment type, ten per page. loadComments restarts at
 * page 1 with a loading indicator. loadMoreComments requests pageIndex only when the previous
 * response was a full page and no load-more is in flight. Each response records lastCount, and
 * onRequestComplete advances pageIndex past any non-empty page. For example, after loadComments
 * gets 10 comments, pageIndex becomes 2 and the next loadMoreComments asks for page 2.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.ui.homepage.view.GoodsCommentView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class GoodsCommentsPresenter extends BaseMvpPresenter<GoodsCommentView> {
    /**
     * Next page for loadMoreComments to request. advancePage raises it after each non-empty page.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Blocks overlapping load-more calls. Only loadMoreComments sets it, and onFinish clears it.
     */
    private boolean loading = false;
    /**
     * Size of the last page received. Each request resets it to 0, so a failed request leaves it
     * at 0, which blocks further load-more and page advance.
     */
    private int lastCount = 0;

    public void loadComments(String teacherId, String type) {
        // Always asks for page 1 and resets pageIndex to match.
        pageIndex = 1;
        // Passing true shows the loading view. Load-more passes false so the list stays visible.
        requestComments(teacherId, type, 1, true);
    }

    public void loadMoreComments(String teacherId, String type) {
        if (loading) return;
        // A short page means there is nothing more to fetch. For example, 7 comments is less than
        // 10, so no request is made and only the retry and empty views change.
        if (lastCount < pageSize) {
            getView().showRetry();
            getView().hideEmpty();
            loading = false;
        } else {
            loading = true;
            requestComments(teacherId, type, pageIndex, false);
        }
    }

    /**
     * 请求评论
     *
     * @param teacherId   教师ID
     * @param commentType 评论类型
     * @param page        页码
     */
    private void requestComments(final String teacherId, final String commentType, final int page, boolean showLoading) {
        if (showLoading) getView().showLoading();
        GoodsCommentsParams params = new GoodsCommentsParams.Builder()
                .teacherId(teacherId)
                .type(commentType)
                .pageInfo(page, pageSize)
                .build();
        // Reset before subscribing so stale counts from an earlier page can't trigger load-more or
        // page advance if this request yields no response.
        lastCount = 0;
        addSubscription(ParentApi.getGoodsComments(params)
                .subscribe(new ApiCallbackSubscriber<GoodsCommentsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().showRetry();
                        loading = false;
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // page is the captured request value, not the field, so only a failed
                        // first page switches to the empty state.
                        if (page == 1) {
                            getView().showEmpty();
                        }

                        getView().showMessage(errorMessage);
                    }

                    @Override
                    public void onResponse(GoodsCommentsResponse response) {
                        // total is compared as the string "0". On zero, the list is left alone,
                        // but the summary and stats below are still shown.
                        if ("0".equals(response.result.total)) {
                            getView().hideRetry();
                        } else {
                            getView().showComments(response.result.data);
                        }
                        getView().showCommentSummary(response.result.good_comment, response.result.middle_comment, response.result.bad);
                        getView().showCommentStats(response.result.comment_parent_num, response.result.comment_score_sum, response.result.class_effect_score, response.result.service_attitude_score, response.result.teaching_environment_score);
                        // This count drives both the full-page check in loadMoreComments and
                        // advancePage.
                        lastCount = response.result.data.size();
                    }

                    @Override
                    public void onResponseError(String errorMessage, String code) {
                        super.onResponseError(errorMessage, code);
                        if (page == 1) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        super.onRequestComplete();
                        // Reads the field at completion time, so the page moves on only if
                        // onResponse stored a non-zero count.
                        advancePage(lastCount);
                    }
                }));
    }

    /**
     * A count of 0 leaves pageIndex unchanged, so the same page is requested again next time.
     */
    private void advancePage(int lastCount) {
        if (lastCount == 0) return;
        pageIndex += 1;
    }
}
