/*
 * Group settings screen callbacks. The group and its member list arrive separately, the dissolve
 * button is shown on request, and dissolution is reported afterwards.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * 群组设置
 */
public interface GroupSettingView extends PageView {
    void onGroupLoaded(Groups group);

    void onMembersLoaded(List<GroupMember> members);

    void showDissolveButton();

    void onGroupDissolved();
}
