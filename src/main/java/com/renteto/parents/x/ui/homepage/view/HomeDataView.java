/*
 * Home data contract on ExtraActionView: counts, region, categories, grades, teachers, banners and
 * goods arrive through separate calls, and the current SearchFilter arrives through updateFilter.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface HomeDataView extends ExtraActionView {

    void showCount(int count);

    void showRegion(SearchRegionResponse.Result result);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showGoods(List<GoodsResponse.Result.Goods> goods, boolean scrollToTop);

    /**
     * Same argument type as showRegion, offered as a separate entry point.
     */
    void updateRegion(SearchRegionResponse.Result result);

    void updateFilter(SearchFilter filter);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> result);

    /**
     * Receives the whole GoodsTeacherListResponse rather than an extracted list, unlike the other
     * calls here.
     */
    void showTeachers(GoodsTeacherListResponse result);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners);
}
