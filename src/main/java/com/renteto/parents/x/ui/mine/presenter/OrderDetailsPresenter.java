/*
 * Loads the details of one order, choosing among three endpoints by the order's class type code.
 * Each loader shows loading, sends the order id, hides progress in onFinish, and then hands the
 * view either a type-specific result or showOrderError. The rolling and full-time requests also
 * send the session's parent id. On network and server failures the base subscriber's handling runs
 * first, and then the order error is shown.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.OtoOrderDetailsParams;
import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.ui.mine.view.OrderDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class OrderDetailsPresenter extends BaseMvpPresenter<OrderDetailsView> {

    /**
     * Compares classType with the codes of OtoType, RollingType and FullTimeClassType in that
     * order. A code matching none of them starts no request and leaves the view untouched, with no
     * loading shown.
     */
    public void loadOrderDetails(String orderId, int classType) {
        if (AppConstants.ClassType.OtoType.getCode() == classType) {
            loadOtoOrderDetails(orderId);
        } else if (AppConstants.ClassType.RollingType.getCode() == classType) {
            loadRollingOrderDetails(orderId);
        } else if (AppConstants.ClassType.FullTimeClassType.getCode() == classType) {
            loadFullTimeOrderDetails(orderId);
        }
    }

    /**
     * Can be called directly; it does not check classType.
     */
    public void loadRollingOrderDetails(String orderId) {
        getView().showLoading();
        addSubscription(ParentApi.getOtoRollingDetails(new OtoOrderDetailsParams.Builder()
                .orderId(orderId).parentId(UserSession.getParentId()).build())
                .subscribe(new ApiCallbackSubscriber<RollingDetailsResponse>() {

                    // hideProgress in onFinish is the only place this loader clears its indicator,
                    // so it relies on onFinish being reached.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(RollingDetailsResponse rollingDetailsResponse) {
                        // A successful response with a null result is shown as an order error
                        // rather than passed to the view.
                        if (rollingDetailsResponse.result == null) {
                            getView().showOrderError();
                        } else {
                            getView().showRollingOrder(rollingDetailsResponse.result);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // super runs first, so the base subscriber's error handling happens before
                        // the view switches to the error state.
                        super.onError(msg);
                        getView().showOrderError();
                    }

                    @Override
                    public void onServerError(final String code, final String desc) {
                        super.onServerError(code, desc);
                        getView().showOrderError();
                    }
                }));
    }

    public void loadOtoOrderDetails(String orderId) {
        getView().showLoading();
        // Unlike the other two loaders, this request carries only the order id, not the parent id.
        addSubscription(ParentApi.getOtoOrderDetails(new OtoOrderDetailsParams.Builder()
                .orderId(orderId).build())
                .subscribe(new ApiCallbackSubscriber<OtoOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(OtoOrderDetailsResponse orderDetailsResponse) {
                        // Success is judged by the order content: an empty sub_goods list is shown
                        // as an order error. result and result.data are read without a null check,
                        // so this path expects both to be present.
                        if (orderDetailsResponse.result.data.sub_goods.isEmpty()) {
                            getView().showOrderError();
                        } else {
                            getView().showOtoOrder(orderDetailsResponse.result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getView().showOrderError();
                    }

                    @Override
                    public void onServerError(final String code, final String desc) {
                        super.onServerError(code, desc);
                        getView().showOrderError();
                    }
                }));
    }

    public void loadFullTimeOrderDetails(String orderId) {
        getView().showLoading();
        addSubscription(ParentApi.getFullTimeOrderDetails(new OtoOrderDetailsParams.Builder()
                .orderId(orderId).parentId(UserSession.getParentId()).build())
                .subscribe(new ApiCallbackSubscriber<FullTimeOrderDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(FullTimeOrderDetailsResponse response) {
                        // Same null-result rule as the rolling loader.
                        if (response.result == null) {
                            getView().showOrderError();
                        } else {
                            getView().showFullTimeOrder(response.result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getView().showOrderError();
                    }

                    @Override
                    public void onServerError(final String code, final String desc) {
                        super.onServerError(code, desc);
                        getView().showOrderError();
                    }
                }));
    }

}
