/*
 * PageView extension declaring no members, so any PageView implementer meets it.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface SimpleHomeView extends PageView {
}
