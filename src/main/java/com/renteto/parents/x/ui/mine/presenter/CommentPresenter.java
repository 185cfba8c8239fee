/*
 * Backs a course comment screen. It fetches the comment detail for a sub-order, submits a new
 * comment with three scores and the text, and edits an existing comment. Each request is
 * registered through addSubscription and reports back to the CommentGoodsView. The fetched detail
 * is kept in commentDetail. A submit checks the text first, and only then shows the loading dialog
 * and sends the request.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.CommentGoodsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CommentPresenter extends BaseMvpPresenter<CommentGoodsView> {

    /**
     * This stays null until a detail fetch succeeds, and each later success replaces it.
     */
    private CommentGoodsDetailResponse.Result commentDetail;

    public void loadCommentDetail(String subOrderId) {
        // The request carries only the sub-order id; no parent or merchant id is added to it.
        addSubscription(ParentApi.getCommentGoodsDetail(new CommentGoodsDetailParams.Builder()
                .subOrderId(subOrderId)
                .build())
                .subscribe(new ApiCallbackSubscriber<CommentGoodsDetailResponse>() {
                    @Override
                    public void onSuccess(CommentGoodsDetailResponse model) {
                        commentDetail = model.result;
                        getView().showCommentGoods(commentDetail);
                        getView().showLoading();
                    }

                    @Override
                    public void onError(String message) {
                        getView().hideLoadingDialog();
                        getView().onCommentSuccess();
                    }
                }));
    }

    public void submitComment(String orderId, String classEffectScore, String teachingEnvironmentScore,
                               String serviceAttitudeScore, String curriculumEvaluation, String serviceEvaluation,
                               String isAnonymous, String goodsId, String campusId,  String teacherId, String studentId, String lessonsId) {
        // Only plain spaces are removed before the emptiness test. So "   " is rejected with a
        // toast and no request is made, while text made only of tabs or line breaks passes. A null
        // curriculumEvaluation throws here.
        if (TextUtils.isEmpty(curriculumEvaluation.replace(" ", ""))) {
            getView().showToast(R.string.toast_empty_comment_content);
        } else {
            getView().showLoadingDialog();
            // The session parent id is sent twice, once as the parent and once as the creator of
            // the comment.
            addSubscription(ParentApi.addParentComment(new AddParentCommentParams.Builder()
                    .parentId(UserSession.getParentId())
                    .goodsId(goodsId)
                    .campusId(campusId)
                    .teacherId(teacherId)
                    .orderId(orderId)
                    .studentId(studentId)
                    .lessonsId(lessonsId)
                    .teachingEnvironmentScore(teachingEnvironmentScore)
                    .serviceAttitudeScore(serviceAttitudeScore)
                    .classEffectScore(classEffectScore)
                    .curriculumEvaluation(curriculumEvaluation)
                    .serviceEvaluation(" ")
                    .isAnonymous(isAnonymous)
                    .creatorId(UserSession.getParentId())
                    .buildWithDefaultMerchantId())
                    .subscribe(new ApiCallbackSubscriber<AddParentCommentResponse>() {
                        @Override
                        public void onSuccess(AddParentCommentResponse model) {
                            getView().hideLoading();
                        }
                    }));
        }
    }

    /**
     * Unlike submitComment, an edit sends the text without checking it for blanks and shows no
     * loading dialog first. The session parent id is sent as the modifier.
     */
    public void editComment(String commentId, String curriculumEvaluation, String isAnonymous,
                             String classEffectScore, String serviceAttitudeScore, String teachingEnvironmentScore) {
        addSubscription(ParentApi.editParentComment(new EditParentCommentParams.Builder()
                .id(commentId)
                .curriculumEvaluation(curriculumEvaluation)
                .isAnonymous(isAnonymous)
                .classEffectScore(classEffectScore)
                .serviceAttitudeScore(serviceAttitudeScore)
                .teachingEnvironmentScore(teachingEnvironmentScore)
                .modifierId(UserSession.getParentId())
                .build())
                .subscribe(new ApiCallbackSubscriber<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse model) {
                        getView().hideLoading();
                    }
                }));
    }
}
