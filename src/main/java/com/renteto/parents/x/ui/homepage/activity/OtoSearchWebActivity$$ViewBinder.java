/*
 * Generated ButterKnife binder. bind looks up the required view with id container in the source,
 * casts it to LinearLayout and stores it in the activity's container field. unbind clears that
 * field again.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OtoSearchWebActivity$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<LinearLayout>castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
