/*
 * Empty presenter bound to a PlainView; it adds nothing to BaseMvpPresenter.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.x.ui.timetable.view.PlainView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class DetailPresenter extends BaseMvpPresenter<PlainView> {
}
