/*
 * The contract MallPresenter drives: a PageView that can also reload its content on request.
 */
package com.renteto.parents.x.ui.mall.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface MallView extends PageView {
    void reloadPage();
}
