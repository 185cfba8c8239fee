package com.renteto.parents.x.wrapper.ui.base.upgrade;

/**
 * A page its presenter can tell to refresh what it shows.
 */
public interface RefreshableView extends PageView {
    /**
     * Unlike the PageView calls this has no default, so every refreshable page must implement it.
     */
    void refreshData();
}
