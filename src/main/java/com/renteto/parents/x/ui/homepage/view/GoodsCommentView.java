/*
 * Goods comment contract on ExtraActionView: the comment list, summary counts and star breakdown
 * come in three separate calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface GoodsCommentView extends ExtraActionView {
    void showComments(List<GoodsCommentsResponse.Result.GoodsComment> comments);

    /**
     * All three counts are Strings, ordered total, with pictures, with content.
     */
    void showCommentSummary(String TotalCommentCount, String HasPictureCount, String HasContentCount);

    /**
     * Five percentages as Strings, from five stars down to one.
     */
    void showCommentStats(String star_five_percentage, String star_four_percentage, String star_three_percentage, String star_two_percentage, String star_one_percentage);
}
