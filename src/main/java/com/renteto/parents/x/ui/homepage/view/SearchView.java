/*
 * Search page contract whose calls deliver teachers, regions, filters, categories, hot words,
 * grades and tags. Region and filter each have show, update, refresh and clear variants that take
 * the same argument type.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * Description：Search page.
 */

public interface SearchView extends PageView {


    void showTeachers(GoodsTeacherListResponse result);

    void showRegion(SearchRegionResponse.Result result);

    void showFilter(SearchFilter filter);

    void showCategories(List<CategoryResponse.Result.Level0Category> categories);

    void showHotWords(List<String> words);

    void updateRegion(SearchRegionResponse.Result result);

    void updateFilter(SearchFilter filter);

    void showGrades(List<GetOtoBaseDataResponse.Result.Grade> result);

    /**
     * Same SearchRegionResponse.Result as showRegion, updateRegion and clearRegion; only the
     * method chosen tells the implementer which action is meant.
     */
    void refreshRegion(SearchRegionResponse.Result result);

    void refreshFilter(SearchFilter filter);

    /**
     * Tags are a List of Object, so element types are not checked by the compiler.
     */
    void showTags(List<Object> tags);

    void clearRegion(SearchRegionResponse.Result result);

    void clearFilter(SearchFilter filter);
}
