/*
 * Teacher page contract with showTeachers taking only the list and separate loading, empty and
 * error calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface TeacherPageView extends PageView {
    void showTeachers(List<TeachersResponse.Result.Teacher> result);
    void showLoading();
    void hideLoading();
    void showEmpty();
    void showError();
}
