/*
 * Declares the callbacks a goods detail page implements: the detail result, the add-to-cart
 * response, an error message, and the comment list with its total passed as a string rather than a
 * number.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface GoodsDetailView extends PageView {

    /**
     * 展示商品详情信息
     *
     * @param data
     */
    void showGoodsDetail(GoodsDetailResponse.Result data);

    /**
     * 显示加购结果
     *
     * @param data
     */
    void showAddCartState(AddShopCarStateResponse data);

    /**
     * 显示错误
     *
     * @param error
     */
    void showError(String error);

    /**
     * 显示商品评价
     *
     * @param total
     * @param data
     */
    void showGoodsComments(String total, List<GoodsCommentsResponse.Result.GoodsComment> data);
}
