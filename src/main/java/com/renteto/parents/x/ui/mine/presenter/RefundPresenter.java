/*
 * Drives a refund screen. It loads refund details for one order or a list of orders, and it
 * submits a refund request. Both calls show the loading dialog first and hide it in onComplete.
 * The details call closes the refund screen through finishRefund when the request errors or fails.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddRefundParams;
import com.renteto.parents.api.params.OrderRefundDetailsParams;
import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.ui.mine.view.RefundOrderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.List;

public class RefundPresenter extends BaseMvpPresenter<RefundOrderView> {

    /**
     * parentId comes from the caller here, while submitRefund reads it from the session.
     */
    public void loadRefundDetails(String parentId, String orderId, String type, List<String> orderIdList) {

        getView().showLoadingDialog();
        addSubscription(ParentApi.getOrderRefundDetails(new OrderRefundDetailsParams.Builder()
                .parentId(parentId)
                .orderId(orderId)
                .type(type)
                .orderIdList(orderIdList)
                .build())
                .subscribe(new ApiCallbackSubscriber<OrderRefundDetailsResponse>() {

                    @Override
                    public void onError(String message) {
                        // The base error handling runs before the screen is closed.
                        super.onError(message);
                        getView().finishRefund();
                    }

                    @Override
                    public void onComplete() {
                        // The base onComplete runs first, and then the dialog opened at the start
                        // of the request is hidden.
                        super.onComplete();
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(OrderRefundDetailsResponse model) {
                        getView().showRefundDetails(model.result);
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // Unlike onError, this does not call the base handler before closing the
                        // screen.
                        getView().finishRefund();
                    }
                }));
    }

    /**
     * type, specify, money and the reason list are passed through unchanged. money stays a string
     * and is not checked here.
     */
    public void submitRefund(String orderId, String type, String specify, String money, List<String> quitReason, List<String> orderIdList) {

        getView().showLoadingDialog();
        addSubscription(ParentApi.addRefund(new AddRefundParams.Builder()
                .parentId(UserSession.getParentId())
                .orderId(orderId)
                .type(type)
                .specify(specify)
                .money(money)
                .quitReason(quitReason)
                .orderIdList(orderIdList)
                .build())
                .subscribe(new ApiCallbackSubscriber<AddOrderRefundResponse>() {

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(AddOrderRefundResponse model) {
                        getView().showAddRefund(model.result);
                    }
                }));
    }
}
