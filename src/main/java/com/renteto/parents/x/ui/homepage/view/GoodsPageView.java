/*
 * Goods contract on ExtraActionView pairing a goods list with showPage, which takes one int page
 * value.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface GoodsPageView extends ExtraActionView {
    void showGoods(List<GoodsResponse.Result.Goods> goods);
    void showPage(int page);
}
