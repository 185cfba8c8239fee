/*
 * Connects an AttendanceDetailsWebActivity to its layout. bind finds the required view with id
 * container in source and stores it in the target's container field, and unbind sets that field
 * back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsWebActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
