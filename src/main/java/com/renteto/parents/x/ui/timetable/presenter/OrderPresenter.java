/*
 * Serves one order screen: loading the order's details, deleting the order and cancelling it. Each
 * action is a request registered with addSubscription and reported back to the OrderDetailsView.
 * The detail load uses the loading dialog, while delete and cancel show a loading message chosen
 * by string resource. For delete and cancel, the parent id comes from UserSession rather than from
 * the caller. The calls share no state, so each request stands alone.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.view.OrderDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class OrderPresenter extends BaseMvpPresenter<OrderDetailsView> {

    public void loadOrderDetails(String parentOrderId, String orderId) {
        getView().showLoadingDialog();
        addSubscription(ParentApi
                .getMyOrderDetails(new MyOrderDetailsParams.Builder()
                        .parent_order_id(parentOrderId).build())
                .subscribe(new ApiCallbackSubscriber<MyOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(MyOrderDetailsResponse response) {
                        getView().showOrderDetails(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        // The base failure handling runs first, then the view switches to its
                        // empty state.
                        super.onFailure(message);
                        getView().showEmpty();
                    }

                    // Replaces the base API-error handling: it only closes the dialog and calls no
                    // other view method.
                    @Override
                    public void onApiError(String code, String message) {
                        getView().dismissLoadingDialog();
                    }
                }));
    }

    public void deleteOrder(String orderId) {
        getView().showLoadingMessage(R.string.toast_order_deleting);
        addSubscription(
                ParentApi.deleteOrder(new DeleteOrderParams.Builder()
                        .parentId(UserSession.getParentId())
                        .orderId(orderId)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<DeleteOrderResponse>() {
                            @Override
                            public void onSuccess(DeleteOrderResponse response) {
                                getView().showToast(R.string.toast_order_delete_success);
                                // The success toast is shown first, then the loading message is
                                // hidden; failures go to the base callback.
                                getView().hideLoading();
                            }
                        }));
    }

    public void cancelOrder(String orderId) {
        getView().showLoadingMessage(R.string.toast_order_canceling);
        addSubscription(
                ParentApi.cancelOrder(new CancelOrderParams.Builder()
                        .parentId(UserSession.getParentId())
                        .orderId(orderId)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<CancelOrderResponse>() {
                            @Override
                            public void onSuccess(CancelOrderResponse response) {
                                getView().showToast(R.string.toast_order_cancel_success);
                                // After the success toast, the view is put into its loading state
                                // with showLoading.
                                getView().showLoading();
                            }

                            @Override
                            public void onApiError(String code, String message) {
                                // A response with code API_COMMON_002 shows the same success toast
                                // as onSuccess but skips showLoading. Any other code goes to the
                                // base handling.
                                if ("API_COMMON_002".equals(code)) {
                                    getView().showToast(R.string.toast_order_cancel_success);
                                } else {
                                    super.onApiError(code, message);
                                }
                            }
                        }));
    }
}
