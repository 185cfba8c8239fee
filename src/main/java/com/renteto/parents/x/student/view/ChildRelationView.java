/*
 * Page contract with a single callback signalling that the relation was saved.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface ChildRelationView extends PageView {

    void onRelationSaved();
}
