/*
 * Edits the signed-in parent's avatar, sex and birthday, sending each change through one
 * editParent request. It then updates the cached session parent and its database row. editType,
 * sexValue and birthdayValue are set before a request and read back in the doOnNext step, which is
 * how that step knows which field to write. Avatar images are first read and Base64-encoded off
 * the main thread.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.student.ui.SexSelectorPopup;
import com.renteto.parents.x.ui.mine.view.WaitView;
import com.renteto.parents.app.utils.BitmapUtils;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ParentInfoPresenter extends BaseMvpPresenter<WaitView> {
    private String sexValue;
    private String birthdayValue;
    /**
     * 0 for avatar, 1 for sex, 3 for birthday. Any other value only saves the cached parent again
     * without changing a field.
     */
    private int editType;

    public void uploadAvatar(String path) {
        editType = 0;
        // Decoding and encoding run on a new thread, and saveAvatar runs on the main thread, so
        // the request starts from the main thread like the other edits.
        addSubscription(Observable.just(path)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String path) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        return BitmapUtils.toBase64(bitmap);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        saveAvatar(s);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The picked file could not be read or encoded, so nothing is uploaded.
                    }
                })
        );
    }

    /**
     * Every edit carries the session phone and parent id alongside the one field that changes.
     */
    private EditParentParams.Builder newParamsBuilder() {
        return new EditParentParams.Builder()
                .phone(UserSession.getPhone())
                .parentId(UserSession.getParentId());
    }

    private void saveAvatar(String avatar) {
        submitParentInfo(newParamsBuilder().avatar(avatar).build());
    }

    public void updateSex(SexSelectorPopup.Sex sex) {
        // Unchanged choices send nothing. Male with stored sex 1 or Female with stored sex 2
        // returns early, and Others always returns without a request.
        switch (sex) {
            case Male:
                if (UserSession.getSex() == 1) return;
                break;
            case Female:
                if (UserSession.getSex() == 2) return;
                break;
            case Others:
                return;
        }

        editType = 1;
        // Stored as a string so the same value goes into the request and, after success, into the
        // cached parent.
        sexValue = sex.getValue() + "";
        submitParentInfo(newParamsBuilder().sex(sexValue).build());
    }

    public void updateBirthday(Date date) {
        birthdayValue = DateUtils2.formatDate(date, DateUtils2.DateFormatPattern.yyyy_MM_dd);
        // The formatted date is compared with the session birthday, so picking the current
        // birthday sends no request.
        if (!birthdayValue.equals(UserSession.getBirthday())) {
            editType = 3;
            submitParentInfo(newParamsBuilder().birthday(birthdayValue).build());
        }
    }



    private void submitParentInfo(EditParentParams params) {
        getView().showLoadingToast(R.string.toast_uploading);
        addSubscription(ParentApi.editParent(params)
                .doOnNext(new Action1<EditParentResponse>() {
                    @Override
                    public void call(EditParentResponse editParentResponse) {
                        updateCachedParent(editParentResponse);

                    }

                    public void updateCachedParent(EditParentResponse response) {
                        if (!response.status) return;
                        switch (editType) {
                            case 0:
                                // The server's result becomes the new avatar value. The chat
                                // library's current user info is then rebuilt with the display
                                // name and the avatar URL.
                                UserSession.getParent().setAvatar(response.result);
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(), FriendUtils.buildDisplayName(UserSession.getUsername(), UserSession.getPhone(), "1"), Uri.parse(FriendUtils.getAvatarUrl(UserSession.getAvatar()))));
                                break;
                            case 1:
                                UserSession.getParent().setSex(sexValue);
                                break;
                            case 3:
                                UserSession.getParent().setBirthday(birthdayValue);
                                break;
                            default: break;
                        }

                        // Persists the session parent, so the edited field is written to the
                        // database as well as to the in-memory session.
                        DbTools.getParentHelper().update(UserSession.getParent());
                    }
                })
                .compose(RxTransformers.<EditParentResponse>ioToMainTransformer())
                .subscribe(new ApiCallbackSubscriber<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse result) {
                        getView().showToast(R.string.toast_modify_success);
                        getView().showWait();
                    }
                })
        );
    }
    
}
