/*
 * Shows the merchant's default address and caches each address it fetches successfully in
 * AppPreferences. When the request errors or fails, it shows that cached value instead, so the
 * view gets the last known address.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MerchantDefaultInfoParams;
import com.renteto.parents.api.response.MerchantDefaultInfoResponse;
import com.renteto.parents.x.ui.mine.view.MessageView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MerchantAddressPresenter extends BaseMvpPresenter<MessageView> {
    public void loadDefaultAddress() {
        // The params object is sent as newly constructed, with no fields set through a builder.
        addSubscription(ParentApi.getMerchantDefaultInfo(new MerchantDefaultInfoParams())
                .subscribe(new ApiCallbackSubscriber<MerchantDefaultInfoResponse>() {
                    @Override
                    public void onSuccess(MerchantDefaultInfoResponse model) {
                        getView().showMessage(model.result.addr.address);
                        // The address is stored only after it is shown, and it becomes the
                        // fallback for later failed calls.
                        AppPreferences.setMerchantRootCampusAddress(model.result.addr.address);
                    }

                    @Override
                    public void onError(String message) {
                        getView().showMessage(AppPreferences.getMerchantRootCampusAddress());
                    }

                    @Override
                    public void onFail(String code, String message) {
                        getView().showMessage(AppPreferences.getMerchantRootCampusAddress());
                    }
                }));
    }
}
