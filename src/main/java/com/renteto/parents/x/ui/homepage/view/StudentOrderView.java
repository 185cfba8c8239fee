/*
 * Student order contract declaring the same four methods, with the same signatures, as
 * OrderSubmitView.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface StudentOrderView extends PageView {
    void showOrder(AddOrderResponse result);

    void showStudents(List<StudentsResponse.Student> result);

    /**
     * Passes a String code ahead of the AddOrderResponse.
     */
    void showOrderResult(String code, AddOrderResponse result);

    void onOrderDone();
}
