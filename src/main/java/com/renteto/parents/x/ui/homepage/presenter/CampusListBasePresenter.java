/*
 * Presenter bound to a SimpleHomeView that adds nothing to BaseMvpPresenter's behaviour.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.SimpleHomeView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CampusListBasePresenter extends BaseMvpPresenter<SimpleHomeView> {

}
