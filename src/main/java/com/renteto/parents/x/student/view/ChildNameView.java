/*
 * Page contract with a single callback signalling that the name was saved.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ChildNameView extends PageView {

    void onNameSaved();
}
