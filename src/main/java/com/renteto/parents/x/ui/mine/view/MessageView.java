/*
 * Page contract that receives one text message to display.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface MessageView extends PageView {
    void showMessage(String message);
}
