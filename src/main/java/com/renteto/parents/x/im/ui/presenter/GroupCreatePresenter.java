/*
 * Creates a chat group on the server. The chosen friends become GroupUserEntity records serialised
 * to JSON as userInfo, and the creator's id, name and avatar come from UserSession. When the
 * server answers with code "200", the returned group is wrapped in Groups and passed to the view.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.params.CreateGroupParams;
import com.renteto.parents.api.response.CreateGroupResponse;
import com.renteto.parents.x.im.entity.GroupUserEntity;
import com.renteto.parents.x.im.ui.view.CreateGroupView;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GroupCreatePresenter extends BaseMvpPresenter<CreateGroupView> {

    public void createGroup(String groupName, List<Friend> friends) {
        List<GroupUserEntity> users = new ArrayList<>();
        for (Friend friend : friends) {
            users.add(new GroupUserEntity(friend));
        }
        // An empty friends list still serialises, to "[]", and the request is sent.
        String userInfo = new Gson().toJson(users);
        getView().showLoading();
        addSubscription(
                ParentApi.createGroup(new CreateGroupParams.Builder()
                        .userId(UserSession.getParentId())
                        .userName(FriendUtils.getDisplayName(UserSession.getName(), UserSession.getPhone(), "2"))
                        .userType("2")
                        .userAvatar(UserSession.getAvatar())
                        .type("1")
                        .groupName(groupName)
                        .userInfo(userInfo)
                        .build())
                        .subscribe(new ApiCallbackSubscriber<CreateGroupResponse>() {
                            @Override
                            public void onSuccess(CreateGroupResponse response) {
                                // Any other code produces no view callback in this subscriber.
                                if ("200".equals(response.result.code)) {
                                    getView().onGroupCreated(new Groups(response.result.group));
                                }
                            }
                        })
        );
    }

}
