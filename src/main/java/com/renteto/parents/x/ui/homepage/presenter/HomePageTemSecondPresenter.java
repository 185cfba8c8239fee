package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.EmptyBaseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

/**
 * 首页模板二
 */

public class HomePageTemSecondPresenter extends BaseMvpPresenter<EmptyBaseView> {
}
