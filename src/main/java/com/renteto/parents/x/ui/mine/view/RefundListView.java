/*
 * Contract for a refund list page. It receives pages of refund entries with an addData flag, calls
 * to end the refresh and to show or hide loading, and an empty state.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface RefundListView extends PageView{
    void showRefunds(List<OrderRefundListResponse.ResultBean.DataBean> data, boolean addData);
    /**
     * 数据显示完毕关闭刷新头部
     */
    void finishRefresh();

    void showLoading();

    void hideLoading();
    /**
     * 显示空数据页面
     */
    void showEmpty();

}
