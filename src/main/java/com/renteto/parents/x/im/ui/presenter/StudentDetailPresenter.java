/*
 * Presenter for a StudentDetailView, adding nothing beyond BaseMvpPresenter's inherited behavior.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.x.im.ui.view.StudentDetailView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class StudentDetailPresenter extends BaseMvpPresenter<StudentDetailView> {
}
