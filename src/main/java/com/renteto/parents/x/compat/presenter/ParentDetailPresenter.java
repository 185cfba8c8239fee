/*
 * Backs the parent detail screen with two requests: loadData fetches the type "2" function set,
 * and refresh fetches the parent's profile and stores it in UserSession. Unlike the other
 * presenters here, loadData takes the merchant id from PropertiesUtils rather than ApiConfig. When
 * the function-set request finishes, the view is told to show its detail loading state, which
 * refresh clears through hideDetailLoading.
 */
package com.renteto.parents.x.compat.presenter;

import android.support.annotation.NonNull;

import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.compat.contract.FunctionDetailContract;
import com.renteto.parents.x.compat.model.FunctionDetailModelFactory;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;

/**
 *  家长详情
 */
public class ParentDetailPresenter extends FunctionDetailContract.FunctionDetailPresenter  {

    @NonNull
    public static ParentDetailPresenter create() {
        return new ParentDetailPresenter();
    }

    /**
     * Looks up the parent by the phone and parent id held in UserSession and replaces the
     * session's parent with the response. hideDetailLoading runs in onSuccess and again in
     * onFinish, so the indicator is cleared even when onSuccess is not reached.
     */
    @Override
    public void refresh() {
        ParentDetailParams params = new ParentDetailParams.Builder()
                .phone(UserSession.getPhone())
                .parentId(UserSession.getParentId())
                .build();
        if (model != null && view != null){
            subscriptions.add(
                    model.loadParentDetail(params)
                            .subscribe(new ApiCallbackSubscriber<ParentDetailResponse>() {
                                @Override
                                public void onFinish() {
                                    view.hideDetailLoading();
                                }

                                @Override
                                public void onSuccess(ParentDetailResponse result) {
                                    UserSession.setParent(result.result);

                                    view.hideDetailLoading();
                                }
                            })
            );
        }
    }

    /**
     * onFinish switches from the processing dialog to the detail loading state without checking
     * whether onSuccess ran.
     */
    @Override
    public void loadData() {
        view.showProcessingDialog();
        HomePageConfigParams params = new HomePageConfigParams.Builder()
                .type("2")
                .buildWithMerchantId(PropertiesUtils.getMerchantId());
        if (model != null && view != null){
            subscriptions.add(
                    model.loadFunctionSet(params)
                            .subscribe(new ApiCallbackSubscriber<FunctionSetResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.showDetailLoading();
                                }

                                @Override
                                public void onSuccess(FunctionSetResponse result) {
                                    view.showFunctions(result.result.data);
                                }
                            })
            );
        }
    }

    /**
     * Factory hook; both requests are skipped while the model field is null.
     */
    @Override
    protected FunctionDetailContract.FunctionDetailModel createModel() {
        return FunctionDetailModelFactory.newInstance();
    }

    @Override
    public void start() {

    }

}
