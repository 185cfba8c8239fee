/*
 * Returns a new stateless model on each call. loadMerchants and updateMerchant take the same
 * MerchantParams type and pass it to ParentApi.getMerchant and ParentApi.updateMerchant
 * respectively, each returning that Observable unchanged.
 */
package com.renteto.parents.x.compat.model;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.compat.contract.MerchantContract;

import rx.Observable;

/**
 * Builds the model of the merchant selection screen on the API.
 */
public class MerchantModelFactory {
    public static MerchantContract.MerchantModel newInstance() {
        return new MerchantContract.MerchantModel() {
            @Override
            public Observable<MerchantResponse> loadMerchants(MerchantParams params) {
                return ParentApi.getMerchant(params);
            }

            @Override
            public Observable<UpdateMerchantResponse> updateMerchant(MerchantParams params) {
                return ParentApi.updateMerchant(params);
            }
        };
    }
}
