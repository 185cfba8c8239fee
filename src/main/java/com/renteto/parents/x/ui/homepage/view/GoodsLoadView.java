/*
 * Goods page contract with explicit loading, empty and error calls; showGoods takes only the list,
 * with no scroll or paging flag.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface GoodsLoadView extends PageView {

    void showGoods(List<GoodsResponse.Result.Goods> result);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError();
}
