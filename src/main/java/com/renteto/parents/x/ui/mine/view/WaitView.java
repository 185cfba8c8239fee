/*
 * Page contract that adds only a showWait callback.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface WaitView extends PageView {
    void showWait();
}
