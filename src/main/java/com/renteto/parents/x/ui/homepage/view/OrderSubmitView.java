/*
 * Order submit contract: the created order, the student list, a result with its code, and a
 * completion signal arrive through separate calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface OrderSubmitView extends PageView {
    void showOrder(AddOrderResponse result);

    void showStudents(List<StudentsResponse.Student> result);

    void showOrderResult(String code, AddOrderResponse result);

    void onOrderDone();
}
