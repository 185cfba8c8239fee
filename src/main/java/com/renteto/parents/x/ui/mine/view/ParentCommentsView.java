/*
 * Contract for the parent's own comments page: pages of comments with an addData flag, plus an
 * empty state.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ParentCommentsView extends ExtraActionView {
    void showComments(List<ParentCommentsResponse.Result.ParentComment> comments, boolean addData);

    void showEmptyComments();
}
