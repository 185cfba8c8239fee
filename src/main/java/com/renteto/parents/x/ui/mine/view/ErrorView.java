/*
 * Page contract with a single showError callback for failures.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ErrorView extends PageView{
    void showError();
}
