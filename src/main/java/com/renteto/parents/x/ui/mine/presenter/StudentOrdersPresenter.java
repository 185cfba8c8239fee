/*
 * Drives the parent's order list. It loads the students for a picker, pages orders ten at a time
 * by status, student and an optional course type, and cancels or deletes single orders. The last
 * selected status and a copy of the last selected student decide whether selectStudent reloads.
 * pageIndex, isRefreshing and loadedCount carry paging state between the entry points and the
 * request callbacks. Once the view is attached, four event-bus subscriptions reload the list,
 * finish the host activity or show a message.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CodeLabelPair;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.b.event.ImageHolder;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.x.ui.mine.view.ParentOrdersView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class StudentOrdersPresenter extends BaseMvpPresenter<ParentOrdersView> {
    private final int pageSize = 10;
    private int pageIndex = 1;
    private boolean isRefreshing = false;
    private int loadedCount = 0;
    /**
     * Starts at -1, so the first selectStudent call reloads unless it also passes status -1 and a
     * null student.
     */
    private int currentStatus = -1;
    /**
     * A clone of the student last passed to selectStudent, compared by id; null when that
     * selection had no student.
     */
    private StudentsResponse.Student currentStudent = null;

    /**
     * onStart clears the picker by passing null before the request, and both failure callbacks
     * pass null too, so the view must accept a null list. Only success supplies real students.
     */
    public void loadStudents() {
        getView().showLoading();
        addSubscription(ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new ApiCallbackSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse studentsResponse) {
                        getView().showStudents(studentsResponse.result);
                    }

                    @Override
                    public void onServerError(String code, String desc) {
                        getView().showStudents(null);
                    }

                    @Override
                    public void onError(String msg) {
                        getView().showStudents(null);
                    }

                    @Override
                    public void onStart() {
                        getView().showStudents(null);
                    }
                }));
    }

    // Reloads only when the status or the selected student has changed
    public void selectStudent(int currentStatus, StudentsResponse.Student student, int classType) {
        // A reload happens when the status differs, when exactly one of the new and stored
        // students is null, or when both are present with different ids. Example: status 1 then 1
        // with student ids "a" then "b" reloads, while the same id with the same status does
        // nothing.
        boolean isSelected = currentStatus != this.currentStatus;
        if (student == null && currentStudent == null) {
            isSelected |= false;
        } else if (student == null && currentStudent != null) {
            isSelected |= true;
        } else if (student != null && currentStudent == null) {
            isSelected |= true;
        } else if (student != null && currentStudent != null) {
            isSelected |= !student.id.equals(currentStudent.id);
        }
        if (isSelected) {
            getView().showLoading();
            this.currentStatus = currentStatus;
            try {
                // Storing a clone means later edits to the passed object cannot change the next
                // comparison. If clone throws, the trace is printed and the previous
                // currentStudent is kept, while the status update and the request still go ahead.
                this.currentStudent = student == null ? null : student.clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRefreshing = true;
            requestOrders(currentStatus, student, 1, classType);
        }
    }

    /**
     * Uses the arguments as given and does not update the stored status or student, so a later
     * selectStudent still compares against the last selection.
     */
    public void refreshOrders(int currentStatus, StudentsResponse.Student currentStudent, int classType) {
        isRefreshing = true;
        requestOrders(currentStatus, currentStudent, 1, classType);
    }

    public void loadMoreOrders(int currentStatus, StudentsResponse.Student currentStudent, int classType) {
        // Same short-page rule as the comments list: fewer than 10 items last time, or a request
        // still pending after loadedCount was reset to 0, ends paging and only hides the loading
        // and empty views.
        if (loadedCount < pageSize) {
            getView().hideLoading();
            getView().hideEmpty();
        } else {
            requestOrders(currentStatus, currentStudent, pageIndex, classType);
        }
    }

    /**
     * The status, student and pageIndex parameters shadow the fields of the same names. The
     * request and the callbacks below therefore use the arguments, not the stored selection or
     * page.
     */
    private void requestOrders(int currentStatus, StudentsResponse.Student currentStudent, int pageIndex, int classType) {
        ParentOrdersParams.Builder builder = new ParentOrdersParams.Builder();
        // A classType of 0 sends no course type. Any other value is sent as its decimal string, so
        // 3 becomes "3".
        if (classType != 0) {
            builder.parentId(UserSession.getParentId())
                    .studentId(currentStudent == null ? null : currentStudent.id)
                    .courseType(classType + "")
                    .status(currentStatus)
                    .pageInfo(pageIndex, pageSize);

        } else {
            builder.parentId(UserSession.getParentId())
                    .studentId(currentStudent == null ? null : currentStudent.id)
                    .status(currentStatus)
                    .pageInfo(pageIndex, pageSize);
        }


        loadedCount = 0;
        addSubscription(ParentApi.getParentOrders(builder.builderWithDefaultMerchantId())
                .subscribe(new ApiCallbackSubscriber<ParentOrdersResponse>() {

                    @Override
                    public void onFinish() {
                        getView().hideProgress();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        if (isRefreshing) {
                            getView().onLoadError();
                        }
                        getView().showErrorMessage(msg);
                    }

                    @Override
                    public void onSuccess(ParentOrdersResponse parentOrdersResponse) {
                        // Only a zero total on the requested first page shows the empty view.
                        // Every other response goes to showOrders, with time_length parsed to an
                        // int and the refresh flag passed along.
                        if (parentOrdersResponse.result.total == 0 && pageIndex == 1) {
                            getView().showEmptyOrders();

                        } else {
                            getView().showOrders(parentOrdersResponse.result.data,
                                    NumberUtils.parseInt(parentOrdersResponse.result.time_length), isRefreshing);
                        }
                        loadedCount = parentOrdersResponse.result.data.size();
                    }

                    @Override
                    public void onServerError(final String code, final String desc) {
                        super.onServerError(code, desc);
                        if (isRefreshing) {
                            getView().onLoadError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        updatePageIndex(loadedCount);
                    }

                    // Loading is hidden again here, in addition to onFinish.
                    @Override
                    public void onFinally() {
                        super.onFinally();
                        getView().hideLoading();
                    }
                }));
    }


    // After a refresh the next page to load is 2
    private void updatePageIndex(int loadedCount) {
        // Example: a refresh returning 10 orders sets pageIndex to 2, each later non-empty page
        // adds one, and an empty page leaves it as it is.
        if (loadedCount != 0) {
            if (isRefreshing) {
                pageIndex = 2;
            } else {
                pageIndex++;
            }
        }
        isRefreshing = false;
    }

    public void deleteOrder(String orderId) {
        // Only success is overridden, so a failure falls to the base subscriber's handling and the
        // view never gets onOrderDeleted.
        getView().showLoading(R.string.toast_order_deleting);
        addSubscription(ParentApi.deleteOrder(new DeleteOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .orderId(orderId)
                .build())
                .subscribe(new ApiCallbackSubscriber<DeleteOrderResponse>() {
                    @Override
                    public void onSuccess(DeleteOrderResponse deleteOrderResponse) {
                        getView().showToast(R.string.toast_order_delete_success);
                        getView().onOrderDeleted();
                    }
                }));
    }

    public void cancelOrder(String orderId) {
        getView().showLoading(R.string.toast_order_canceling);
        addSubscription(ParentApi.cancelOrder(new CancelOrderParams.Builder()
                .parentId(UserSession.getParentId())
                .orderId(orderId)
                .build())
                .subscribe(new ApiCallbackSubscriber<CancelOrderResponse>() {
                    @Override
                    public void onSuccess(CancelOrderResponse cancelOrderResponse) {
                        getView().showToast(R.string.toast_order_cancel_success);
                        getView().reloadOrders();
                    }

                    @Override
                    public void onServerError(final String code, final String desc) {
                        // The server code API_COMMON_002 is handled exactly like a successful
                        // cancel, with the toast and a reload. Any other code goes to the base
                        // handler.
                        if ("API_COMMON_002".equals(code)) {
                            getView().showToast(R.string.toast_order_cancel_success);
                            getView().reloadOrders();
                        } else {
                            super.onServerError(code, desc);
                        }
                    }
                }));
    }

    @Override
    protected void onViewAttached() {
        // super runs first, then each bus subscription is added through addSubscription. Every
        // handler checks isViewAttached before it touches the view.
        super.onViewAttached();
        addSubscription(EventBus.observe(CodeLabelPair.class).subscribe(new Action1<CodeLabelPair>() {
            @Override
            public void call(CodeLabelPair codeLabel) {
                if (isViewAttached() && codeLabel.label != null) {
                    getView().reloadOrders();
                }
            }
        }));

        addSubscription(EventBus.observe(TextHolder.class).subscribe(new Action1<TextHolder>() {
            @Override
            public void call(TextHolder textHolder) {
                if (isViewAttached()) {
                    getView().reloadOrders();
                }
            }
        }));

        addSubscription(EventBus.observe(HostHolder.class).subscribe(new Action1<HostHolder>() {
            @Override
            public void call(HostHolder hostHolder) {
                // Only the view whose host equals the event's host finishes its activity; other
                // instances ignore the event.
                if (isViewAttached() && hostHolder.host.equals(getView().getHost())) {
                    getView().getActivity().finish();
                }
            }
        }));

        addSubscription(EventBus.observe(ImageHolder.class).subscribe(new Action1<ImageHolder>() {
            @Override
            public void call(ImageHolder imageHolder) {
                if (isViewAttached() && !TextUtils.isEmpty(imageHolder.url)) {
                    getView().showMessage(imageHolder.url);
                }
            }
        }));
    }

}
