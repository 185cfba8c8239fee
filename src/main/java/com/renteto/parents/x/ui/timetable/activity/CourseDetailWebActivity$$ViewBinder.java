/*
 * Binds the container layout that holds the course detail web view, and clears it on unbind.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CourseDetailWebActivity$$ViewBinder<T extends CourseDetailWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing container id makes binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
