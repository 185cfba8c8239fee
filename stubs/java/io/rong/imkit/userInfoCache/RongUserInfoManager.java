// Stand-in for RongCloud IM's RongUserInfoManager (io.rong; no registry serves the SDK): the cache of
// user and group info that the app hands to RongIM; on a miss it asks the app's providers, if set.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private RongIM.UserInfoProvider userProvider;
    private RongIM.GroupInfoProvider groupProvider;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        if (!users.containsKey(userId) && userProvider != null) setUserInfo(userProvider.getUserInfo(userId));
        return users.get(userId);
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        if (!groups.containsKey(groupId) && groupProvider != null) setGroupInfo(groupProvider.getGroupInfo(groupId));
        return groups.get(groupId);
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider) {
        userProvider = provider;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider) {
        groupProvider = provider;
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getId() != null) users.put(userInfo.getId(), userInfo);
    }

    public void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) groups.put(group.getId(), group);
    }
}
