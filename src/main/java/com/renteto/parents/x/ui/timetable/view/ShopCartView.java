/*
 * Declares the shopping cart page's callbacks: render cart entries, report an edit response, show
 * an empty cart, and report per-item order verification.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface ShopCartView extends PageView {
    /**
     * 显示购物车项目
     *
     * @param data
     */
    void showCartItems(List<ShopCarDetailResponse.ResultBean> data);

    /**
     * 显示编辑购物车结果
     *
     * @param data
     */
    void showEditCartState(EditShopCarStateResponse data);

    /**
     * 显示购物车为空
     */
    void showEmpty();

    /**
     * 显示商品订单验证结果
     * @param itemId
     * @param response
     */
    void showVerification(String itemId, OrderVerificationResponse response);

    /**
     * Pairs one error message with a list of id strings, unlike showVerification, which takes a
     * single itemId with its response.
     */
    void showCartError(String error,List<String> ids);

}
