/*
 * Pages through refund records, filtered by a start date and an optional condition id, and feeds
 * them to a RefundRecordView. It also cancels a refund application. refresh starts at page 1,
 * loadMore requests the stored next page only after a full page, and afterResponse advances
 * pageNumber. While the view is attached, IntBox events with value 1 or 2 become user messages.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.OrderRefundRecordListParams;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.IntBox;
import com.renteto.parents.x.ui.mine.view.RefundRecordView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class RefundRecordPresenter extends BaseMvpPresenter<RefundRecordView> {
    /**
     * Set to 5. It is used both as the requested page size and as the full-page threshold in
     * loadMore.
     */
    private final int pageSize;
    private int lastPageSize = 0;
    private int pageNumber = 1;
    private boolean isRefreshing = false;

    public RefundRecordPresenter() {
        this.pageSize = 5;
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(EventBus.observe(IntBox.class).subscribe(new Action1<IntBox>() {
            @Override
            public void call(IntBox intBox) {
                onEvent(intBox);
            }

            public void onEvent(IntBox box) {
                // Only values 1 and 2 produce a message, and only while a view is attached. Value
                // 1 shows the same text as a successful cancel in applyRefund.
                if (isViewAttached()) {
                    if (1 == box.value) {
                        getView().showMessage("取消成功");
                    } else if (2 == box.value) {
                        getView().showMessage("提交申请成功");
                    }
                }
            }
        }));
    }

    public void refresh(String startDate, int conditionId) {
        isRefreshing = true;
        requestRecordList(startDate, conditionId, 1);
    }

    public void loadMore(String startDate, int conditionId) {
        // A last page of 5 records asks for pageNumber. A last page of 4, or no response yet, only
        // ends the refresh UI and calls showLoading.
        if (lastPageSize < pageSize) {
            getView().finishRefresh();
            getView().showLoading();
        } else {
            requestRecordList(startDate, conditionId, pageNumber);
        }
    }


    public void requestRecordList(String startDate, int conditionId, int pageNumber) {
        getView().showProgress();
        String id = "";
        // A conditionId of 0 means no condition and sends an empty id. Any other value is sent in
        // decimal, e.g. 3 becomes "3".
        if (conditionId != 0) {
            id = conditionId + "";
        }
        OrderRefundRecordListParams params = new OrderRefundRecordListParams.Builder()
                .conditionsInfo(ApiConfig2.getConditionKey(), startDate, id)
                .pageInfo(pageNumber, pageSize)
                .build();
        // Zeroed so that a request without onSuccess counts as an empty page, which keeps
        // pageNumber where it is and stops loadMore.
        lastPageSize = 0;
        addSubscription(ParentApi.getOrderRefundRecordList(params)
                .subscribe(new ApiCallbackSubscriber<OrderRefundRecordListResponse>() {
                    @Override
                    public void onSuccess(OrderRefundRecordListResponse result) {
                        // A total of 0 skips showRefundRecords and shows the empty state.
                        if (result.result.total == 0) {
                            getView().showEmpty();
                        } else {
                            getView().showRefundRecords(result.result.data, isRefreshing);
                        }
                        lastPageSize = result.result.data.size();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        getView().dismissProgress();
                        getView().finishRefresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isRefreshing) {
                            getView().hideLoading();
                        }
                        getView().showError(msg);
                    }

                    @Override
                    public void onServerError(String msg,String code) {
                        super.onServerError(msg, code);
                        if (isRefreshing) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void afterResponse() {
                        super.afterResponse();
                        updatePageNumber(lastPageSize);
                    }
                })
        );

    }


    /**
     * 撤销申请
     */
    public void applyRefund(String service_number) {
        // Uses the same editApplyRefund request as the detail screen. Here a status of "1" shows
        // the cancel message rather than changing the page.
        getView().showProgress();
        addSubscription(ParentApi.editApplyRefund(new EditApplyRefundParams.Builder()
                .parentId(UserSession.getParentId())
                .service_number(service_number)
                .build())
                .subscribe(new ApiCallbackSubscriber<EditApplyRefundResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(EditApplyRefundResponse response) {
                        if ("1".equals(response.result.status)) {
                            getView().showMessage("取消成功");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                }));
    }

    /**
     * Advances only after a non-empty page. A refresh with rows sets the next page to 2, and each
     * later non-empty page adds 1, e.g. 2, 3, 4. isRefreshing is cleared either way, so later
     * pages are shown with isRefreshing false.
     */
    private void updatePageNumber(int lastPageSize) {
        if (lastPageSize != 0) {
            if (isRefreshing)
                pageNumber = 2;
            else
                pageNumber++;
        }
        isRefreshing = false;
    }

}
