/*
 * Presenter for PlaceholderView that adds nothing to what BaseMvpPresenter provides.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.PlaceholderView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class HomepagePresenter extends BaseMvpPresenter<PlaceholderView> {

}
