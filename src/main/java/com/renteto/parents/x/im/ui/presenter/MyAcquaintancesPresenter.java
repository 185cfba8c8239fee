/*
 * Fetches the acquaintance list for a user id and passes the whole response to AcquaintancesView
 * without reading any of its fields.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetMyAcquaintancesParams;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.x.im.ui.view.AcquaintancesView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MyAcquaintancesPresenter extends BaseMvpPresenter<AcquaintancesView> {

    public void loadAcquaintances(String userId) {
        addSubscription(
                ParentApi.getMyAcquaintances(new GetMyAcquaintancesParams.Builder().userId(userId).build())
                        .subscribe(new ApiCallbackSubscriber<MyAcquaintancesResponse>() {
                            @Override
                            public void onSuccess(MyAcquaintancesResponse response) {
                                getView().onAcquaintancesLoaded(response);
                            }

                            // Errors reach only the base subscriber's handling. The view gets no
                            // callback, so any loading state it shows is not cleared by this
                            // presenter.
                            @Override
                            public void onError(String message) {
                                super.onError(message);
                            }
                        })
        );
    }

}
