/*
 * Connects the four view fields of TeacherCoursePageFragment to views in its layout through a
 * Butter Knife finder. It clears them again on unbind, so the fragment no longer references those
 * views after its layout is torn down.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

// Generated code from Butter Knife. Do not modify!
public class TeacherCoursePageFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.TeacherCoursePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as a required view, so a layout missing any of these ids fails at bind
   * time instead of leaving a null field. castView then gives the view the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    // The courses field takes the id swipe_target, not an id matching its own name.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'courses'");
    target.courses = finder.castView(view, R.id.swipe_target, "field 'courses'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  /**
   * Resets all four fields to null; the fragment must not touch them again until bind runs.
   */
  @Override public void unbind(T target) {
    target.courseCounter = null;
    target.emptyPage = null;
    target.courses = null;
    target.swipeToLoadLayout = null;
  }
}
