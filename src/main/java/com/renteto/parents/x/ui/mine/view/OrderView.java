/*
 * Contract for an order page that combines a bitmap image, the created order, sub-order lists, and
 * the result messages for both orders and sub-orders. It also receives the student list and a call
 * to end loading.
 */
package com.renteto.parents.x.ui.mine.view;

import android.graphics.Bitmap;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface OrderView extends PageView {
    /**
     * Receives a ready Bitmap, so decoding happens before this call.
     */
    void showImage(Bitmap bitmap);

    void showAddOrder(AddOrderResponse data);

    void showSubOrders(SubOrderListResponse data);

    void showOrderResult(String message, AddOrderResponse response);

    void showSubOrderResult(String message, SubOrderListResponse response);

    void showStudents(List<StudentsResponse.Student> data);
    void hideLoading();
}
