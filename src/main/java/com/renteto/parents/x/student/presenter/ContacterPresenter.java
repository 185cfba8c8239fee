/*
 * Saves a new contacter name for a student through ParentApi.editStudent, with the current parent
 * id and the student id. After a successful response it calls onGuardianSaved on the view. No
 * loader is shown and no failure handler is overridden here.
 */
package com.renteto.parents.x.student.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.ChildGuardianView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ContacterPresenter extends BaseMvpPresenter<ChildGuardianView> {
    public void updateContacter(final String studentId, final String contacterName) {
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .contacter(contacterName)
                .build())
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        getView().onGuardianSaved();
                    }
                }));
    }
}
