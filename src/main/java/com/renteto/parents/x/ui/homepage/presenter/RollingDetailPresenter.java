/*
 * Loads the detail of one rolling course and submits a purchase of it for a RollingDetailView.
 * Each call shows the loading indicator and then sends one request. The detail goes to
 * showRollingDetail and the submit result to showRollingOrder. The two requests share no state in
 * this presenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.RollingDetailsParams;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.ui.homepage.view.RollingDetailView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class RollingDetailPresenter extends BaseMvpPresenter<RollingDetailView>{

    public void loadCourseDetail(String courseId) {
        getView().showLoading();
        addSubscription(
                ParentApi.getRollingDetails(new RollingDetailsParams.Builder().courseId(courseId).build()).subscribe(new ApiCallbackSubscriber<RollingDetailResponse>() {
                    // Transport failures dismiss the loading indicator and show an error, as
                    // business failures also show an error.
                    @Override
                    public void onFailure(String code, String message) {
                        getView().dismissLoading();
                        getView().showError(message);
                    }

                    @Override
                    public void onBusinessFailure(String message, RollingDetailResponse response) {
                        // Runs the base handling first, then shows the business failure's message.
                        super.onBusinessFailure(message, response);
                        getView().showError(message);
                    }

                    @Override
                    public void onSuccess(RollingDetailResponse response) {
                        getView().showRollingDetail(response.result);
                    }
                })
        );
    }

    public void submitPurchase(String courseId, String purchaseNumber) {
        getView().showLoading();
        addSubscription(
                ParentApi.getRollingSubmitList(new RollingSubmitListParams.Builder()
                        .courseId(courseId)
                        .purchaseNumber(String.valueOf(purchaseNumber))
                        .build()).subscribe(new ApiCallbackSubscriber<RollingSubmitResponse>() {
                    @Override
                    public void onSuccess(RollingSubmitResponse response) {
                        getView().showRollingOrder(response.result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }
                })
        );
    }
}
