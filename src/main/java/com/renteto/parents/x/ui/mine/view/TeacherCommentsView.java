/*
 * Contract for a teacher comments page that receives pages of teacher comments together with an
 * addData flag.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface TeacherCommentsView extends ExtraActionView {
    void showTeacherComments(List<TeacherCommentsResponse.Result.TeacherComment> data, boolean addData);
}
