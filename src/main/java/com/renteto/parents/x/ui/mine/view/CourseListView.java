/*
 * Contract for a course list page: pages of course details come with an addData flag, and a
 * separate call covers the no-courses case.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface CourseListView extends ExtraActionView {

    void showCourses(List<StudentCourseResponse.Result.CourseDetail> courses, boolean addData);

    void showEmptyCourses();
}
