/*
 * Adds nothing to PageView; implementers satisfy only the base page contract.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface BareView extends PageView {
}
