/*
 * Assigns the MapView of a CampusLocationActivity to its map field on bind, failing if the id is
 * missing or not a MapView, and sets it to null on unbind.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusLocationActivity$$ViewBinder<T extends CampusLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.map = finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map, "field 'map'");
  }

  @Override
  public void unbind(T target) {
    target.map = null;
  }
}
