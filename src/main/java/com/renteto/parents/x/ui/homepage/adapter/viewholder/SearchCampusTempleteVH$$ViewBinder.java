/*
 * Sets and clears the five SearchCampusTempleteVH view fields. bind looks up each id as a required
 * view in source and casts it to the field's declared type, failing with an exception if any id is
 * missing. unbind sets every one of them back to null.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchCampusTempleteVH$$ViewBinder<T extends SearchCampusTempleteVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
    target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
    target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
  }

  /**
   * Afterwards every bound field is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.browserCounter = null;
    target.address = null;
    target.distanceCounter = null;
  }
}
