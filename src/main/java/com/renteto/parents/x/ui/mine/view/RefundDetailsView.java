/*
 * Contract for the refund details page. It receives one result bean and can also show an empty
 * state and end the refresh header.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface RefundDetailsView extends PageView{
    void showRefundDetails(RefundDetailsResponse.ResultBean result);
    /**
     * 没有数据刷新控件显示内容
     */
    void showEmpty();
    /**
     * 数据显示完毕关闭刷新头部
     */
    void finishRefresh();

}
