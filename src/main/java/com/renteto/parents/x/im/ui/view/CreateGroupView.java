/*
 * Group-creation page view, told of the new group as a Groups object.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 创建群组
 */
public interface CreateGroupView extends PageView {
    void onGroupCreated(Groups group);
}
