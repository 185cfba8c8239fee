/*
 * Extends PageView with callbacks to show a packages list response, an error message, or an empty
 * state.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface GoodsPackagesView extends PageView {
    void showGoodsPackages(GoodsPackagesListResponse response);

    void showError(String error);

    void showEmpty();
}
