/*
 * PageView contract for a news menu list, with separate empty and error states.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface NewsMenuView extends PageView {
    void showMenus(List<NewsMenuResponse.NewsMenu> newsMenus);
    void showEmpty();
    void showError();
}
