/*
 * Page contract with a single callback signalling that the guardian was saved.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ChildGuardianView extends PageView {

    void onGuardianSaved();
}
