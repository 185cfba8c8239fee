/*
 * Binds the view with id container from the activity's layout into its container field, failing
 * with a message naming that field if the view is absent, and clears the field on unbind.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherSearchWebActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.TeacherSearchWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    // Clearing the reference lets the layout be released along with the activity.
    target.container = null;
  }
}
