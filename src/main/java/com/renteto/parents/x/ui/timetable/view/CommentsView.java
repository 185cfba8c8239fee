package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * Comment list page; the view handles paging, emptiness and the per-level counts.
 */
public interface CommentsView extends PageView {
    /**
     * 显示评论列表
     *
     * @param goodsComments
     * @param isLoadMore
     */
    void showComments(List<GoodsCommentsResponse.Result.GoodsComment> goodsComments, boolean isLoadMore);

    /**
     * 显示评论统计
     *
     * @param goodMark
     * @param middleMark
     * @param badMark
     * @param allMark
     */
    void showCommentSummary(String goodMark, String middleMark, String badMark, String allMark);

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 隐藏加载中
     */
    void hideLoading();

    /**
     * 显示评价为空
     */
    void showEmpty();

    /**
     * 显示加载更多
     */
    void showLoadMore();
}
