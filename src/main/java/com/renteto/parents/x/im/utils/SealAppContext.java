package com.renteto.parents.x.im.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbTools;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * The IM's link to the app: the SDK asks it for the user and group info that it has not cached
 * (conversation titles, senders), and it answers from the friends and groups stored locally.
 */
public class SealAppContext implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider {
    private static SealAppContext instance;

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
        Friend friend = FriendUtils.findFriend(userId);
        if (friend == null) return null;
        String name = TextUtils.isEmpty(friend.getDisplayName()) ? FriendUtils.getDisplayName(friend.getName(), friend.getPhone(), friend.getUserType()) : friend.getDisplayName();
        return new UserInfo(friend.getId(), name, Uri.parse(FriendUtils.getAvatarUrl(friend.getPortraitUri())));
    }

    @Override
    public Group getGroupInfo(String groupId) {
        Groups group = TextUtils.isEmpty(groupId) ? null : DbTools.getGroupsHelper().query(groupId);
        return group == null ? null : new Group(group.id, group.group_name, TextUtils.isEmpty(group.group_avatar) ? null : Uri.parse(group.group_avatar));
    }
}
