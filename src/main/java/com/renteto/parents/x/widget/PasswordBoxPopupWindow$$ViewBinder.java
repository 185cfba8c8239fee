/*
 * Connects a PasswordBoxPopupWindow's three view fields to the views with matching ids inside the
 * given source, and clears them again on unbind. findRequiredView throws when an id is absent, so
 * the popup layout must hold all three views, and castView fails if a view is not of the field's
 * type.
 */
package com.renteto.parents.x.widget;

import android.view.View;

import com.renteto.parents.x.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PasswordBoxPopupWindow$$ViewBinder<T extends PasswordBoxPopupWindow> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    target.sixPasswordPanel = finder.castView(view, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    view = finder.findRequiredView(source, R.id.numberPanel, "field 'numberPanel'");
    target.numberPanel = finder.castView(view, R.id.numberPanel, "field 'numberPanel'");
    view = finder.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forgetPassword, "field 'forgetPassword'");
  }

  @Override
  public void unbind(T target) {
    target.sixPasswordPanel = null;
    target.numberPanel = null;
    target.forgetPassword = null;
  }
}
