package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * Checkout flow: place the order, choose a pay method, pay, with its own error channel for each
 * stage.
 */
public interface PaymentView extends PageView {
    /**
     * 加载中
     */
    void showLoading();

    /**
     * 完成加载
     */
    void hideLoading();

    /**
     * 显示订单信息
     *
     * @param payPrice
     * @param orderName
     */
    void showPaymentInfo(String payPrice, String orderName);

    /**
     * 显示提交订单的结果
     *
     * @param response
     */
    void showAddOrderResult(AddOrderResponse response);

    /**
     * 显示订单支付的方式
     *
     * @param data
     */
    void showPayMethod(GetPayMethodResponse.PayMethod data);

    /**
     * 显示支付完成
     *
     * @param data
     */
    void showPaymentResult(OrderPaymentResponse.ResultBean.DataBean data);

    /**
     * 显示提交订单的错误
     *
     * @param error
     */
    void showOrderError(String error);

    /**
     * 显示支付过程的错误
     *
     * @param error
     */
    void showPayError(String error);

    /**
     * Third error channel, apart from the order and payment errors.
     */
    void showVerifyError(String error);

    /**
     * 显示支付的loading
     *
     * @param isLoading
     */
    void showPaymentLoading(boolean isLoading);

    /**
     * 显示当前流程的步骤
     *
     * @param step
     */
    void showPaymentStep(int step);

    void showEmpty();
}
