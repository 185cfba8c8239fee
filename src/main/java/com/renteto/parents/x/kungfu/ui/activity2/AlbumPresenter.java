/*
 * Presenter typed to NewsShareView that adds nothing to BaseMvpPresenter's behavior.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.x.kungfu.ui.view.NewsShareView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class AlbumPresenter extends BaseMvpPresenter<NewsShareView> {
}
