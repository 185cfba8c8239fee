package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * One-to-one product page: details, price range, price groups and their lesson slots, then the
 * booking submit.
 */
public interface OtoGoodsView extends PageView {
    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示一对一商品信息
     *
     * @param data
     */
    void showOtoGoodsDetail(OtoGoodsDetailsResponse.Result data);

    /**
     * 显示课时价格范围
     *
     * @param minPrice
     * @param maxPrice
     */
    void showPriceRange(String minPrice, String maxPrice);

    /**
     * 展示课时组
     *
     * @param reservingPrices
     */
    void showPriceSystems(List<OtoGoodsDetailsResponse.Result.PriceSystem> reservingPrices);

    /**
     * 展示课时
     *
     * @param subs
     */
    void showPriceSubs(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> subs);

    /**
     * 提交预约相关数据
     *
     * @param data
     */
    void showOtoSubmitResult(OtoSubmitResponse.ResultBean data);

    /**
     * 显示请求中出现的错误
     *
     * @param error
     */
    void showError(String error);

    /**
     * 显示提交预约信息错误
     *
     * @param error
     * @param status
     */
    void showSubmitError(String error, String status);
}
