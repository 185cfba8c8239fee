/*
 * Page contract that adds only a showProgress callback.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ProgressView extends PageView{
    void showProgress();
}
