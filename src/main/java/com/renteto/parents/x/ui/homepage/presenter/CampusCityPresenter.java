/*
 * Fetches the campus city list and passes it to the view. A progress message is shown before the
 * request and dismissed from onFinish rather than from each branch. On success the result's data
 * list goes to showCities.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusCityParams;
import com.renteto.parents.api.response.CampusCityResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.view.CampusCityView;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CampusCityPresenter extends BaseMvpPresenter<CampusCityView> {

    public void loadCampusCities(String cityId) {
        getView().showProgressMessage(R.string.toast_getting);
        addSubscription(ParentApi.getCampusCities(new CampusCityParams.Builder().build())
                .subscribe(new ApiCallbackSubscriber<CampusCityResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProgress();
                    }

                    @Override
                    public void onError(String message) {
                        // onError and onFailure both pass null, so the view gets one signal for
                        // every unsuccessful outcome and must accept null in place of a list.
                        getView().showCities(null);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        getView().showCities(null);

                    }

                    @Override
                    public void onSuccess(CampusCityResponse response) {
                        getView().showCities(response.result.data);
                    }
                }));
    }
}
