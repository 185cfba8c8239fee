/*
 * Sets and clears the twelve SearchCampusVH view fields. bind finds each id as a required view in
 * source, failing with an exception if one is missing, and casts it to the field's declared type,
 * including the custom StarLevelBar. unbind nulls every field it set. SearchCampusVH calls
 * ButterKnife.bind in its constructor, which runs bind here, so the fields are ready once the
 * holder is built.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchCampusVH$$ViewBinder<T extends SearchCampusVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    // castView fails with an exception if the view found under starLevelBar is not a StarLevelBar.
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
    view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
    target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
    view = finder.findRequiredView(source, R.id.teacherCounter, "field 'teacherCounter'");
    target.teacherCounter = finder.castView(view, R.id.teacherCounter, "field 'teacherCounter'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
    target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
    view = finder.findRequiredView(source, R.id.campusStamp, "field 'campusStamp'");
    target.campusStamp = finder.castView(view, R.id.campusStamp, "field 'campusStamp'");
    view = finder.findRequiredView(source, R.id.excellentCampus, "field 'excellentCampus'");
    target.excellentCampus = finder.castView(view, R.id.excellentCampus, "field 'excellentCampus'");
  }

  /**
   * The list matches bind field for field, so none of the twelve keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.starLevelBar = null;
    target.browserCounter = null;
    target.teacherCounter = null;
    target.divider = null;
    target.courseCounter = null;
    target.commentCounter = null;
    target.address = null;
    target.distanceCounter = null;
    target.campusStamp = null;
    target.excellentCampus = null;
  }
}
