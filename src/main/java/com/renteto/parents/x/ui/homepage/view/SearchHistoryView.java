/*
 * Page contract that hands stored SearchHistory records to the screen as a list.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface SearchHistoryView extends PageView {
    void showSearchHistory(List<SearchHistory> histories);
}
