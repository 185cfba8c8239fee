/*
 * Presenter for the splash view that adds nothing to BaseMvpPresenter.
 */
package com.renteto.parents.x.ui.enter.presenter;

import com.renteto.parents.x.ui.enter.view.SplashView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class EnterPresenter extends BaseMvpPresenter<SplashView> {
}
