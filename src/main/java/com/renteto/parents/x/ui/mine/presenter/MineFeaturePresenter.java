/*
 * An empty presenter for PlaceholderView that adds nothing to BaseMvpPresenter.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.PlaceholderView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MineFeaturePresenter extends BaseMvpPresenter<PlaceholderView> {
}
