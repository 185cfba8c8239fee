/*
 * Lets a presenter tell the add-child page that the new child was saved.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface AddChildView extends PageView {

    void onAddSuccess();
}
