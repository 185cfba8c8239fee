/*
 * Marker contract for web page screens, adding no members to PageView.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface WebPageView extends PageView {
}
