/*
 * Loads the parent's students and marks one of them as default. loadStudents shows a loader and
 * requests the list for the current parent id. It passes the result to showChildren, or calls
 * hideRetry when the list is null or empty; onError and onFailure both call showEmpty after the
 * base handling. setDefaultChild sends setDefault "1" for one student. On success it sets that
 * object's is_default locally before passing it to showChild.
 */
package com.renteto.parents.x.student.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.ChildListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class StudentsPresenter extends BaseMvpPresenter<ChildListView> {

    public void loadStudents() {
        getView().showLoading();
        addSubscription(ParentApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new ApiCallbackSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse result) {
                        // A null list and an empty list both end in hideRetry, which keeps the
                        // no-students case apart from the request errors handled below, which call
                        // showEmpty.
                        if (result.result == null || result.result.size() == 0) {
                            getView().hideRetry();
                        } else getView().showChildren(result.result);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        getView().showEmpty();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().showEmpty();
                    }

                }));
    }

    public void setDefaultChild(final StudentsResponse.Student student) {
        getView().showLoading(R.string.toast_committing);
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(student.id)
                .setDefault("1").build())
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        // The flag is set on the same object the caller passed, so a list still
                        // holding that object sees "1" without reloading. Other students' flags
                        // are not changed here; ChildrenAdapter.setDefaultChild sets them to "0".
                        student.is_default = "1";
                        getView().showChild(student);
                    }
                }));
    }
}
