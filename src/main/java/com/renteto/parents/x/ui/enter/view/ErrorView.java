/*
 * Refreshable view contract that adds one callback for showing an error message.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.RefreshableView;

public interface ErrorView extends RefreshableView {
    void showError(String errorMsg);
}
