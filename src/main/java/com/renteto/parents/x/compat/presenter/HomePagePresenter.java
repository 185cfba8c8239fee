/*
 * Drives the home screen by issuing four independent requests from loadData: banners, category
 * menu, discounted goods and app configuration. Each method builds its own params, subscribes
 * through the shared model and adds the subscription to the inherited subscriptions collection;
 * none waits on another's result. Three of them open the processing dialog and, on finish, call
 * dismissProcessingDialog and hideRefresh. The configuration request shows nothing and only writes
 * its result into AppConfigHelper and AppPreferences.
 */
package com.renteto.parents.x.compat.presenter;

import android.support.annotation.NonNull;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.compat.contract.HomeBannerContract;
import com.renteto.parents.x.compat.model.HomeBannerModelFactory;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

/**
 *  首页
 */

public class HomePagePresenter extends HomeBannerContract.HomeBannerPresenter {

    @NonNull
    public static HomePagePresenter create() {
        return new HomePagePresenter();
    }

    /**
     * The call order sets only the order in which requests are started. Each reply is handled by
     * that request's own callbacks, and each onFinish calls dismissProcessingDialog without
     * checking the other requests.
     */
    @Override
    public void loadData() {
        loadBanners();
        loadCategories();
        loadDiscountGoods();
        loadAppConfig();
    }

    /**
     * Loads the menu categories for the merchant in ApiConfig. On success the view gets
     * result.result.menu as returned, and on finish both the dialog and the refresh indicator are
     * cleared.
     */
    public void loadCategories() {
        view.showProcessingDialog();
        IXiaoCategoryParams params = new IXiaoCategoryParams.Builder()
                .buildWithMerchantId(ApiConfig.getMerchantId());
        if (model != null && view != null){
            subscriptions.add(
                    model.loadCategories(params)

                            .subscribe(new ApiCallbackSubscriber<IXiaoCategoryResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.hideRefresh();
                                }

                                @Override
                                public void onSuccess(IXiaoCategoryResponse result) {
                                    view.showCategories(result.result.menu);
                                }
                            })
            );
        }
    }

    /**
     * Sends isAlliedSchool as "1" when PropertiesUtils reports an allied school, and otherwise as
     * an empty string. The failure, error and finish callbacks have empty bodies, so a failed
     * request changes no stored config and shows nothing. Only success writes the whole response
     * to AppConfigHelper and its invoice type to AppPreferences.
     */
    public void loadAppConfig(){
        String isAlliedSchool = PropertiesUtils.isAlliedSchool() ? "1" : "";
        AppConfigParams params = new AppConfigParams.Builder().isAlliedSchool(isAlliedSchool).build();
        if (model != null && view != null){
            subscriptions.add(
                    model.loadAppConfig(params)
                            .subscribe(new ApiCallbackSubscriber<AppConfigResponse>() {
                                @Override
                                public void onFailure(String error_code, String error_message) {

                                }

                                @Override
                                public void onError(String code) {

                                }

                                @Override
                                public void onSuccess(AppConfigResponse result) {
                                    AppConfigHelper.setConfig(result);
                                    AppPreferences.setInvoiceType(result.result.invoice_type);
                                }

                                @Override
                                public void onFinish() {

                                }
                            })
            );
        }
    }

    /**
     * Loads banner images. onSuccess always calls showBanners, passing the server's list with its
     * img_width and img_height, or null when result or banner is missing.
     */
    public void loadBanners() {
        view.showProcessingDialog();
        HomeImgParams params = new HomeImgParams.Builder().build();
        if (model != null && view != null){
            subscriptions.add(
                    model.loadBanners(params)

                            .subscribe(new ApiCallbackSubscriber<HomePageImgResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.hideRefresh();
                                }

                                @Override
                                public void onSuccess(HomePageImgResponse result) {

                                    // Fallback case: with no banner list the view still gets
                                    // dimensions of 750 by 410, so its sizing does not depend on
                                    // absent response fields.
                                    if(result.result == null || result.result.banner == null){
                                        view.showBanners(null,750,410);
                                    }else {
                                        view.showBanners(result.result.banner,result.result.img_width,result.result.img_height);
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Queries discounted hot goods near the stored location. "115" is passed as the default to
     * getLastCityId, and latitude and longitude come straight from AppPreferences.
     */
    public void loadDiscountGoods() {
        view.showProcessingDialog();
        DiscountHotRecommendGoodsParams params = new DiscountHotRecommendGoodsParams.Builder()
                .cityId(AppPreferences.getLastCityId("115"))
                .lat(AppPreferences.getLocationLat())
                .lng(AppPreferences.getLocationLng())
                .build();
        if (model != null && view != null){
            subscriptions.add(
                    model.loadHotGoods(params)

                            .subscribe(new ApiCallbackSubscriber<DiscountHotRecommendGoodsResponse>() {
                                @Override
                                public void onFinish() {
                                    view.dismissProcessingDialog();
                                    view.hideRefresh();
                                }

                                @Override
                                public void onSuccess(DiscountHotRecommendGoodsResponse result) {

                                    view.showHotGoods(result.result);
                                }

                            })
            );
        }

    }

    /**
     * Factory hook for the banner model; each load method checks the model field and skips its
     * request while it is null.
     */
    @Override
    protected HomeBannerContract.HomeBannerModel createModel() {
        return HomeBannerModelFactory.newInstance();
    }

    /**
     * Does nothing; loading starts only from loadData or the individual load methods.
     */
    @Override
    public void start() {

    }

}
