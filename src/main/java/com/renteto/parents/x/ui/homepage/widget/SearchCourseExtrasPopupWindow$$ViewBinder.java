/*
 * Connects six TextView fields of SearchCourseExtrasPopupWindow to required views in its layout.
 * Each is looked up by id and cast to the field's type, and unbind nulls the same six fields.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchCourseExtrasPopupWindow$$ViewBinder<T extends SearchCourseExtrasPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from source, binding fails at once with the field named in the error.
    // No click listeners are set here; the popup attaches its own.
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.courseTime, "field 'courseTime'");
    target.courseTime = finder.castView(view, R.id.courseTime, "field 'courseTime'");
    view = finder.findRequiredView(source, R.id.appoint, "field 'appoint'");
    target.appoint = finder.castView(view, R.id.appoint, "field 'appoint'");
    view = finder.findRequiredView(source, R.id.join, "field 'join'");
    target.join = finder.castView(view, R.id.join, "field 'join'");
  }

  @Override public void unbind(T target) {
    target.campusName = null;
    target.teacherName = null;
    target.courseCounter = null;
    target.courseTime = null;
    target.appoint = null;
    target.join = null;
  }
}
