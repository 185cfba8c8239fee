/*
 * Saves a typed school name for a student through ParentApi.editStudent, sending studentSchoolName
 * with the parent and student ids but no school id. On success it calls the view's
 * onRelationSaved. No loader is shown and no failure handler is overridden here.
 */
package com.renteto.parents.x.student.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.ChildRelationView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class SchoolPresenter extends BaseMvpPresenter<ChildRelationView> {
    public void updateSchoolName(final String studentId, final String schoolName) {
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .studentSchoolName(schoolName)
                .build())
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        getView().onRelationSaved();
                    }
                }));
    }
}
