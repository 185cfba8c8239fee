/*
 * Links the six view fields of CampusTempleteViewHolder to views found by id in the row. bind runs
 * the lookups and casts in field order, and unbind clears all six so the holder drops its view
 * references.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchCampusNewTempleteAdapter$CampusTempleteViewHolder$$ViewBinder<T extends SearchCampusNewTempleteAdapter.CampusTempleteViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type for its field, makes the lookup fail with an error
   * naming the quoted field, so the layout must contain all six ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.excellentCampus, "field 'excellentCampus'");
    target.excellentCampus = finder.castView(view, R.id.excellentCampus, "field 'excellentCampus'");
  }

  /**
   * After this runs, each of these fields reads as null until bind is called again.
   */
  @Override
  public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.browserCounter = null;
    target.address = null;
    target.distanceCounter = null;
    target.excellentCampus = null;
  }
}
