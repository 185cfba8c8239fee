/*
 * Loads organization data for the given initConditions string and shows it on an OrganizationView
 * when the reply holds any users or sub-entries. The reply data is wrapped into an
 * OrganizationInfo before it reaches the view.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GetOrganizationParams;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.view.OrganizationView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class OrganizationPresenter extends BaseMvpPresenter<OrganizationView> {

    public void loadOrganization(String initConditions) {
        addSubscription(ParentApi.getOrganization(
                new GetOrganizationParams.Builder()
                        .initConditions(initConditions)
                        .build())
                .subscribe(new ApiCallbackSubscriber<OrganizationResponse>() {
                    @Override
                    public void onResponse(OrganizationResponse response) {
                        // Only user_info and sublist are null-checked. The view is called when
                        // either list has at least one entry, and not at all when both are null or
                        // empty.
                        if ((response.result.data.user_info != null && response.result.data.user_info.size() > 0)
                                || (response.result.data.sublist != null && response.result.data.sublist.size() > 0)) {
                            OrganizationInfo organizationInfo = new OrganizationInfo(response.result.data);
                            getView().showOrganization(organizationInfo);
                        }
                    }
                }));
    }
}
