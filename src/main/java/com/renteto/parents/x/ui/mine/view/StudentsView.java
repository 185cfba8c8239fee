/*
 * Contract for a student list page: it receives students, a refresh trigger and a call to end
 * loading.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface StudentsView extends PageView{
    void showStudents(List<StudentsResponse.Student> data);
    void onRefresh();
    void hideLoading();
}
