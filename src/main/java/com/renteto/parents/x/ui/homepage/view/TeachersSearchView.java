/*
 * Teacher search contract on ExtraActionView: teachers with a scrollToTop flag, a total count,
 * region data, the current SearchFilter, banners, categories and grades reach the screen by
 * separate calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface TeachersSearchView extends ExtraActionView {

    /**
     * scrollToTop arrives with each batch; the interface leaves its handling to the implementer.
     */
    void showTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean scrollToTop);

    void showCount(int total);

    void showRegion(SearchRegionResponse.Result region);

    /**
     * Same region type as showRegion and refreshRegion, offered as a separate entry point.
     */
    void updateRegion(SearchRegionResponse.Result region);

    void updateFilter(SearchFilter filter);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades);

    void refreshRegion(SearchRegionResponse.Result region);
}
