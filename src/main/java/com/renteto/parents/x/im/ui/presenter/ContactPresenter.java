/*
 * Drives the contact list screen. It loads the user's acquaintances from the server, removes an
 * acquaintance on the server and then cleans up the matching private chat and local friend record,
 * and relays user-info change events from the EventBus to the ContactView. Removal ends by calling
 * loadAcquaintances, so the list is refreshed from the server. The event subscription and every
 * network call are held through addSubscription.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.FriendHelper;
import com.renteto.parents.api.params.EditMyAcquaintancesParams;
import com.renteto.parents.api.params.GetMyAcquaintancesParams;
import com.renteto.parents.api.response.EditMyAcquaintancesResponse;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.im.ui.view.ContactView;
import com.renteto.parents.x.im.util.ImUserInfo;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import rx.functions.Action1;

public class ContactPresenter extends BaseMvpPresenter<ContactView> {

    /**
     * Registered in onCreate, so events start arriving once the presenter is created. Each event
     * is cast to ImUserInfo and updates one user's avatar and extra in the view, matched by
     * userId.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        addSubscription(EventBus.observe(ImUserInfo.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onUserInfoChanged((ImUserInfo) o);
            }

            public void onUserInfoChanged(ImUserInfo event) {
                getView().updateUserInfo(event.userId, event.avatar, event.extra);
            }
        }));
    }

    /**
     * Shows loading, then asks the server to edit the relation, with isDelete passed through
     * unchanged as is_delete. Local cleanup runs only if the server result is exactly the string
     * "true". Any other result leaves local data untouched and only clears loading in onFinish.
     */
    public void removeAcquaintance(final String fromUserId, final String toUserId, String isDelete) {
        getView().showLoading();
        addSubscription(
                ParentApi.editMyAcquaintances(new EditMyAcquaintancesParams.Builder()
                        .fromUserId(fromUserId)
                        .toUserId(toUserId)
                        .is_delete(isDelete)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<EditMyAcquaintancesResponse>() {
                            // onFinish hides the loading indicator.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissLoading();
                            }

                            @Override
                            public void onSuccess(EditMyAcquaintancesResponse response) {
                                if ("true".equals(response.result)) {
                                    // Steps run in order: fetch the private conversation, clear
                                    // its messages, then remove it, delete the local friend and
                                    // reload. An error in either IM step still continues the
                                    // chain, since the friend is already gone on the server.
                                    RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, toUserId, new RongIMClient.ResultCallback() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            onConversationLoaded((Conversation) o);
                                        }

                                        // conversation is never read; this step only orders the
                                        // clear after the fetch, which is why null is acceptable
                                        // on a fetch error.
                                        public void onConversationLoaded(Conversation conversation) {
                                            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, toUserId, new RongIMClient.ResultCallback() {
                                                @Override
                                                public void onSuccess(Object o) {
                                                    onMessagesCleared((Boolean) o);
                                                }

                                                public void onMessagesCleared(Boolean success) {
                                                    // removeConversation gets a null callback, so its
                                                    // outcome is not waited for and the friend row and
                                                    // reload follow at once. The reload uses the
                                                    // session's parent id rather than fromUserId.
                                                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, toUserId, null);
                                                    deleteLocalFriend(toUserId);
                                                    loadAcquaintances(UserSession.getParentId());
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {
                                                    onMessagesCleared(false);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            onConversationLoaded(null);
                                        }
                                    });
                                }
                            }

                            // Hides loading without calling super, so the base subscriber's
                            // API-error handling is skipped here.
                            @Override
                            public void onApiError(String code, String message) {
                                getView().dismissLoading();
                            }
                        }));
    }

    /**
     * Looks the friend up by user id and deletes that row through FriendHelper.
     */
    private void deleteLocalFriend(String userId) {
        FriendHelper friendDao = DbTools.getFriendHelper();
        Friend friend = friendDao.query(userId);
        friendDao.delete(friend);
    }

    /**
     * Fetches the acquaintance list for userId and hands the whole response to the view. onFinish
     * and onError both report onLoadFinished to the view.
     */
    public void loadAcquaintances(String userId) {
        addSubscription(
                ParentApi.getMyAcquaintances(new GetMyAcquaintancesParams.Builder().userId(userId).build())
                        .subscribe(new ApiCallbackSubscriber<MyAcquaintancesResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().onLoadFinished();
                            }

                            @Override
                            public void onSuccess(MyAcquaintancesResponse response) {
                                getView().showAcquaintances(response);
                            }

                            @Override
                            public void onError(String message) {
                                super.onError(message);
                                getView().onLoadFinished();
                            }
                        })
        );
    }

}
