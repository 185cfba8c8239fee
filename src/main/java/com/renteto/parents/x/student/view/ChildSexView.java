/*
 * Page contract with a single callback signalling that the sex was saved.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ChildSexView extends PageView {

    void onSexSaved();
}
