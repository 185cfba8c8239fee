/*
 * Presenter bound to a ContentPlaceholderView that adds no behaviour of its own beyond
 * BaseMvpPresenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.ContentPlaceholderView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class SearchBasePresenter extends BaseMvpPresenter<ContentPlaceholderView> {
}
