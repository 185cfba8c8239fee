/*
 * Rolling course contract on ExtraActionView: categories, course batches with a clearPrev flag,
 * region data and the current SearchFilter reach the screen through separate calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface RollingCourseView extends ExtraActionView {
    void showCategories(List<CategoryResponse.Result.Level0Category> result);

    void showRollingCourses(List<RollingCourseListResponse.ResultBean.RollingCourse> result, boolean clearPrev);

    void showRegion(SearchRegionResponse.Result result);

    /**
     * Same argument type as showRegion, kept as a separate entry point.
     */
    void updateRegion(SearchRegionResponse.Result result);

    void updateFilter(SearchFilter filter);
}
