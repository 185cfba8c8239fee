/*
 * Connects a CoursePlanViewHolder to its layout. bind finds the lessonTimePlan and tvOrder views
 * by id in source and casts each into the holder's matching field. Both views are required, so a
 * missing one fails with its field name in the message, and unbind sets both fields back to null.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CoursePlanViewHolder$$ViewBinder<T extends CoursePlanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lessonTimePlan, "field 'lessonTimePlan'");
    target.lessonTimePlan = finder.castView(view, R.id.lessonTimePlan, "field 'lessonTimePlan'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
  }

  @Override public void unbind(T target) {
    target.lessonTimePlan = null;
    target.tvOrder = null;
  }
}
