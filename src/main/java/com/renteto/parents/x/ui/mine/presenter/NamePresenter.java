/*
 * Changes the parent's real name. The input is checked for blanks and for being unchanged before
 * any request is sent. A response with status true then updates the session parent, the RongIM
 * current user info and the local database, in that order. Last, the view gets a success toast and
 * showProgress.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.ui.mine.view.ProgressView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import rx.functions.Action1;

public class NamePresenter extends BaseMvpPresenter<ProgressView> {

    public void updateName(final String name) {
        // replaceAll with a single space removes only spaces. So "  " becomes "" and shows the
        // empty-name toast. name must not be null.
        if (TextUtils.isEmpty(name.replaceAll(" ", ""))) {
            getView().showToast(R.string.toast_empty_real_name);
        } else if (name.equals(UserSession.getName())) {
            getView().showToast(R.string.toast_nothing_changed);
        } else {
            getView().showLoadingDialog();
            // The phone comes unchanged from the session; only the name field carries new input.
            addSubscription(ParentApi.editParent(new EditParentParams.Builder()
                    .parentId(UserSession.getParentId())
                    .phone(UserSession.getPhone())
                    .name(name)
                    .build())
                    .doOnNext(new Action1() {
                        @Override
                        public void call(Object o) {
                            cacheParent((EditParentResponse) o);
                        }

                        public void cacheParent(EditParentResponse response) {
                            if (response.status) {
                                // The session parent is updated before the RongIM user info is
                                // built from the session getters. The database write comes last.
                                UserSession.getParent().setName(name);
                                RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(),
                                        FriendUtils.buildDisplayName(UserSession.getName(), UserSession.getPhone(), "1"),
                                        Uri.parse(FriendUtils.buildAvatarUrl(UserSession.getAvatar()))));
                                DbTools.getParentHelper().update(UserSession.getParent());
                            }
                        }
                    })
                    .compose(RxTransformers.<EditParentResponse>ioToMainTransformer())
                    .subscribe(new ApiCallbackSubscriber<EditParentResponse>() {
                        @Override
                        public void onSuccess(EditParentResponse model) {
                            getView().showToast(R.string.toast_modify_success);
                            getView().showProgress();
                        }
                    }));
        }
    }
}
