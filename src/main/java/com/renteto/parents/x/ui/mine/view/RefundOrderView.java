/*
 * Contract for a refund request page. It receives the result of submitting a refund, the refund
 * details for an order, and a request to close the page. Each response type has its own callback.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface RefundOrderView extends PageView {
    /**
     * 申请退款
     */
    void showAddRefund(AddOrderRefundResponse.ResultBean result);

    /**
     * 退款详情
     */
    void showRefundDetails(OrderRefundDetailsResponse.ResultBean result);

    /**
     * 关闭界面
     */
    void finishRefund();
}
