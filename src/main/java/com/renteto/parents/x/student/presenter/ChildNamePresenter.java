/*
 * Sends a student's new name to ParentApi.editStudent with the current parent id and the student
 * id. Once the request succeeds, it calls onPhoneSaved on the view. No loader is shown and no
 * failure handler is overridden here.
 */
package com.renteto.parents.x.student.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.ChildPhoneView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ChildNamePresenter extends BaseMvpPresenter<ChildPhoneView> {
    public void updateName(final String studentId, final String name) {
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .name(name)
                .build())
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        getView().onPhoneSaved();
                    }
                }));
    }
}
