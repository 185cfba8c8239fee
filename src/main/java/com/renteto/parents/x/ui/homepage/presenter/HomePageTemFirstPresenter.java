package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.BlankView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

/**
 * 首页模板一
 */

public class HomePageTemFirstPresenter extends BaseMvpPresenter<BlankView> {
}
