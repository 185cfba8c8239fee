/*
 * Returns a new stateless model on each call. Its one load passes the params to
 * ParentApi.getHomePageConfig and returns that Observable unchanged; the function detail and
 * homework models use the same call for their function sets.
 */
package com.renteto.parents.x.compat.model;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.compat.contract.FunctionSetContract;

import rx.Observable;

/**
 * Builds the model of the function set screen on the API.
 */
public class FunctionSetModelFactory {
    public static FunctionSetContract.FunctionSetModel newInstance() {
        return new FunctionSetContract.FunctionSetModel() {
            @Override
            public Observable<FunctionSetResponse> loadFunctionSet(HomePageConfigParams params) {
                return ParentApi.getHomePageConfig(params);
            }
        };
    }
}
