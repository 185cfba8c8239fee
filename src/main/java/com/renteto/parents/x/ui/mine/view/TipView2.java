package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * Page that shows a loading message and a toast, and takes showLoading() as the end of the work.
 */
public interface TipView2 extends PageView {

    /**
     * Called to mark the end of the work, not its start.
     */
    void showLoading();

}
