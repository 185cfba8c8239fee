package com.renteto.parents.x.im.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.GetUserInfoParams;
import com.renteto.parents.api.response.GetUserInfoResponse;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * The IM's link to the app: the SDK asks it for the user and group info that it has not cached
 * (conversation titles, senders), and it answers from the friends and groups stored locally; a user
 * not stored is fetched from the server, stored as a friend and handed to the IM's cache.
 */
public class SealAppContext implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider {
    private static SealAppContext instance;

    /**
     * Registers once per process, and later calls do nothing. The true flag asks the SDK to cache
     * the answers.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SealAppContext();
            RongIM.setUserInfoProvider(instance, true);
            RongIM.setGroupInfoProvider(instance, true);
        }
    }

    /** A friend shows under the name the parent gave it, else its own name. */
    @Override
    public UserInfo getUserInfo(String userId) {
        // Returning null tells the SDK the user is not known yet. fetchUser later pushes the info
        // through refreshUserInfoCache.
        Friend friend = FriendUtils.findFriend(userId);
        if (friend == null) {
            fetchUser(userId);
            return null;
        }
        // The remark name wins. Without one, the user's name is used, or the role plus the last
        // phone digits.
        String name = TextUtils.isEmpty(friend.getDisplayName()) ? FriendUtils.getDisplayName(friend.getName(), friend.getPhone(), friend.getUserType()) : friend.getDisplayName();
        return new UserInfo(friend.getId(), name, Uri.parse(FriendUtils.getAvatarUrl(friend.getPortraitUri())));
    }

    private void fetchUser(final String userId) {
        ParentApi.getUserInfo(new GetUserInfoParams(userId)).subscribe(new ApiCallbackSubscriber<GetUserInfoResponse>() {
            @Override
            public void onSuccess(GetUserInfoResponse response) {
                // Without a result nothing is stored and the SDK receives no info for this user.
                if (response.result == null) return;
                DbTools.getFriendHelper().saveOrUpdate(new Friend(userId, response.result.name, response.result.avatar, response.result.phone, response.result.user_type));
                // Reads the just-saved friend back through getUserInfo, so the cached name follows
                // the same rules.
                RongIM.getInstance().refreshUserInfoCache(getUserInfo(userId));
            }
        });
    }

    @Override
    public Group getGroupInfo(String groupId) {
        // Groups come only from local storage; an unknown group is not fetched. An empty avatar
        // gives a null portrait uri.
        Groups group = TextUtils.isEmpty(groupId) ? null : DbTools.getGroupsHelper().query(groupId);
        return group == null ? null : new Group(group.id, group.group_name, TextUtils.isEmpty(group.group_avatar) ? null : Uri.parse(group.group_avatar));
    }
}
