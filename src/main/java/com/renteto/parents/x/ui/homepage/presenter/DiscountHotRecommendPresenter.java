/*
 * Builds a hot-recommendation request from the cached city id and the stored latitude and
 * longitude, then hands the subscription to addSubscription. The outcome goes to HotGoodsView: the
 * hot_goods list on a successful response, the empty state on a server error or a failure, and
 * showRetry whenever ApiCallbackSubscriber calls onFinish.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.ui.homepage.view.HotGoodsView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class DiscountHotRecommendPresenter extends BaseMvpPresenter<HotGoodsView> {
    public void loadHotGoods() {
        // "115" is the argument passed to getLastCityId; the other presenters pass different
        // values for the same call.
        DiscountHotRecommendGoodsParams params = new DiscountHotRecommendGoodsParams.Builder()
                .cityId(AppPreferences.getLastCityId("115"))
                .lat(AppPreferences.getLocationLat())
                .lng(AppPreferences.getLocationLng())
                .build();
        addSubscription(ParentApi.getDiscountHotRecommendGoods(params)
                .subscribe(new ApiCallbackSubscriber<DiscountHotRecommendGoodsResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // super.onFinish runs before the view call, so the base subscriber
                        // finishes its own work first.
                        getView().showRetry();
                    }

                    @Override
                    public void onResponse(DiscountHotRecommendGoodsResponse response) {
                        // Only result.hot_goods goes to the view; the rest of the response is not
                        // used.
                        getView().showHotGoods(response.result.hot_goods);
                    }

                    @Override
                    public void onResponseError(String message, String code) {

                        // Both error paths show the empty state. onResponseError skips the super
                        // call, while onFailure makes it before updating the view.
                        getView().showEmpty();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().showEmpty();
                    }
                }));
    }
}
