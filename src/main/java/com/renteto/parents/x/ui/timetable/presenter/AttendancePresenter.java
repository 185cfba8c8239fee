/*
 * Fetches attendance details for one student and goods item and passes the response to an
 * AttendanceView. The request is built from parent, goods and student ids plus a merchant id. It
 * is registered through addSubscription, so the base presenter manages its lifetime. A loading
 * dialog opens before the request and closes in onFinish. A failure runs the base handling and
 * then hides the view's loading state.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AttendanceDetailsParams;
import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.ui.timetable.view.AttendanceView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class AttendancePresenter extends BaseMvpPresenter<AttendanceView> {
    public void loadAttendanceDetails(String parentID, String goodsId, String studentId, String merchantId) {
        // Shown before subscribing; onFinish below is the only place in this class that dismisses
        // it.
        getView().showLoadingDialog();
        addSubscription(
                ParentApi.getAttendanceDetails(new AttendanceDetailsParams.Builder()
                        .goodsId(goodsId).parentId(parentID).studentId(studentId)
                        .buildWithMerchantId(merchantId))
                        .subscribe(new ApiCallbackSubscriber<AttendanceDetailsResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(AttendanceDetailsResponse response) {
                                getView().showAttendanceDetails(response);
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                getView().hideLoading();
                            }
                        })
        );
    }
}
