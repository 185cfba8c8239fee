/*
 * Adds the container field to the bindings inherited from the comment input base binder, calling
 * the base bind and unbind first.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MonmentsActivity$$ViewBinder<T extends MonmentsActivity> extends BasePingLunActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // container is where MonmentsActivity adds its web view.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.container = null;
  }
}
