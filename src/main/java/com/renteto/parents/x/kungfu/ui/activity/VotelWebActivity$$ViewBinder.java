/*
 * Binds VotelWebActivity's container. bind() looks up the required R.id.container view and assigns
 * it to the activity's field, and unbind() sets that field back to null.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class VotelWebActivity$$ViewBinder<T extends VotelWebActivity> implements ButterKnife.ViewBinder<T> {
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
