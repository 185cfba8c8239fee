/*
 * Returns a new stateless model on each call with four loads. Each passes its params to one
 * ParentApi call and returns that Observable unchanged: hot recommended goods from the discount
 * hot recommend call, categories from the merchant share app category call, banners from the home
 * page image call, and the app config. Nothing here combines or orders the four; callers decide
 * how to run them.
 */
package com.renteto.parents.x.compat.model;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.compat.contract.HomeBannerContract;

import rx.Observable;

/**
 * Builds the model of the home banner screen on the API.
 */
public class HomeBannerModelFactory {
    public static HomeBannerContract.HomeBannerModel newInstance() {
        return new HomeBannerContract.HomeBannerModel() {
            @Override
            public Observable<DiscountHotRecommendGoodsResponse> loadHotGoods(DiscountHotRecommendGoodsParams params) {
                return ParentApi.getDiscountHotRecommendGoods(params);
            }

            @Override
            public Observable<IXiaoCategoryResponse> loadCategories(IXiaoCategoryParams params) {
                return ParentApi.getMerchantShareAppCategory(params);
            }

            @Override
            public Observable<HomePageImgResponse> loadBanners(HomeImgParams params) {
                return ParentApi.getHomePageImg(params);
            }

            @Override
            public Observable<AppConfigResponse> loadAppConfig(AppConfigParams params) {
                return ParentApi.getAppConfig(params);
            }
        };
    }
}
