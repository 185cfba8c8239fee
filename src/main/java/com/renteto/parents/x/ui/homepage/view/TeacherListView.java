/*
 * Paged teacher contract on ExtraActionView; showTeachers carries an appendMode flag and showPage
 * the total page count.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface TeacherListView extends ExtraActionView {
    void showTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean appendMode);

    void showPage(int totalPage);
}
