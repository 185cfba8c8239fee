/*
 * PageView contract that adds only an empty state.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface AuthorView extends PageView {
    void showEmpty();

}
