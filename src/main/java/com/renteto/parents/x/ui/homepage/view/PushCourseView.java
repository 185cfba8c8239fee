/*
 * Push course page contract: batches arrive with a clearPrev flag, a count goes through showCount,
 * and loading, error and empty states have their own calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * Description：push course
 */
public interface PushCourseView extends PageView {
    void showLoading();

    void showPushCourses(List<GetMessageListResponse.Result.PushCourse> result, boolean clearPrev);

    void showCount(int dataCount);

    void showError();

    void showEmpty();

    void hideLoading();
}
