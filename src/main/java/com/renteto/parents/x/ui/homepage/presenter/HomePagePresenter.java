/*
 * Presenter bound to HomeEmptyView that adds nothing to the base MVP presenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.HomeEmptyView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class HomePagePresenter extends BaseMvpPresenter<HomeEmptyView> {
}
