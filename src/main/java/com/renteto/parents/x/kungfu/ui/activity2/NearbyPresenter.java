/*
 * Looks up campuses near a latitude and longitude for a NearCampusView and shows either the list
 * or an empty state; loading is hidden on finish, and failures are left to the base callback.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.NearByCampusParams;
import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.x.kungfu.ui.view.NearCampusView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class NearbyPresenter extends BaseMvpPresenter<NearCampusView> {
    public void loadNearbyCampuses(double lat,double lng) {
        NearByCampusParams.Builder builder = new NearByCampusParams.Builder();
        // Coordinates are sent as decimal strings built with String.valueOf, so 31.2 becomes
        // "31.2".
        builder.lat(String.valueOf(lat)).lng(String.valueOf(lng))
                .buildWithMerchantId(PropertiesUtils.getMerchantId());

        addSubscription(ParentApi.getNearCampus(builder.build())
                .subscribe(new ApiCallbackSubscriber<NearCampusResponse>() {
                    @Override
                    public void onFinish() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onResponse(NearCampusResponse response) {
                        // An empty result shows the empty state; anything else goes to
                        // showNearCampus unchanged.
                        if (response.result.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showNearCampus(response.result);
                        }
                    }
                }));
    }
}
