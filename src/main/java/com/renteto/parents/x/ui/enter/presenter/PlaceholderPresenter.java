package com.renteto.parents.x.ui.enter.presenter;

import com.renteto.parents.x.ui.enter.view.WebPageView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

/**
 * Presenter of a plain web page (the advert page): the page loads itself, so it has no calls of its own.
 */
public class PlaceholderPresenter extends BaseMvpPresenter<WebPageView> {
}
