/*
 * Presenter typed to NewsFavoriteView that adds nothing to BaseMvpPresenter's behavior.
 */
package com.renteto.parents.x.kungfu.ui.activity2;

import com.renteto.parents.x.kungfu.ui.view.NewsFavoriteView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class VideoPresenter extends BaseMvpPresenter<NewsFavoriteView> {
}
