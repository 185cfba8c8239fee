/*
 * Connects an ExpandableChildTimeTableAdapter.GVH to a group row view. bind looks up seven
 * required views by id in source and stores each in the holder's matching field. A missing view
 * fails with its field name in the message. unbind nulls the same seven fields, so the holder no
 * longer refers to that row's views.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ExpandableChildTimeTableAdapter$GVH$$ViewBinder<T extends ExpandableChildTimeTableAdapter.GVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
    target.childHead = finder.castView(view, R.id.childHead, "field 'childHead'");
    view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.courseTime, "field 'courseTime'");
    target.courseTime = finder.castView(view, R.id.courseTime, "field 'courseTime'");
    view = finder.findRequiredView(source, R.id.expandArrow, "field 'expandArrow'");
    target.expandArrow = finder.castView(view, R.id.expandArrow, "field 'expandArrow'");
    view = finder.findRequiredView(source, R.id.courseDetailArea, "field 'courseDetailArea'");
    // courseDetailArea is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.courseDetailArea = view;
    view = finder.findRequiredView(source, R.id.courseTeacher, "field 'courseTeacher'");
    target.courseTeacher = finder.castView(view, R.id.courseTeacher, "field 'courseTeacher'");
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
  }

  @Override public void unbind(T target) {
    target.childHead = null;
    target.courseName = null;
    target.courseTime = null;
    target.expandArrow = null;
    target.courseDetailArea = null;
    target.courseTeacher = null;
    target.childName = null;
  }
}
