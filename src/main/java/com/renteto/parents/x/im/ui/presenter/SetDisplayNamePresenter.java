/*
 * Sends the remark name that from_user_id gives to to_user_id and, when the server confirms it,
 * tells the SetDisplayNameView to save the name. A loading state is shown before the request and
 * dismissed when it finishes or fails.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditMyAcquaintancesParams;
import com.renteto.parents.api.response.EditMyAcquaintancesResponse;
import com.renteto.parents.x.im.ui.view.SetDisplayNameView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class SetDisplayNamePresenter extends BaseMvpPresenter<SetDisplayNameView> {

    public void updateRemarkName(String from_user_id, String to_user_id, String remarkName) {
        getView().showLoading();
        addSubscription(ParentApi.editMyAcquaintances(
                new EditMyAcquaintancesParams.Builder()
                        .fromUserId(from_user_id)
                        .toUserId(to_user_id)
                        .toUserRemarkName(remarkName)
                        .build())
                .subscribe(new ApiCallbackSubscriber<EditMyAcquaintancesResponse>() {
                    @Override
                    public void onResponse(EditMyAcquaintancesResponse response) {
                        // Only the exact string "true" counts as success; any other result,
                        // including null, skips saveDisplayName.
                        if ("true".equals(response.result)) {
                            getView().saveDisplayName();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Loading is dismissed here and again in onFailure, so it closes on either
                        // path the base subscriber takes.
                        getView().dismissLoading();
                    }

                    // This override does not call super, so the base failure handling is skipped
                    // and only the loading state is dismissed.
                    @Override
                    public void onFailure(String code, String msg) {
                        getView().dismissLoading();
                    }
                }));
    }
}
