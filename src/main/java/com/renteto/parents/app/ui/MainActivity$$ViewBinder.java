package com.renteto.parents.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * Binds the two annotated views of MainActivity; the findRequiredView calls fail with the field
 * name if the layout lacks either id.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_layout, "field 'container'");
    target.container = finder.castView(view, R.id.center_layout, "field 'container'");
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    target.coveringVercital = view;
  }

  @Override
  public void unbind(T target) {
    // Clears both bound views so the target no longer holds them after unbinding.
    target.container = null;
    target.coveringVercital = null;
  }
}
