/*
 * Campus search page contract on ExtraActionView; results, region data, the current SearchFilter,
 * banner entries and top-level categories each reach the screen through a separate call.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

/**
 * Description：campuses search view.
 */
public interface CampusSearchView extends ExtraActionView {
    void showCampuses(List<SearchCampusResponse.Result.Campus> result, boolean scrollToTop);

    void showRegion(SearchRegionResponse.Result result);

    /**
     * Takes a whole SearchFilter object in one call rather than separate filter values.
     */
    void updateFilter(SearchFilter filter);

    void showBanners(List<ListBannerResponse.ResultBean.DataBean> result);

    void showCategories(List<CategoryResponse.Result.Level0Category> result);
}
