/*
 * Binds the calendar pager field from the container's inflated layout by resource id, failing with
 * the field name if the id is absent, and clears the field on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CalendarContainer$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.widget.CalendarContainer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.calendar = finder.castView((View) finder.findRequiredView(source, R.id.calendar, "field 'calendar'"), R.id.calendar, "field 'calendar'");
  }

  @Override public void unbind(T target) {
    target.calendar = null;
  }
}
