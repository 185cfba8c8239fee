/*
 * ExtraActionView contract for a news detail screen. It shows the article and a paged comment
 * list, which has its own empty, error, loading and hidden states, and supplies a source string.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.CommentResponse;
import com.renteto.parents.api.response.NewsDetail;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface NewsDetailView extends ExtraActionView {
    void showNewsDetail(NewsDetail.NewsBean news);
    void showComments(List<CommentResponse.Comments.Comment> comments, boolean isRefresh);
    void showCommentEmpty();
    void showCommentError();
    void hideComments();
    void showCommentLoading();
    String getSource();
}
