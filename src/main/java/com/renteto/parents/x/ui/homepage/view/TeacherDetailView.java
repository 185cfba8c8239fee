/*
 * Page contract that hands a single teacher detail result to the screen.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * Description：Teacher Detail page
 */

public interface TeacherDetailView extends PageView {
    void showTeacherDetail(TeacherDetailResponse.Result result);
}
