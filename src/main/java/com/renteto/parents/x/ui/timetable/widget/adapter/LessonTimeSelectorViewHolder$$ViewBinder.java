/*
 * Looks up the checker and time views by id in the source view and casts them into the target
 * holder's fields. unbind clears both fields. findRequiredView raises an error when an id is
 * missing, so the row layout must contain both views.
 */
package com.renteto.parents.x.ui.timetable.widget.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonTimeSelectorViewHolder$$ViewBinder<T extends LessonTimeSelectorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checker, "field 'checker'");
    target.checker = finder.castView(view, R.id.checker, "field 'checker'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    target.checker = null;
    target.time = null;
  }
}
