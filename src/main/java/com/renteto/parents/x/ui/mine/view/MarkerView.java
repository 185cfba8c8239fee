/*
 * Empty page contract that adds nothing beyond PageView.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface MarkerView extends PageView{
}
