/*
 * Contract for a goods-comment page: it receives the comment details, success after submitting,
 * and explicit loading show and hide calls.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface CommentGoodsView extends PageView{
    void showCommentGoods(CommentGoodsDetailResponse.Result data);
    void onCommentSuccess();
    void showLoading();
    void hideLoading();
}
