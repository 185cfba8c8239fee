/*
 * Connects a CitySelectorActivity to its layout. bind finds the required ListView with id
 * citiesList in source and assigns it to the target, and unbind sets that field back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CitySelectorActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.citiesList, "field 'citiesList'");
    target.citiesList = finder.castView(view, R.id.citiesList, "field 'citiesList'");
  }

  @Override
  public void unbind(T target) {
    target.citiesList = null;
  }
}
