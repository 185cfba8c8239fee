/*
 * Home content contract: banners, function entries, page functions and discount goods each arrive
 * by their own call, while setSections and the loading calls control what is shown.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public interface HomeContentView extends PageView {

    /**
     * MultiItemEntity items each report their own item type, so one list can mix layouts.
     */
    void showFunctions(ArrayList<MultiItemEntity> functions);

    void showDiscountGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> goods);

    /**
     * Flag order is discount, functions, page functions; swapping arguments shows the wrong
     * sections.
     */
    void setSections(boolean showDiscount, boolean showFunctions, boolean showPageFunctions);

    void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions);

    void setLoading(boolean isLoadDone);

    void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> result);

    void showLoading();

    void hideLoading();

    void showError();
}
