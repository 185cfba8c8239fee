/*
 * Loads data for the "mine" screen through three independent requests. The parent's detail
 * replaces the parent held in UserSession. The home page function list is handed to the view. The
 * merchant list only decides whether the view shows its empty state. Each request is registered
 * with addSubscription and reports back through the attached FunctionSetView.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.ui.mine.view.FunctionSetView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MinePresenter extends BaseMvpPresenter<FunctionSetView> {
    /**
     * Does not show loading itself, but hides it on success. Both failure callbacks are overridden
     * empty, so the base subscriber's handling is skipped and a failure leaves the session parent
     * and the loading indicator as they were.
     */
    public void loadParentDetail() {

        addSubscription(ParentApi.getParentDetail(new ParentDetailParams.Builder()
                .phone(UserSession.getPhone()).parentId(UserSession.getParentId()).build())
                .subscribe(new ApiCallbackSubscriber<ParentDetailResponse>() {
                    @Override
                    public void onServerError(final String code, final String desc) {
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onSuccess(ParentDetailResponse parentDetailResponse) {
                        // Replaces the whole parent object held in the session with the server's
                        // result.
                        UserSession.setParent(parentDetailResponse.result);
                        getView().hideLoading();
                    }
                }));

    }

    /**
     * Shows loading up front and hides progress in onFinish after calling super. The empty error
     * overrides mean a failure produces no message and the view keeps whatever functions it
     * already shows.
     */
    public void loadFunctionSet() {
        getView().showLoading();
        addSubscription(ParentApi.getHomePageConfig(new HomePageConfigParams.Builder()
                .type("2").buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<FunctionSetResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(FunctionSetResponse response) {
                        getView().showFunctions(response.result.data);
                    }

                    @Override
                    public void onServerError(String code, String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }));
    }

    public void loadMerchant(){
        getView().showLoading();
        addSubscription(ParentApi.getMerchant(new MerchantParams.Builder().parentId(UserSession.getParentId())
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<MerchantResponse>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(MerchantResponse response) {
                        // Only a list of more than one merchant triggers showEmpty: a size of 2
                        // shows it, while 0 or 1 leaves the view unchanged.
                        if(CollectionUtils.sizeOf(response.result) > 1){
                            getView().showEmpty();
                        }
                    }

                    // Both error overrides only delegate to the base subscriber.
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    public void onServerError(String code, String message) {
                        super.onServerError(code, message);
                    }
                }));
    }

}
