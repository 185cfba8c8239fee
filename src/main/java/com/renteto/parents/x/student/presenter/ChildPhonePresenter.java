/*
 * Sends a student's new telephone number to ParentApi.editStudent with the current parent id and
 * the student id. A loader is shown before the request, and on success the view's onNameSaved is
 * called. No failure handler is overridden here.
 */
package com.renteto.parents.x.student.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.ChildNameView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ChildPhonePresenter extends BaseMvpPresenter<ChildNameView> {
    public void updateTelephone(final String studentId, String phone) {
        getView().showLoading();
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .telephone(phone)
                .build())
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        getView().onNameSaved();
                    }
                }));
    }
}
