/*
 * Fills OrderLessonViewHolder's four text fields from the source's views by id through ButterKnife
 * and clears them on unbind. Each findRequiredView call fails with its field description when the
 * id is absent, so one missing view stops the lookups after it.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderLessonViewHolder$$ViewBinder<T extends OrderLessonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    target.lessonOpenDate = finder.castView(view, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    view = finder.findRequiredView(source, R.id.lessonPeriod, "field 'lessonPeriod'");
    target.lessonPeriod = finder.castView(view, R.id.lessonPeriod, "field 'lessonPeriod'");
    view = finder.findRequiredView(source, R.id.lessonTeacher, "field 'lessonTeacher'");
    target.lessonTeacher = finder.castView(view, R.id.lessonTeacher, "field 'lessonTeacher'");
    view = finder.findRequiredView(source, R.id.finishStatus, "field 'finishStatus'");
    target.finishStatus = finder.castView(view, R.id.finishStatus, "field 'finishStatus'");
  }

  /**
   * After unbind the holder's text fields are null, so it cannot update its row until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.lessonOpenDate = null;
    target.lessonPeriod = null;
    target.lessonTeacher = null;
    target.finishStatus = null;
  }
}
