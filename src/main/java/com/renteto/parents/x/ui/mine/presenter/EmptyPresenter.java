/*
 * A presenter with no behavior of its own, typed to a plain Object view.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class EmptyPresenter extends BaseMvpPresenter<Object> {
}
