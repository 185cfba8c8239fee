/*
 * Validates a new student for the signed-in parent and submits it. addStudent adds the parent id
 * and the default flag, then checks the required fields in a fixed order. It then reads the avatar
 * image file, Base64-encodes it through BitmapUtils, and sends the params with
 * ParentApi.addStudent. Encoding and upload are two subscriptions: the second starts from onNext
 * of the first, and both are registered with addSubscription.
 */
package com.renteto.parents.x.student.presenter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.response.AddStudentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.AddChildView;
import com.renteto.parents.app.utils.BitmapUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class ChildAddPresenter extends BaseMvpPresenter<AddChildView> {

    //新增学员
    public void addStudent(AddStudentParams.Builder builder) {

        // Every new student is sent with setDefault "1".
        final AddStudentParams params = builder.parentId(UserSession.getParentId()).setDefault("1").build();

        // Checks stop at the first empty field and show only that field's toast, so this order
        // decides which message the user sees.
        if (TextUtils.isEmpty(params.getAvatar())) {
            getView().showToast(R.string.toast_empty_child_avatar);
        } else if (TextUtils.isEmpty(params.getName())) {
            getView().showToast(R.string.toast_empty_child_name);
        } else if (TextUtils.isEmpty(params.getSex())) {
            getView().showToast(R.string.toast_empty_child_sex);
        } else if (TextUtils.isEmpty(params.getBirthday())) {
            getView().showToast(R.string.toast_empty_child_birthday);
        } else if (TextUtils.isEmpty(params.getStudent_school_id()) &&
                TextUtils.isEmpty(params.getStudent_school_name())) {
            // School passes if it has a school id or a typed school name; the submit is blocked
            // only when both are empty.
            getView().showToast(R.string.toast_child_school_is_empty);
        } else if (TextUtils.isEmpty(params.getGrade())) {
            getView().showToast(R.string.toast_child_gradle_is_empty);
        } else if (TextUtils.isEmpty(params.getRelation())) {
            getView().showToast(R.string.toast_empty_child_relation);
        } else if (TextUtils.isEmpty(params.getContacter())) {
            getView().showToast(R.string.toast_guardian_is_empty);
        } else if (TextUtils.isEmpty(params.getTelephone())) {
            getView().showToast(R.string.toast_emergency_call_is_empty);
        } else {
            //param is right
            getView().showLoading(R.string.toast_committing);
            // The avatar value is read as a local file path and decoded into a Bitmap inside map,
            // so decoding and encoding run under the scheduling that ioToMainTransformer applies.
            addSubscription(Observable.just(params.getAvatar())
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
                            // Only errors from the encode step arrive here. The addStudent request
                            // has its own ApiCallbackSubscriber and does not report to this
                            // observer.
                            getView().hideLoading();
                            getView().showToast("添加失败,请重试");
                        }

                        @Override
                        public void onNext(String s) {
                            submitStudent(s);
                        }

                        public void submitStudent(String encodeAvatar) {
                            // If the encoding comes back empty, params keep the original avatar
                            // path and the request is still sent.
                            if (!TextUtils.isEmpty(encodeAvatar)) {
                                params.setAvatar(encodeAvatar);
                            }
                            addSubscription(ParentApi.addStudent(params)
                                    .subscribe(new ApiCallbackSubscriber<AddStudentResponse>() {
                                        @Override
                                        public void onSuccess(AddStudentResponse result) {
                                            getView().onAddSuccess();
                                        }
                                    }));
                        }
                    }));
        }

    }
}
