/*
 * Attaches the three views the popup needs by looking each one up by resource id in the inflated
 * layout and casting it to its field type, then drops those references on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AppointLessonTimeSelectorPopupWindow$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.widget.AppointLessonTimeSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if the id is not in the layout, so the
   * popup layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lessonPlanCounter = finder.castView((View) finder.findRequiredView(source, R.id.lessonPlanCounter, "field 'lessonPlanCounter'"), R.id.lessonPlanCounter, "field 'lessonPlanCounter'");
    target.lessonPlans = finder.castView((View) finder.findRequiredView(source, R.id.lessonPlans, "field 'lessonPlans'"), R.id.lessonPlans, "field 'lessonPlans'");
    target.ok = finder.castView((View) finder.findRequiredView(source, R.id.ok, "field 'ok'"), R.id.ok, "field 'ok'");
  }

  /**
   * Nulls the fields so the window no longer holds on to the views.
   */
  @Override public void unbind(T target) {
    target.lessonPlanCounter = null;
    target.lessonPlans = null;
    target.ok = null;
  }
}
