/*
 * Contract for the parent order list page. It receives the students, pages of orders together with
 * the status they were fetched for and an addData flag, and messages. Load-error, loading-end and
 * empty-state callbacks complete it.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ParentOrdersView extends ExtraActionView {
    /**
     * Students are delivered separately from the orders, through their own callback.
     */
    void showStudents(List<StudentsResponse.Student> students);
    /**
     * 检索订单回调
     */
    void showOrders(List<ParentOrdersResponse.Result.ParentOrder> data, int status, boolean addData);

    /**
     * 显示提示信息
     */
    void showMessage(String message);
    /**
     * 隐藏加载条
     */
    void hideLoading();

    /**
     * 页面加载错误回掉
     */
    void onLoadError();

    /**
     * 显示空数据页面
     */
    void showEmptyOrders();
}
