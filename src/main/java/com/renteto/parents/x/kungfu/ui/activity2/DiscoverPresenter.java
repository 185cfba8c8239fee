/*
 * Loads the merchant's tab list once and hands it to a TabListView, showing a loading state first
 * and hiding it when the request finishes. A non-empty result goes to showTabs and an empty one to
 * showEmpty, while both a server failure and a request error run the base handler and then
 * showError.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.TabListParams;
import com.renteto.parents.api.response.TabListResponse;
import com.renteto.parents.x.kungfu.ui.view.TabListView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class DiscoverPresenter extends BaseMvpPresenter<TabListView> {
    public void loadTabs() {
        getView().showLoading();
        TabListParams.Builder builder = new TabListParams.Builder();
        builder.buildWithMerchantId(PropertiesUtils.getMerchantId());

        addSubscription(ParentApi.getTabList(builder.build()).subscribe(new ApiCallbackSubscriber<TabListResponse>() {
            @Override
            public void onFinish() {
                getView().hideLoading();
            }

            @Override
            public void onResponse(TabListResponse response) {
                // Only a non-empty list reaches showTabs, so the view never gets an empty tab set
                // from here.
                if (!response.result.isEmpty()) {
                    getView().showTabs(response.result);
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                getView().showError();
            }

            @Override
            public void onRequestError(String message) {
                super.onRequestError(message);
                getView().showError();
            }
        }));
    }
}
