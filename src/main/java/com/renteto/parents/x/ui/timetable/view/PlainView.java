package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * Marker contract with no methods beyond PageView, for pages that take no data back.
 */
public interface PlainView extends PageView {
}
