/*
 * Returns a new stateless model on each call with two loads forwarding to ParentApi. The function
 * set comes from the home page config call, shared with the function set and detail models, and
 * the work list from getNewHomeworkList. Each load returns the API Observable unchanged.
 */
package com.renteto.parents.x.compat.model;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.IXiaoWorkResponse;
import com.renteto.parents.x.compat.contract.HomeWorkContract;

import rx.Observable;

/**
 * Builds the model of the homework screen on the API.
 */
public class HomeWorkModelFactory {
    public static HomeWorkContract.HomeWorkModel newInstance() {
        return new HomeWorkContract.HomeWorkModel() {
            @Override
            public Observable<FunctionSetResponse> loadFunctionSet(HomePageConfigParams params) {
                return ParentApi.getHomePageConfig(params);
            }

            @Override
            public Observable<IXiaoWorkResponse> loadIXiaoWorks(IXiaoNewWorkParams params) {
                return ParentApi.getNewHomeworkList(params);
            }
        };
    }
}
