/*
 * Page contract through which one full-time order, not a list, reaches the screen.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface FullTimeOrderView extends PageView {
    void showFullTimeOrder(FullTimeSubResponse.FullTimeOrder result);
}
