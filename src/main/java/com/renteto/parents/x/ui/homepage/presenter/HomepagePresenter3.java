/*
 * Declares a presenter bound to NoopView with no behaviour beyond its base class.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.NoopView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class HomepagePresenter3 extends BaseMvpPresenter<NoopView>
{

}
