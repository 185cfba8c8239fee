/*
 * Contract for a work detail screen, on top of ExtraActionView: it receives the loaded detail,
 * plain messages, and calls to show or hide progress.
 */
package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

public interface WorkDetailPageView extends ExtraActionView {
    void showDetail(ChildWorkDetailsResponse.ResultBean.WorkDetail result);
    void showMessage(String message);

    void showProgress();
    void hideProgress();
}
