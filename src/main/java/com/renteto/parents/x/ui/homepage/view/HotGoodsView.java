/*
 * ExtraActionView contract that receives a hot goods list.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface HotGoodsView extends ExtraActionView {
    /**
     * final on an interface parameter binds no implementation; overrides may drop it.
     */
    void showHotGoods(final List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods);
}
