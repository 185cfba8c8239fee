/*
 * Adds to PageView a single callback that hands the loaded students to the screen for display.
 */
package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface StudentListView extends PageView {
    void showStudents(List<StudentsResponse.Student> students);
}
