/*
 * Page contract for child lists: showChildren renders the whole student list, and showChild
 * renders a single student.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ChildListView extends ExtraActionView {

    void showChildren(List<StudentsResponse.Student> students);

    void showChild(StudentsResponse.Student student);
}
