/*
 * Drives the one-to-one course booking screen. It loads the campuses for a course and student,
 * loads the parent's default students, and submits a booking order; each request shows progress
 * and dismisses it in onFinish. While the view is attached it also listens on the EventBus for
 * HostHolder events and closes its activity when one names this view's host.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.OtoCampusResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.ui.mine.view.AddOrderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

/**
 * 一对一预约课程的presenter
 */
public class OtoOrderPresenter extends BaseMvpPresenter<AddOrderView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(EventBus.observe(HostHolder.class)
                .subscribe(new Action1<HostHolder>() {
                    @Override
                    public void call(HostHolder hostHolder) {
                        onEvent(hostHolder);
                    }

                    public void onEvent(HostHolder holder) {
                        // isViewAttached guards against events delivered while no view is
                        // attached. Only an event whose host equals getView().getHost() finishes
                        // the activity, so events for other hosts are ignored.
                        if (isViewAttached() && holder.host.equals(getView().getHost())) {
                            getView().getActivity().finish();
                        }
                    }
        }));
    }

    /**
     * 拉取一对一校区
     */
    public void loadOtoCampus(String dictOneOnOneId, String studentId) {
        getView().showProgress();
        // Sends the session parent id with the course id and the student id. Only onFinish and
        // onSuccess are overridden, so a failure gets the base handling and a progress dismissal,
        // and no campus list is shown.
        addSubscription(ParentApi.getOtoCampus(new OtoCampusParams.Builder().parentId(UserSession.getParentId()).otoId(dictOneOnOneId).studentId(studentId).build())
                .subscribe(new ApiCallbackSubscriber<OtoCampusResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(OtoCampusResponse result) {
                        getView().showOtoCampus(result.result);
                    }

                }));
    }

    /**
     * 加载学员
     */
    public void loadStudents() {
        getView().showProgress();
        // Requests with defaultOnly set on the builder. On a plain failure progress is dismissed
        // here and again in onFinish. Both failure paths call hideLoading.
        addSubscription(ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).defaultOnly().build())
                .subscribe(new ApiCallbackSubscriber<StudentsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(StudentsResponse result) {
                        getView().showStudents(result.result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().dismissProgress();
                        getView().hideLoading();
                    }

                    @Override
                    public void onServerError(String msg, String code) {
                        super.onServerError(msg, code);
                        getView().hideLoading();
                    }
                }));
    }

    /**
     * 提交一对一报名的订单
     *
     * @param oneonone_id 课程id
     * @param son_id      子课程id
     * @param selectedwen 授课方式
     * @param selectedzhi 课时
     * @param student_id  学生id
     * @param money       金额
     * @param campusId    校区id
     * @param name        学生姓名
     */
    public void submitOtoOrder(String oneonone_id, String son_id, String selectedwen, String selectedzhi, String student_id, String money, String name, String campusId) {
        getView().showProgress();
        // Each argument maps to one builder field. The signature takes name before campusId, so
        // callers must pass them in that order.
        addSubscription(ParentApi.addOtoOrder(new AddOtoOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(student_id)
                .studentName(name)
                .campusId(campusId)
                .otoId(oneonone_id)
                .otoSonId(son_id)
                .teachingMode(selectedwen)
                .classHour(selectedzhi)
                .money(money)
                .build())
                .subscribe(new ApiCallbackSubscriber<AddOrderResponse>() {
                    @Override
                    public void onFailureWithResult(String msg, AddOrderResponse result) {
                        super.onFailureWithResult(msg, result);
                        getView().showOrderResult(msg, result);
                    }

                    // Server errors skip the base handling, as onFailureWithResult has the view
                    // show them; plain failures get the base handling. The progress indicator is
                    // dismissed in onFinish.
                    @Override
                    public void onServerError(String msg, String code) {

                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(AddOrderResponse result) {
                        // A successful order response is passed whole to showAddOrder.
                        getView().showAddOrder(result);
                    }
                }));
    }


}
