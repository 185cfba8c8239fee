/*
 * Page contract that adds only a showLoading callback.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface LoadingTipView extends PageView{

    void showLoading();

}
