/*
 * Loads the merchant list for the signed-in parent and switches the parent to another merchant,
 * driving a MerchantListView. Each request shows progress first, is registered with
 * addSubscription, and hides progress in onFinish. The result of a list load picks one of three
 * view states: merchants, empty, or retry.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.ui.mine.view.MerchantListView;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MerchantPresenter extends BaseMvpPresenter<MerchantListView> {

    /**
     * Queries with the session parent id and the merchant id from PropertiesUtils, so the result
     * depends on the configured merchant and not on any argument.
     */
    public void loadMerchant() {
        getView().showProgress();
        addSubscription(ParentApi.getMerchant(new MerchantParams.Builder().parentId(UserSession.getParentId()).buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<MerchantResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(MerchantResponse result) {
                        // sizeOf decides the state: one or more entries go to showMerchants, and a
                        // size of 0 shows the empty page instead of an empty list.
                        if (CollectionUtils.sizeOf(result.result) > 0){
                            getView().showMerchants(result.result);
                        }else{
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Both a network failure and a server error switch the view to its error
                        // page, whose retry button loads again.
                        getView().showRetry();
                    }

                    @Override
                    public void onServerError(String msg, String code) {
                        super.onServerError(msg, code);
                        getView().showRetry();
                    }
                }));
    }

    /**
     * Sends the chosen merchant id with the session parent id. The view is told to finish
     * refreshing only when the response status is true. A false status, a failure or a server
     * error gets nothing beyond the base handling and the progress dismissal.
     */
    public void updateMerchant(String merchantgId) {
        getView().showProgress();
        addSubscription(ParentApi.updateMerchant(new MerchantParams.Builder().parentId(UserSession.getParentId()).buildWithMerchantId(merchantgId))
                .subscribe(new ApiCallbackSubscriber<UpdateMerchantResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onSuccess(UpdateMerchantResponse result) {
                        if(result.status){
                            getView().finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onServerError(String msg, String code) {
                        super.onServerError(msg, code);
                    }
                }));
    }
}
