/*
 * A presenter bound to Object as its view type, adding nothing to BaseMvpPresenter.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class HomeWorkBasePresenter extends BaseMvpPresenter<Object> {

}
