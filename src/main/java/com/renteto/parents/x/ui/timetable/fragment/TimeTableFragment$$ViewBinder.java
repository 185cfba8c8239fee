/*
 * Binds the timetable fragment's layout to its fields and click handler. bind looks up each
 * required id in the source view, casts it to the field's type and assigns it to the target. Four
 * of the views route clicks through a debouncing listener to the single target.onClick(View).
 * unbind clears every field that bind set, so bind must run before the fields are read and unbind
 * after the views are gone.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class TimeTableFragment$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.fragment.TimeTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the same instance the field holds.
    View view;
    // findRequiredView fails with an error naming the quoted field or method if the id is missing
    // from the layout, so a renamed id breaks binding at once rather than later as a null field.
    target.calendarContainer = finder.castView((View) finder.findRequiredView(source, R.id.calendarContainer, "field 'calendarContainer'"), R.id.calendarContainer, "field 'calendarContainer'");
    view = (View) finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginPanel = finder.castView((View) finder.findRequiredView(source, R.id.loginPanel, "field 'loginPanel'"), R.id.loginPanel, "field 'loginPanel'");
    target.timeTablesContainer = finder.castView((View) finder.findRequiredView(source, R.id.timeTablesContainer, "field 'timeTablesContainer'"), R.id.timeTablesContainer, "field 'timeTablesContainer'");
    target.currentDate = finder.castView((View) finder.findRequiredView(source, R.id.currentDate, "field 'currentDate'"), R.id.currentDate, "field 'currentDate'");
    target.weeks = finder.castView((View) finder.findRequiredView(source, R.id.weeks, "field 'weeks'"), R.id.weeks, "field 'weeks'");
    target.scroller = finder.castView((View) finder.findRequiredView(source, R.id.scroller, "field 'scroller'"), R.id.scroller, "field 'scroller'");
    // Declared as a plain View, so no cast is needed.
    target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.childTimeTable = finder.castView((View) finder.findRequiredView(source, R.id.childTimeTable, "field 'childTimeTable'"), R.id.childTimeTable, "field 'childTimeTable'");
    target.noTimeTableTip = finder.castView((View) finder.findRequiredView(source, R.id.noTimeTableTip, "field 'noTimeTableTip'"), R.id.noTimeTableTip, "field 'noTimeTableTip'");
    target.currentChild = finder.castView((View) finder.findRequiredView(source, R.id.currentChild, "field 'currentChild'"), R.id.currentChild, "field 'currentChild'");
    target.childSelector = (View) finder.findRequiredView(source, R.id.childSelector, "field 'childSelector'");
    // prevPage and nextPage only get a listener and have no field, so unbind has nothing to clear
    // for them.
    view = (View) finder.findRequiredView(source, R.id.prevPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nextPage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views and still reference the
    // target until the views themselves are released.
    target.calendarContainer = null;
    target.login = null;
    target.register = null;
    target.loginPanel = null;
    target.timeTablesContainer = null;
    target.currentDate = null;
    target.weeks = null;
    target.scroller = null;
    target.statusBarPlaceHolder = null;
    target.childTimeTable = null;
    target.noTimeTableTip = null;
    target.currentChild = null;
    target.childSelector = null;
  }
}
