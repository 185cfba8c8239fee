/*
 * Checks a new user name against blank input and the old name, then sends an edit request built
 * from the session's parent id and phone. When the response status is true, the session's parent
 * object and its database row get the new name before the view is told. The request is tracked
 * through addSubscription.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.event.RxTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.ErrorView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import rx.functions.Action1;

public class EditUserNamePresenter extends BaseMvpPresenter<ErrorView>{


    public void updateUserName(final String userName,String oldUserName){
        // Only space characters are stripped before the emptiness test, so "   " is rejected as
        // empty. userName must not be null.
        if(TextUtils.isEmpty(userName.replaceAll(" ", ""))){
            getView().showToast(R.string.toast_empty_user_name);
        }else if(userName.equals(oldUserName)){
            getView().showToast(R.string.toast_nothing_changed);
        }else {
            EditParentParams params = new EditParentParams.Builder()
                    .userName(userName)
                    .parentId(UserSession.getParentId())
                    .phone(UserSession.getPhone())
                    .build();
            // doOnNext sits before compose, so the local update finishes before the subscriber
            // callbacks run.
            addSubscription(ParentApi.editParent(params)
                    .doOnNext(new Action1<EditParentResponse>() {
                        @Override
                        public void call(EditParentResponse response) {
                            // The session and database copies change only when status is true.
                            // onSuccess below does not check status itself.
                            if(response.status){
                                UserSession.getParent().setUsername(userName);
                                DbTools.getParentHelper().update(UserSession.getParent());
                            }
                        }
                    })
                    .compose(RxTransformers.<EditParentResponse>ioToMainTransformer())
                    .subscribe(new ApiCallbackSubscriber<EditParentResponse>(){
                        @Override
                        public void onSuccess(EditParentResponse data) {
                            getView().showToast(R.string.toast_modify_success);
                            getView().showError();
                        }
                    }));
        }
    }
}
