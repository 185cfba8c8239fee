/*
 * Presenter typed to NewsCommentView that adds nothing to BaseMvpPresenter's behavior.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.x.kungfu.ui.view.NewsCommentView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class ShopPresenter extends BaseMvpPresenter<NewsCommentView> {
}
