/*
 * Backs the student order screen. It loads the parent's students with the defaultOnly option,
 * submits a rolling-course order, and closes the host activity when a matching HostHolder event
 * arrives. Both requests show the loading indicator and dismiss it in onFinish. Results go to
 * showStudents, showOrder or showOrderResult.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.ui.homepage.view.StudentOrderView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class RollingOrderPresenter extends BaseMvpPresenter<StudentOrderView> {
    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The host activity is finished only while a view is attached and only when the event's
        // host equals the view's getHost() value; an event for any other host is ignored.
        addSubscription(EventBus.observe(HostHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleHostHolder((HostHolder)o);
            }

            public void handleHostHolder(HostHolder holder){
                if(!isViewAttached())return;
                if(holder.host.equals(getView().getHost())){
                    getView().getHostActivity().finish();
                }
            }
        }));
    }

    /**
     * The request uses the current parent id from UserSession. Failure and error both call
     * onOrderDone after the base handling, and the error path also calls dismissLoading directly.
     */
    public void loadStudents() {
        getView().showLoading();
        addSubscription(
                ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).defaultOnly().build()).subscribe(new ApiCallbackSubscriber<StudentsResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(StudentsResponse response) {
                        getView().showStudents(response.result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        getView().onOrderDone();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        getView().dismissLoading();
                        getView().onOrderDone();
                    }
                })
        );
    }

    public void submitOrder(String courseId, String purchaseNumber, String totalPrice, String studentName, String studentId, AppConstants.VerificationState state) {
        getView().showLoading();
        // Builds one order request from the arguments plus the current parent id. The verification
        // state is sent as state.getValue(), so state must not be null.
        addSubscription(ParentApi.addRollingOrder(new AddRollingOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .courseId(courseId)
                .studentName(studentName)
                .purchaseNumber(purchaseNumber)
                .totalPrice(totalPrice)
                .studentId(studentId)
                .isVerification(state.getValue())
                .build()).subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
                    // Network errors show their message and leave the order to be submitted again;
                    // only onFinish dismisses loading, and business failures are sent on to
                    // showOrderResult along with the response.
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse response) {
                        getView().showOrder(response);
                    }

                    @Override
                    public void onBusinessFailure(String message, AddOrderResponse response) {
                        super.onBusinessFailure(message, response);
                        getView().showOrderResult(message, response);
                    }

                    @Override
                    public void onFailure(String code, String message) {

                    }
                })
        );
    }
}
