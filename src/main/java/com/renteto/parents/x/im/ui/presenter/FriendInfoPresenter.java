/*
 * Resolves a user's profile for the friend info screen, preferring the local friend table and
 * going to the server only when no row exists. A server result becomes a Friend whose display name
 * comes from FriendUtils, and it is handed straight to the view; this class does not store it
 * locally.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.FriendHelper;
import com.renteto.parents.api.params.GetUserInfoParams;
import com.renteto.parents.api.response.GetUserInfoResponse;
import com.renteto.parents.x.im.ui.view.FriendInfoView;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class FriendInfoPresenter extends BaseMvpPresenter<FriendInfoView> {
    /**
     * A local hit answers synchronously, with no loading indicator and no network call.
     */
    public void loadFriend(final String userId) {
        FriendHelper friendDao = DbTools.getFriendHelper();
        Friend friend = friendDao.query(userId);
        if (friend == null) {
            fetchUserInfo(userId);
        } else {
            getView().onFriendLoaded(friend);
        }
    }

    private void fetchUserInfo(final String userId) {
        getView().showLoading();
        addSubscription(
                ParentApi.getUserInfo(new GetUserInfoParams(userId))
                        .subscribe(new ApiCallbackSubscriber<GetUserInfoResponse>() {
                            // Only dismisses loading, without calling super, so the view gets no
                            // friend and no error callback.
                            @Override
                            public void onError(String message) {
                                getView().dismissLoading();
                            }

                            @Override
                            public void onSuccess(GetUserInfoResponse response) {
                                getView().dismissLoading();
                                // A null result also only dismisses loading, leaving the view
                                // without a friend.
                                if (response.result != null) {
                                    GetUserInfoResponse.ResultBean result = response.result;
                                    Friend friend = new Friend(userId,
                                            FriendUtils.getDisplayName(result.name, result.phone, result.user_type),
                                            result.avatar, result.phone, result.user_type);
                                    getView().onFriendLoaded(friend);
                                }
                            }
                        }));
    }

}
