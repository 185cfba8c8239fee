/*
 * Rolling detail contract with separate calls for the detail, a submitted order and an error
 * message.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface RollingDetailView extends PageView {
    void showRollingDetail(RollingDetailResponse.RollingDetail detail);

    void showRollingOrder(RollingSubmitResponse.RollingOrder order);

    /**
     * Unlike the no-argument showError of other views here, this one carries a message String.
     */
    void showError(String message);
}
