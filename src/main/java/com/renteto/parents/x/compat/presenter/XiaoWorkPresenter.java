/*
 * Loads the home-work screen's function set and the parent's homework list. loadData requests type
 * "1" page functions for the merchant in ApiConfig, and refresh requests works for the parent in
 * UserSession. Each opens the processing dialog first and, on finish, closes it and hides the
 * view's loading state. Both requests go through the model from createModel and are kept in the
 * inherited subscriptions collection.
 */
package com.renteto.parents.x.compat.presenter;

import android.support.annotation.NonNull;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.IXiaoWorkResponse;
import com.renteto.parents.x.compat.contract.HomeWorkContract;
import com.renteto.parents.x.compat.model.HomeWorkModelFactory;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;

public class XiaoWorkPresenter extends HomeWorkContract.HomeWorkPresenter {
    /**
     * Factory hook; loadData and refresh skip their requests while the model field is null.
     */
    @Override
    protected HomeWorkContract.HomeWorkModel createModel() {
        return HomeWorkModelFactory.newInstance();
    }

    @NonNull
    public static XiaoWorkPresenter create(){
        return new XiaoWorkPresenter();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData() {
        view.showProcessingDialog();
        HomePageConfigParams params = new HomePageConfigParams.Builder()
                .type("1")
                .buildWithMerchantId(ApiConfig.getMerchantId());
        if (model != null && view != null) {
            subscriptions.add(
                    model.loadFunctionSet(params)
                            .subscribe(new ApiCallbackSubscriber<FunctionSetResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    // hideLoading follows dismissProcessingDialog here as in
                                    // refresh, so both requests leave the view in the same state
                                    // when they finish.
                                    view.hideLoading();
                                }

                                @Override
                                public void onSuccess(FunctionSetResponse result) {
                                    view.showFunctions(result.result.data);
                                }
                            })
            );
        }
    }

    @Override
    public void refresh() {
        view.showProcessingDialog();
        IXiaoNewWorkParams params = new IXiaoNewWorkParams.Builder()
                .parentId(UserSession.getParentId())
                .build();
        if (model != null && view != null) {
            subscriptions.add(
                    model.loadIXiaoWorks(params)
                            .subscribe(new ApiCallbackSubscriber<IXiaoWorkResponse>() {
                                @Override
                                public void onSuccess(IXiaoWorkResponse result) {
                                    // Passes the work list together with an emptiness flag
                                    // computed from it. An empty list arrives with true, and a
                                    // list of three works arrives with false.
                                    view.showHomeWorks(result.result.data,result.result.data.isEmpty());
                                }

                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.hideLoading();
                                }
                            })
            );
        }
    }
}
