/*
 * Lists the merchants a parent belongs to and switches the active merchant. loadData fetches the
 * list for the parent in UserSession. selectMerchant sends the chosen merchant, its city and the
 * parent id to the server before changing anything locally. Only after a successful update does it
 * write the merchant and city into AppPreferences and ApiConfig and tell the view to show merchant
 * loading, so later requests built from ApiConfig.getMerchantId use the new merchant.
 */
package com.renteto.parents.x.compat.presenter;

import android.support.annotation.NonNull;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.compat.contract.MerchantContract;
import com.renteto.parents.x.compat.model.MerchantModelFactory;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

/**
 *  合作伙伴
 */

public class MerchantPresenter extends MerchantContract.Presenter {

    @NonNull
    public static MerchantPresenter create(){
        return new MerchantPresenter();
    }

    /**
     * Fetches merchants for the current parent id; onFinish closes the dialog and also stops the
     * refresh indicator.
     */
    @Override
    public void loadData() {
        view.showProcessingDialog();
        MerchantParams params = new MerchantParams.Builder()
                .parentId(UserSession.getParentId())
                .build();
        if (model != null && view != null){
            subscriptions.add(
                    model.loadMerchants(params)

                            .subscribe(new ApiCallbackSubscriber<MerchantResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.stopRefresh();

                                }

                                @Override
                                public void onSuccess(MerchantResponse result) {
                                    view.showMerchants(result.result);
                                }
                            })
            );
        }
    }

    /**
     * Factory hook for the merchant model; both requests are skipped while the model field is
     * null.
     */
    @Override
    protected MerchantContract.MerchantModel createModel() {
        return MerchantModelFactory.newInstance();
    }

    @Override
    public void start() {

    }

    /**
     * merchant is final because the callback below reads it after the request is made. Its city id
     * and city name go into the update params, and its merchant id is passed through
     * buildWithMerchantId.
     */
    @Override
    public void selectMerchant(final LoginResponse.Result.Merchant merchant) {
        view.showProcessingDialog();
        MerchantParams params = new MerchantParams.Builder()
                .cityId(merchant.login_city_id)
                .cityName(merchant.login_city_name)
                .parentId(UserSession.getParentId())
                .buildWithMerchantId(merchant.merchant_id);
        if (model != null && view != null){
            subscriptions.add(
                    model.updateMerchant(params)

                            .subscribe(new ApiCallbackSubscriber<UpdateMerchantResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.stopRefresh();
                                }

                                @Override
                                public void onSuccess(UpdateMerchantResponse result) {

                                    // A false status leaves every local setting unchanged, and
                                    // showMerchantLoading is not called.
                                    if(result.status){
                                            // All three writes happen before showMerchantLoading,
                                            // so anything the view loads in response already reads
                                            // the new city from AppPreferences and the new
                                            // merchant id from ApiConfig.
                                            AppPreferences.setLastCity(merchant.login_city_name,merchant.login_city_id);
                                            ApiConfig.setMerchantId(merchant.merchant_id);
                                            AppPreferences.setMerchant(merchant.merchant_name,
                                                    merchant.merchant_id,merchant.logo,merchant.share_merchant_name);
                                            view.showMerchantLoading();
                                    }
                                }
                            })
            );
        }
    }
}
