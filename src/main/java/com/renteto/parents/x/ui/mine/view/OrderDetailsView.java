/*
 * Contract for an order details page with one display method per order kind: full-time, Oto and
 * rolling. Each takes that kind's own response bean, and showOrderError covers failure for any
 * kind.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.FullTimeOrderDetailsResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface OrderDetailsView extends PageView{
    void showFullTimeOrder(FullTimeOrderDetailsResponse.FullTimeOrderDetail data);
    void showOtoOrder(OtoOrderDetailsResponse.ResultBean data);
    void showRollingOrder(RollingDetailsResponse.RollingDetails data);
    void showOrderError();
}
