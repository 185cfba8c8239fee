/*
 * Contract for the refund record page. It receives pages of refund records with an addData flag,
 * plus prompt messages and an empty state. Separate calls end the refresh and show or hide
 * loading.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface RefundRecordView extends PageView{

    /**
     * 退款状态列表
     */
    void showRefundRecords(List<OrderRefundRecordListResponse.ResultBean.DataBean> data, boolean addData);

    /**
     * 退款列表页显示提示信息
     */
    void showMessage(String message);

    /**
     * 没有数据刷新显示信息
     */
    void showEmpty();
    /**
     * 数据显示完毕关闭刷新头部
     */
    void finishRefresh();

    void showLoading();

    void hideLoading();

}
