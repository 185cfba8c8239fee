/*
 * Group list page view that receives the loaded groups as one list.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * 群组列表
 */
public interface GroupListView extends PageView {
    void onGroupsLoaded(List<Groups> groups);
}
