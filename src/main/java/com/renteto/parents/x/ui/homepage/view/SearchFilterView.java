/*
 * Filter page contract: a teacher list response plus two calls that each take a whole
 * SearchFilter, showFilter and updateFilter.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * Description：page ui show and response logic.
 */
public interface SearchFilterView extends PageView {


    void showTeachers(GoodsTeacherListResponse result);

    void showFilter(SearchFilter filter);

    void updateFilter(SearchFilter filter);
}
