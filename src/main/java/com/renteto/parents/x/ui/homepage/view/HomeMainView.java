/*
 * Main home contract on ExtraActionView: hot words, categories, tags, goods, grades and banners
 * arrive through their own calls, and updateFilter passes the current SearchFilter.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface HomeMainView extends ExtraActionView {

    void showHotWords(List<String> words);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    /**
     * Tags are untyped Objects, so implementers must check each element's type themselves.
     */
    void showTags(List<Object> tags);

    /**
     * Goods here are GetOtoGoods entries with a scrollToTop flag, not the GoodsResponse type used
     * by other goods views.
     */
    void showGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> goods, boolean scrollToTop);

    void updateFilter(SearchFilter filter);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> result);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> result);

    /**
     * Asks the list to refresh; the presenter calls it on a TextField event whose text is "1".
     */
    void onRefreshRequested();
}
