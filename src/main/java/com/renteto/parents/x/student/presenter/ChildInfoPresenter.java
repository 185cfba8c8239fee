/*
 * Edits single fields of an existing student, one request per change. Each update method builds
 * EditStudentParams with the current parent id, the student id and only the changed field, then
 * passes them to saveParams. saveParams shows a committing loader and calls ParentApi.editStudent;
 * on success it shows a toast and calls onSexSaved on the view, whatever field was changed.
 * updateAvatar first reads and Base64-encodes the image file in an Rx map step, and calls
 * saveParams only from onNext.
 */
package com.renteto.parents.x.student.presenter;

import android.graphics.BitmapFactory;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.ChildSexView;
import com.renteto.parents.app.utils.BitmapUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class ChildInfoPresenter extends BaseMvpPresenter<ChildSexView> {

    public void updateAvatar(final String studentId, final String avatar) {
        // The file decode and Base64 step run in map, under the scheduling that
        // ioToMainTransformer applies, and the encoded string reaches saveAvatar through onNext.
        addSubscription(Observable.just(avatar)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String uri) {
                        return encodeAvatar(uri);
                    }

                    public String encodeAvatar(String uri) {
                        return BitmapUtils.toBase64(BitmapFactory.decodeFile(uri));
                    }
                }).compose(RxTransformers.<String>ioToMainTransformer()).subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may be detached by the time encoding fails, so the toast is
                        // shown only while a view is attached.
                        if (isViewAttached()) {
                            getView().showToast(R.string.toast_error_upload_avatar);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        saveAvatar(s);
                    }

                    // Builds params holding only the avatar, plus the parent and student ids, so
                    // the request carries no other student field.
                    public void saveAvatar(String encoded) {
                        EditStudentParams params = new EditStudentParams.Builder()
                                .avatar(encoded)
                                .parentId(UserSession.getParentId())
                                .studentId(studentId)
                                .build();
                        saveParams(params);
                    }

                }));
    }

    public void updateSex(final String studentId, final String sex) {
        saveParams(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .sex(sex).build());
    }

    public void updateBirthday(final String studentId, final String birthday) {
        saveParams(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .birthday(birthday).build());
    }

    public void updateRelation(final String studentId, final String relation) {
        saveParams(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .relation(relation).build());
    }

    /**
     * Sends setDefault "1" for this one student; the view is notified through the same onSexSaved
     * call as every other update.
     */
    public void setAsDefault(final String studentId) {
        saveParams(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .setDefault("1").build());
    }

    public void updateGrade(final String studentId, final String grade) {
        saveParams(new EditStudentParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(studentId)
                .grade(grade).build());
    }


    /**
     * Every update method ends here, so each one shows the same committing loader and the same
     * success toast and calls onSexSaved.
     */
    private void saveParams(EditStudentParams params) {
        getView().showLoading(R.string.toast_committing);
        addSubscription(ParentApi.editStudent(params)
                .subscribe(new ApiCallbackSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse result) {
                        getView().showToast(R.string.toast_modify_success);
                        getView().onSexSaved();
                    }
                }));
    }
}
