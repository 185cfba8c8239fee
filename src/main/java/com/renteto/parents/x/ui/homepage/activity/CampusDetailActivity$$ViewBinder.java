/*
 * Copies the views of a CampusDetailActivity's layout into its bound fields, and clears them
 * again. bind looks up each of the thirteen ids in the source and assigns the view to the matching
 * field of the target. unbind sets the same thirteen fields back to null.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusDetailActivity$$ViewBinder<T extends CampusDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws as soon as an id is missing from the layout, and its message names the
   * field, so a renamed or removed id fails here rather than as a later null dereference. castView
   * then casts the view to the declared field type and again reports the field name on a mismatch.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.contents = finder.castView((View) finder.findRequiredView(source, R.id.contents, "field 'contents'"), R.id.contents, "field 'contents'");
    target.campusDefaultBanner = finder.castView((View) finder.findRequiredView(source, R.id.campusDefaultBanner, "field 'campusDefaultBanner'"), R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    target.campusBanner = finder.castView((View) finder.findRequiredView(source, R.id.campusBanner, "field 'campusBanner'"), R.id.campusBanner, "field 'campusBanner'");
    target.courseCounter = finder.castView((View) finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'"), R.id.courseCounter, "field 'courseCounter'");
    target.studentCounter = finder.castView((View) finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'"), R.id.studentCounter, "field 'studentCounter'");
    target.pageIndicator = finder.castView((View) finder.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'"), R.id.pageIndicator, "field 'pageIndicator'");
    target.navigationIcon = finder.castView((View) finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'"), R.id.navigationIcon, "field 'navigationIcon'");
    target.menu = finder.castView((View) finder.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'");
    // menuArea and toApplyIntroduce are declared as plain View, so they skip castView and accept
    // any view type.
    target.menuArea = (View) finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    target.appbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'"), R.id.appbarLayout, "field 'appbarLayout'");
    target.search = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.toApplyIntroduce = (View) finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
  }

  /**
   * Must null exactly the fields that bind sets, or an added field keeps its view reachable after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.contents = null;
    target.campusDefaultBanner = null;
    target.campusBanner = null;
    target.courseCounter = null;
    target.studentCounter = null;
    target.pageIndicator = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.appbarLayout = null;
    target.search = null;
    target.toApplyIntroduce = null;
  }
}
