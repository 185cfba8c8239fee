/*
 * Loads organization data for the given initConditions string and shows it on an
 * OrganizationSelectView. It uses the same request and the same non-empty check as
 * OrganizationPresenter, and the reply data is wrapped into an OrganizationInfo first.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetOrganizationParams;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.view.OrganizationSelectView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class OrganizationSelectPresenter extends BaseMvpPresenter<OrganizationSelectView> {

    public void loadOrganization(String initConditions) {
        addSubscription(ParentApi.getOrganization(
                new GetOrganizationParams.Builder()
                        .initConditions(initConditions)
                        .build())
                .subscribe(new ApiCallbackSubscriber<OrganizationResponse>() {
                    @Override
                    public void onResponse(OrganizationResponse response) {
                        // Only user_info and sublist are null-checked. Data reaches the view when
                        // either list is non-empty; when both are null or empty, the view is not
                        // called.
                        if ((response.result.data.user_info != null && response.result.data.user_info.size() > 0)
                                || (response.result.data.sublist != null && response.result.data.sublist.size() > 0)) {
                            OrganizationInfo organizationInfo = new OrganizationInfo(response.result.data);
                            getView().showOrganization(organizationInfo);
                        }
                    }
                }));
    }
}
