/*
 * PageView subtype that declares no methods of its own.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface NewsShareView extends PageView {

}
