/*
 * Declares a presenter for BareView that adds nothing beyond what BaseMvpPresenter provides.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.x.ui.timetable.view.BareView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class TimetablePresenter extends BaseMvpPresenter<BareView> {
}
