/*
 * Declares a lesson plan list page's callbacks for showing plans and for starting and ending
 * loading.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;
import java.util.Map;

public interface CourseListView extends PageView {

    /**
     * Plans arrive twice: as a flat list and as a map from string keys to plan lists.
     */
    void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans,
                         Map<String, List<GoodsDetailResponse.Result.LessonPlan>> map);

    void showLoading();

    void hideLoading();
}
