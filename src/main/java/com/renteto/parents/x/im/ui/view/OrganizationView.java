/*
 * Organization browsing screen that takes the same OrganizationInfo as the multi-select screen.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 组织架构
 */
public interface OrganizationView extends PageView {
    void showOrganization(OrganizationInfo organizationInfo);
}
