/*
 * Defines the view, model and presenter types for a home screen with hot goods, categories and
 * banners. The model exposes four rx Observable loaders, each taking its own params type, and the
 * abstract presenter declares only loadData, so that single call is the entry point for filling
 * every view section.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.IXiaoCategoryResponse;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.base.BaseView;

import java.util.List;

import rx.Observable;

public interface HomeBannerContract {
    interface HomeBannerView extends BaseView {
        void showHotGoods(DiscountHotRecommendGoodsResponse.ResultBean response);
        void showCategories(List<IXiaoCategoryResponse.ResultBean.Category> categores);
        /**
         * Banners arrive with int start and end times passed next to the list.
         */
        void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int startTime, int endTime);
        /**
         * Lets the presenter end the view's refresh indicator once loading finishes.
         */
        void hideRefresh();
    }

    interface HomeBannerModel {
        Observable<DiscountHotRecommendGoodsResponse> loadHotGoods(DiscountHotRecommendGoodsParams params);
        Observable<IXiaoCategoryResponse> loadCategories(IXiaoCategoryParams params);
        Observable<HomePageImgResponse> loadBanners(HomeImgParams params);
        Observable<AppConfigResponse> loadAppConfig(AppConfigParams params);
    }

    /**
     * Unlike the sibling contracts, declares no refresh method; subclasses implement only
     * loadData.
     */
    public abstract class HomeBannerPresenter extends BasePresenter<HomeBannerModel, HomeBannerView> {
        public abstract void loadData();
    }
}
