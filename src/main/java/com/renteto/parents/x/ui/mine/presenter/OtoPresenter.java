/*
 * Empty presenter that binds a MarkerView to the base presenter behavior.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.MarkerView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class OtoPresenter extends BaseMvpPresenter<MarkerView> {
}
