/*
 * An empty presenter for ContainerView that adds nothing to BaseMvpPresenter.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.ContainerView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class MineSettingsPresenter extends BaseMvpPresenter<ContainerView> {
}
