/*
 * Returns a new stateless model on each call. Its two loads pass their params straight to
 * ParentApi and return its Observable untouched: the function set comes from the home page config
 * call and the parent detail from the parent detail call. The function set load uses the same
 * ParentApi call as the function set and homework models.
 */
package com.renteto.parents.x.compat.model;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.compat.contract.FunctionDetailContract;

import rx.Observable;

/**
 * Builds the model of the function detail (personal centre) screen on the API.
 */
public class FunctionDetailModelFactory {
    public static FunctionDetailContract.FunctionDetailModel newInstance() {
        return new FunctionDetailContract.FunctionDetailModel() {
            @Override
            public Observable<FunctionSetResponse> loadFunctionSet(HomePageConfigParams params) {
                return ParentApi.getHomePageConfig(params);
            }

            @Override
            public Observable<ParentDetailResponse> loadParentDetail(ParentDetailParams params) {
                return ParentApi.getParentDetail(params);
            }
        };
    }
}
