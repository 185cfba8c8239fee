/*
 * Goods list contract on ExtraActionView; showGoods carries a scrollToTop flag, and hideRefresh is
 * a separate call with no arguments.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface GoodsListView extends ExtraActionView {
    void showGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> result, boolean scrollToTop);

    void hideRefresh();
}
