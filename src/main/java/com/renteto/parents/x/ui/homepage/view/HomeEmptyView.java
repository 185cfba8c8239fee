/*
 * A PageView with no extra methods of its own.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface HomeEmptyView extends PageView {
}
