/*
 * Drives the payment screens. It fetches the available pay methods, confirms an order through one
 * of three confirm endpoints chosen by a type code, requests payment data and routes it by pay
 * type, settles zero-amount orders, and queries payment status by serial number. Each request
 * method shows progress on the view, registers its subscription with addSubscription and reports
 * the outcome through PaymentView callbacks. WeChat authorization and payment results arrive
 * separately, as EventBus events subscribed to in onCreate. The serial number from
 * submitOrderPayment is handed to the view, and checkPayStatus takes a serial number to query the
 * result.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.BaseParams;
import com.renteto.parents.api.params.CheckPayStatusParams;
import com.renteto.parents.api.params.ConfirmPaymentParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.ZeroPayParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.api.response.ZeroPayResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.api.alipay.AlipayHelper;
import com.renteto.parents.x.config.Constants;
import com.renteto.parents.x.eventbus.WxAuthEvent;
import com.renteto.parents.x.eventbus.WxResultCode;
import com.renteto.parents.x.ui.timetable.activity.PayOrderConfirmActivity;
import com.renteto.parents.x.ui.timetable.view.PaymentView;
import com.renteto.parents.x.utils.observer.ObjectObserver;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.Map;

import rx.functions.Action1;

public class PayOrderPresenter extends BaseMvpPresenter<PaymentView> {

    @Override
    protected void onCreate() {
        super.onCreate();
        // 授权成功
        addSubscription(EventBus.observe(WxAuthEvent.class)
                .subscribe(new Action1<WxAuthEvent>() {
                    @Override
                    public void call(WxAuthEvent event) {
                        // Events can arrive while no view is attached, so each handler checks
                        // isViewAttached before touching getView().
                        if (isViewAttached()) {
                            // Only an errCode of 0 hides the loading indicator; any other code
                            // leaves the view as it is.
                            if (0 == event.getResponse().errCode) {
                                getView().hideLoading();
                            }
                        }
                    }
                }));
        // 支付结果
        addSubscription(EventBus.observe(WxResultCode.class)
                .subscribe(new Action1<WxResultCode>() {
                    @Override
                    public void call(WxResultCode event) {
                        if (isViewAttached()) {
                            // The WeChat payment result code is passed through unchanged for the
                            // view to interpret.
                            getView().showPaymentStep(event.getCode());
                        }
                    }
                }));
    }

    /**
     * 付款方式
     */
    public void loadPayMethods(final PayOrderConfirmActivity.PayMethodType type) {
        // Progress is shown before the request and dismissed in onFinish. onRequestError also
        // dismisses it itself before switching to the empty state.
        getView().showProgress();
        addSubscription(ParentApi.getPayMethods(new BaseParams()).subscribe(new ApiCallbackSubscriber<GetPayMethodResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProgress();
            }

            @Override
            public void onSuccess(GetPayMethodResponse getPayMethodResponse) {
                // A null result list leaves the view untouched, apart from dismissing progress.
                if (getPayMethodResponse.result != null)
                    getView().showPayMethod(getPayMethodResponse.result);
            }

            @Override
            public void onRequestError(String errorMsg) {
                getView().dismissProgress();
                getView().showEmpty();
            }
        }));
    }

    /**
     * Posts a confirmation through confirmPayment with the given type and hands the
     * AddOrderResponse to showAddOrderResult. dispatchConfirmPayment calls it for types "1" and
     * "2".
     */
    public void confirmPaymentByType(final String orderId, final String parentId, final String type) {
        getView().showProgress();
        addSubscription(ParentApi.confirmPayment(new ConfirmPaymentParams.Builder()
                .orderId(orderId)
                .parentId(parentId)
                .type(type).build())
                .subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse addOrderResponse) {
                        getView().showAddOrderResult(addOrderResponse);
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        getView().dismissProgress();
                        getView().showEmpty();
                    }
                }));
    }

    /**
     * Same flow as confirmPaymentByType, but sent through submitConfirmPayment;
     * dispatchConfirmPayment uses it for type "3".
     */
    public void confirmPaymentAlternate(final String orderId, final String parentId, final String type) {
        getView().showProgress();
        addSubscription(ParentApi.submitConfirmPayment(new ConfirmPaymentParams.Builder()
                .orderId(orderId)
                .parentId(parentId)
                .type(type).build())
                .subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse addOrderResponse) {
                        getView().showAddOrderResult(addOrderResponse);
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        getView().dismissProgress();
                        getView().showEmpty();
                    }
                }));
    }
    /**
     * 不用传值类型type
     */
    public void confirmPaymentNoType(final String orderId, final String parentId) {
        // Builds the params without a type and posts through confirmFullTimePayment for type "4".
        // Result and error handling match the other confirm methods.
        getView().showProgress();
        addSubscription(ParentApi.confirmFullTimePayment(new ConfirmPaymentParams.Builder()
                .orderId(orderId)
                .parentId(parentId).build())
                .subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse addOrderResponse) {
                        getView().showAddOrderResult(addOrderResponse);
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        getView().dismissProgress();
                        getView().showEmpty();
                    }
                }));
    }
    /**
     * Selects the confirm endpoint from the type code: "1" and "2" go to confirmPaymentByType, "3"
     * to confirmPaymentAlternate and "4" to confirmPaymentNoType. Any other string matches no
     * case, so no request is sent and no progress is shown. A null type makes the String switch
     * throw NullPointerException. Example: type "2" sends orderId, parentId and "2" to
     * confirmPayment.
     */
    public void dispatchConfirmPayment(String orderId, String parentId,String type){
        switch (type){
            case "1":
            case "2":
                confirmPaymentByType(orderId,parentId,type);
                break;
            case "3":
                confirmPaymentAlternate(orderId,parentId,type);
                break;
            case "4":
                confirmPaymentNoType(orderId,parentId);
                break;
        }
    }
    /**
     * @param payType  支付类型
     * @param orderId  订单id
     * @param parentId 家长id
     */
    public void submitOrderPayment(final String payType, final String orderId, final String parentId) {
        // Requests payment data for the order. On success the response's serial number goes to the
        // view first, and then the pay type decides which client flow runs.
        getView().showProgress();
        addSubscription(ParentApi.getOrderPayment(new OrderPaymentParams.Builder()
                .orderID(orderId)
                .parentId(parentId)
                .pay_type(payType).build())
                .subscribe(new ApiCallbackSubscriber<OrderPaymentResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(OrderPaymentResponse orderPaymentResponse) {
                        // The serial number reaches the view for every pay type, even one that
                        // matches none of the branches below.
                        getView().showPayError(orderPaymentResponse.result.serial_number);
                        // For Alipay, result.data is passed with the current activity to
                        // AlipayHelper. That nested subscription is also registered with
                        // addSubscription.
                        if (Constants.PAY_TYPE_ALIPAY.equals(payType)) {
                            addSubscription(AlipayHelper.payWithAlipay(getView().getActivity(),
                                    orderPaymentResponse.result.data)
                                    .subscribe(new ObjectObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            // Each emitted item is treated as a string map. Its
                                            // "resultStatus" and "result" entries go to
                                            // showPaymentInfo, and a missing key yields null.
                                            Map<String, String> result = (Map<String, String>) o;
                                            handleAlipayResult(result);
                                        }

                                        public void handleAlipayResult(Map<String, String> result) {
                                            getView().showPaymentInfo(result.get("resultStatus"), result.get("result"));
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            getView().showLoading();
                                        }
                                    }));
                        } else if (Constants.PAY_TYPE_WEIXIN.equals(payType)) {
                            // WeChat uses the separate weixin_data field rather than data.
                            getView().showPaymentResult(orderPaymentResponse.result.weixin_data);
                        }else if(Constants.PAY_TYPE_WEB.equals(payType)){
                            // For web payment, data is forwarded only when non-empty; a null or
                            // empty string sends nothing to the view.
                            if(!TextUtils.isEmpty(orderPaymentResponse.result.data))
                                getView().showOrderError(orderPaymentResponse.result.data);
                        }
                    }

                    @Override
                    public void onResponseFailure(String code, OrderPaymentResponse response) {
                        // A response-level failure shows the server's code_user_msg. This override
                        // does not call super or dismiss progress itself.
                        getView().showVerifyError(response.code_user_msg);
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        // Transport errors and plain failures only dismiss progress and show no
                        // message.
                        getView().dismissProgress();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissProgress();
                    }
                }));
    }

    /**
     * 0元支付
     */
    public void submitZeroPay(final String orderId, final String parentId) {
        // Settles an order that needs no payment: the response's status flag goes straight to
        // showPaymentLoading.
        getView().showProgress();
        addSubscription(ParentApi.zeroPay(new ZeroPayParams.Builder()
                .orderID(orderId)
                .parentId(parentId)
                .build()).subscribe(new ApiCallbackSubscriber<ZeroPayResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProgress();
            }

            @Override
            public void onSuccess(ZeroPayResponse zeroPayResponse) {
                getView().showPaymentLoading(zeroPayResponse.status);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed response and a request error both dismiss progress and show the same
                // retry toast.
                getView().dismissProgress();
                getView().showToast("支付失败,请重试");
            }

            @Override
            public void onRequestError(String errorMsg) {
                getView().dismissProgress();
                getView().showToast("支付失败,请重试");

            }
        }));
    }

    public void checkPayStatus(String orderNumber) {
        // The order number argument is sent as the serial number field of the status query.
        getView().showProgress();
        addSubscription(ParentApi.checkPayStatus(new CheckPayStatusParams.Builder()
                .serialNumber(orderNumber).build())
                .subscribe(new ApiCallbackSubscriber<CheckPayStatusResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(CheckPayStatusResponse checkPayStatusResponse) {
                        // TextUtils.equals is null-safe, so only the exact string "1" yields true;
                        // null or any other value yields false.
                        getView().showPaymentLoading(TextUtils.equals("1", checkPayStatusResponse.result));
                    }

                    // Failures reported here are ignored, so the view gets no status from this
                    // path.
                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onResponseFailure(String code, CheckPayStatusResponse response) {
                        super.onResponseFailure(code, response);
                        getView().dismissProgress();
                        // The code API_COMM_014 is reported to the view as true, the same as a
                        // result of "1". Any other code passes the response's own status flag.
                        if ("API_COMM_014".equals(response.code)) {
                            getView().showPaymentLoading(true);

                        } else {
                            getView().showPaymentLoading(response.status);
                        }
                    }

                    @Override
                    public void onRequestError(String errorMsg) {
                        // A request error is reported to the view as not paid.
                        getView().showPaymentLoading(false);
                    }
                }));
    }


}
