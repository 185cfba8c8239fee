/*
 * Loads subscription details for one full-time course by its id and hands them to a
 * FullTimeOrderView. The processing state shows until onFinish dismisses it.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.FullTimeSubParams;
import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.x.ui.homepage.view.FullTimeOrderView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Subscription;

public class FullTimeSubscribePresenter extends BaseMvpPresenter<FullTimeOrderView> {
    public void subscribeFullTime(String id) {
        getView().showProcessing();
        Subscription subscription = ParentApi.getFullTimeSub(new FullTimeSubParams.Builder()
                .courseId(id)
                .build())
                .subscribe(new ApiCallbackSubscriber<FullTimeSubResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessing();
                    }

                    @Override
                    public void onSuccess(FullTimeSubResponse response) {
                        getView().showFullTimeOrder(response.result);
                    }

                    // Empty override: a failure without a response body changes nothing in the
                    // view apart from onFinish.
                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onFailureResponse(String code, FullTimeSubResponse response) {
                        // The message comes from the failure response's code_user_msg field, so
                        // the response must be non-null here.
                        getView().showToast(response.code_user_msg);
                    }
                });
        addSubscription(subscription);
    }
}
