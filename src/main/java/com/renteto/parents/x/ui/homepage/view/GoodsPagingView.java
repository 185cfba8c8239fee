/*
 * Paged goods contract on ExtraActionView; showGoods carries scrollToTop and showPage takes the
 * total page count as an int.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface GoodsPagingView extends ExtraActionView {

    void showGoods(List<GoodsResponse.Result.Goods> result, boolean scrollToTop);

    void showPage(int totalPage);
}
