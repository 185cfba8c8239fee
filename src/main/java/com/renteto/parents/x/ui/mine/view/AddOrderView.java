/*
 * Declares the callbacks an order-placing page implements. Through them it receives the created
 * order, the Oto campus result, the order outcome with its message, and the selectable students,
 * and it is told when to end the loading state.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface AddOrderView extends PageView{
    void showAddOrder(AddOrderResponse data);
    void showOtoCampus(OtoCampusResponse.ResultBean result);
    void showOrderResult(String msg, AddOrderResponse response);
    void showStudents(List<StudentsResponse.Student> data);
    void hideLoading();
}
