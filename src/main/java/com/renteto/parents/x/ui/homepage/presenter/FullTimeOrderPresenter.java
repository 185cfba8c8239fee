/*
 * Supports an order screen for a full-time course: it loads the parent's default student, submits
 * the order and reports the outcome to an OrderSubmitView. Both requests show the processing state
 * first and dismiss it in onFinish. Separately, onCreate listens on the event bus for HostHolder
 * events for as long as its subscription is kept.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddFullTimeOrderParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.ui.homepage.view.OrderSubmitView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Subscription;
import rx.functions.Action1;

public class FullTimeOrderPresenter extends BaseMvpPresenter<OrderSubmitView> {

    @Override
    protected void onCreate() {
        super.onCreate();
        // Close the screen when an event arrives for the host this view shows
        Subscription subscribe = EventBus.observe(HostHolder.class).subscribe(new Action1<HostHolder>() {
            @Override
            public void call(HostHolder bean) {
                // isViewAttached is checked first because an event can arrive after the view is
                // gone. The host is compared with equals on bean.host, so that field must not be
                // null.
                if (isViewAttached() && bean.host.equals(getView().getHost()))
                    getView().getActivity().finish();
            }
        });
        addSubscription(subscribe);
    }

    public void loadStudents() {
        getView().showProcessing();
        // Asks only for the parent's default student, through defaultOnly.
        Subscription subscription = ParentApi.getStudents(new StudentsParams.Builder()
                .parentId(UserSession.getParentId())
                .defaultOnly()
                .build())
                .subscribe(new ApiCallbackSubscriber<StudentsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessing();
                    }

                    @Override
                    public void onSuccess(StudentsResponse response) {
                        getView().showStudents(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // A failure response runs the base handling and then ends the flow through
                        // onOrderDone.
                        super.onFailure(code, message);
                        getView().onOrderDone();
                    }

                    @Override
                    public void onError(String message) {
                        // Errors dismiss the processing state here as well as in onFinish, then
                        // end the flow through onOrderDone.
                        super.onError(message);
                        getView().dismissProcessing();
                        getView().onOrderDone();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * priceStd is sent as the total price and the verification state as its value.
     */
    public void addOrder(String coursesId, String priceStd, String studentName, String studentsId, AppConstants.VerificationState verificationState) {
        getView().showProcessing();
        Subscription subscription = ParentApi.addFullTimeOrder(new AddFullTimeOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .courseId(coursesId)
                .studentName(studentName)
                .totalPrice(priceStd)
                .studentId(studentsId)
                .isVerification(verificationState.getValue())
                .build())
                .subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
                    // This override has an empty body, so the base error handling does not run for
                    // this request.
                    @Override
                    public void onError(String message){
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessing();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse response) {
                        getView().showOrder(response);
                    }

                    // Plain failures are silenced the same way; only failures that come with an
                    // AddOrderResponse reach the view.
                    @Override
                    public void onFailure(String code, String message){
                    }

                    @Override
                    public void onFailureResponse(String code, AddOrderResponse response) {
                        super.onFailureResponse(code, response);
                        // The view receives both the error code and the full response.
                        getView().showOrderResult(code, response);
                    }
                });
        addSubscription(subscription);
    }
}
