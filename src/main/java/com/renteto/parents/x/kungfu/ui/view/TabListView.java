/*
 * PageView contract that KungFuDiscoverFragment implements: showTabs builds the pages, while
 * showEmpty and showError swap in the empty page.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.TabListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface TabListView extends PageView {
    void showEmpty();
    void showTabs(List<TabListResponse.TitleBean> tabs);
    void showError();
}
