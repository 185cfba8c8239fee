/*
 * Declares an order detail page's callbacks: the MyOrderDetailsResponse to render, loading start
 * and end, and an empty state.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface OrderDetailsView extends PageView {
    /**
     * 订单详情
     *
     * @param response
     */
    void showOrderDetails(MyOrderDetailsResponse response);

    /**
     * 加载中
     */
    void showLoading();

    /**
     * 加载完成
     */
    void hideLoading();

    void showEmpty();
}
