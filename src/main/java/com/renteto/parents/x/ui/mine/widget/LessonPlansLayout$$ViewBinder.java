/*
 * Binds the five child views of a LessonPlansLayout: the open and end date texts, the two total
 * texts and the FixedListView of plans, each cast to its field's type. unbind nulls all five
 * fields. Any missing id or mismatched view type fails in bind, with the description string in the
 * error message.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;

public class LessonPlansLayout$$ViewBinder<T extends LessonPlansLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    target.lessonOpenDate = finder.castView(view, R.id.lessonOpenDate, "field 'lessonOpenDate'");
    view = finder.findRequiredView(source, R.id.lessonEndDate, "field 'lessonEndDate'");
    target.lessonEndDate = finder.castView(view, R.id.lessonEndDate, "field 'lessonEndDate'");
    view = finder.findRequiredView(source, R.id.totalLessons, "field 'totalLessons'");
    target.totalLessons = finder.castView(view, R.id.totalLessons, "field 'totalLessons'");
    view = finder.findRequiredView(source, R.id.totalLessonTimes, "field 'totalLessonTimes'");
    target.totalLessonTimes = finder.castView(view, R.id.totalLessonTimes, "field 'totalLessonTimes'");
    // The field is typed FixedListView, so the layout view with this id must be one.
    view = finder.findRequiredView(source, R.id.lessonPlansList, "field 'lessonPlansList'");
    target.lessonPlansList = finder.castView(view, R.id.lessonPlansList, "field 'lessonPlansList'");
  }

  @Override
  public void unbind(T target) {
    target.lessonOpenDate = null;
    target.lessonEndDate = null;
    target.totalLessons = null;
    target.totalLessonTimes = null;
    target.lessonPlansList = null;
  }
}
