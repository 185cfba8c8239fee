/*
 * Page contract for school lists: showSchools renders the fetched schools, and showSchoolsEmpty
 * handles having none.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ChildSchoolView extends ExtraActionView {

    void showSchools(List<ChildSchoolsResponse.Result.School> result);

    void showSchoolsEmpty();
}
