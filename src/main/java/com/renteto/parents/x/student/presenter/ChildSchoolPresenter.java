/*
 * Loads the list of schools to pick from and saves the school chosen for a student. loadSchools
 * calls ParentApi.getChildSchools with default params and shows the list when it has items.
 * updateSchool sends the school id and the school name together in one edit request and calls
 * showSchoolsEmpty on the view when the request succeeds.
 */
package com.renteto.parents.x.student.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ChildSchoolsParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.ChildSchoolView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ChildSchoolPresenter extends BaseMvpPresenter<ChildSchoolView> {

    public void loadSchools() {
        addSubscription(ParentApi.getChildSchools(new ChildSchoolsParams()).subscribe(new ApiCallbackSubscriber<ChildSchoolsResponse>() {
            @Override
            public void onSuccess(ChildSchoolsResponse result) {
                // An empty or null list hides the retry state, which shows the empty page. A
                // request failure calls showEmpty, which shows the error page.
                if (result.result.data != null && result.result.data.size() != 0) {
                    getView().showSchools(result.result.data);
                } else {
                    getView().hideRetry();
                }
            }

            @Override
            public void onFailure(String msg) {
                // super.onFailure runs first, so the base subscriber's failure handling happens
                // before the view switches to the error page.
                super.onFailure(msg);
                getView().showEmpty();
            }
        }));
    }

    /**
     * Both fields go in one request, so the student's stored school id and school name are changed
     * together.
     */
    public void updateSchool(final String studentId, final String schoolId, final String schoolName) {
        addSubscription(ParentApi.editStudent(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .studentSchoolId(schoolId)
                .studentSchoolName(schoolName)
                .build())
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        getView().showSchoolsEmpty();
                    }
                }));
    }

}
