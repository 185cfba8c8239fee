/*
 * Presenter bound to a PlainView that adds nothing to the base presenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.PlainView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class HomepagePresenter2 extends BaseMvpPresenter<PlainView> {
}
