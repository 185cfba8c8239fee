/*
 * Shows one refund's details and lets the parent apply for that refund, both keyed by a service
 * number with the session parent id. While the view is attached it listens for IntBox events and
 * closes its activity on value 2. Each request shows progress and dismisses it in onFinish.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.RefundDetailsParams;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.b.event.IntBox;
import com.renteto.parents.x.ui.mine.view.RefundDetailsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class RefundDetailsPresenter extends BaseMvpPresenter<RefundDetailsView> {

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        addSubscription(EventBus.observe(IntBox.class).subscribe(new Action1<IntBox>() {
            @Override
            public void call(IntBox intBox) {
                onEvent(intBox);
            }

            public void onEvent(IntBox box) {
                // Skips events while no view is attached. Values other than 2 are ignored.
                if (isViewAttached()) {
                    if (2 == box.value) {
                        getView().getActivity().finish();
                    }
                }
            }
        }));
    }

    /**
     * 加载退款详情
     */
    public void loadRefundDetails(String service_number) {
        getView().showProgress();
        // Passes the whole result to showRefundDetails. On a plain failure, finishRefresh also
        // ends the view's refresh state, while a server error gets only the base handling.
        addSubscription(ParentApi.getRefundDetails(new RefundDetailsParams.Builder()
                .parentId(UserSession.getParentId())
                .service_number(service_number)
                .build())
                .subscribe(new ApiCallbackSubscriber<RefundDetailsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(RefundDetailsResponse response) {
                        getView().showRefundDetails(response.result);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().finishRefresh();
                    }
                }));
    }

    /**
     * 申请退款
     */
    public void applyRefund(String service_number) {
        // Sends the same service number and parent id as the detail load. Only a result status
        // equal to the string "1" calls showEmpty; any other status, including null, changes
        // nothing on screen.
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
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                    }
                }));
    }

}
