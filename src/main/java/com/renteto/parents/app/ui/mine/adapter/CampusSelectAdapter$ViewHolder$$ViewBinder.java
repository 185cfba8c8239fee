/*
 * Binds and releases the two TextView fields of CampusSelectAdapter.ViewHolder by view id. bind
 * looks up each view as required, so a layout lacking campusName or campusAddress fails with an
 * exception naming the field, and then casts the view to the field's type. unbind clears both
 * references so the holder stops holding the views.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSelectAdapter$ViewHolder$$ViewBinder<T extends CampusSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.campusAddress, "field 'campusAddress'");
    target.campusAddress = finder.castView(view, R.id.campusAddress, "field 'campusAddress'");
  }

  @Override
  public void unbind(T target) {
    target.campusName = null;
    target.campusAddress = null;
  }
}
