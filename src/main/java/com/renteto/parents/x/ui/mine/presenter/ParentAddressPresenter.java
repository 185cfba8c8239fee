/*
 * Sends a new home address for the parent. When the response status is true, it stores the address
 * on the session parent and in the local database, then shows the view a success toast and calls
 * onRetry.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.RetryView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class ParentAddressPresenter extends BaseMvpPresenter<RetryView> {
    /**
     * Holds the address from the latest updateAddress call. The cache step reads this field when
     * the response arrives, not the method argument.
     */
    private String address;
    public void updateAddress(String address) {
        this.address=address;
        getView().showLoadingMessage(R.string.toast_uploading);
        // The cache step runs before compose and the subscriber, so the session and database are
        // already updated when onSuccess fires. A false status leaves both unchanged.
        addSubscription(ParentApi.editParent(new EditParentParams.Builder()
                .parentId(UserSession.getParentId())
                .phone(UserSession.getPhone())
                .address(address)
                .build())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        cacheParent((EditParentResponse) o);
                    }

                    public void cacheParent(EditParentResponse response) {
                        if (response.status) {
                            UserSession.getParent().setAddress(ParentAddressPresenter.this.address);
                            DbTools.getParentHelper().update(UserSession.getParent());
                        }
                    }
                })
                .compose(RxTransformers.<EditParentResponse>ioToMainTransformer())
                .subscribe(new ApiCallbackSubscriber<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse model) {
                        getView().showToast(R.string.toast_modify_success);
                        getView().onRetry();
                    }
                }));
    }
}
