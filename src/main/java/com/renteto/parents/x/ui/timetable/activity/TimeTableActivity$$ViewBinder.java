/*
 * Binds every view field of TimeTableActivity to its layout view by id and routes clicks on four
 * of those views to the activity's single onClick method. bind must run before the activity
 * touches any of these fields. unbind sets the fields back to null again. Each lookup demands that
 * the view exists, so a layout without one of these ids fails at bind time rather than later with
 * a null field.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class TimeTableActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.TimeTableActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // casts the view to the field's declared type, so a layout view of the wrong class fails here
    // too.
    target.calendarContainer = finder.castView((View) finder.findRequiredView(source, R.id.calendarContainer, "field 'calendarContainer'"), R.id.calendarContainer, "field 'calendarContainer'");
    // Reused holder for the views that need both a field and a click listener, or only a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a double tap on login does not start two screens.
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
    // The placeholder and child selector are plain View fields, so they are assigned directly
    // without a cast.
    target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.childTimeTable = finder.castView((View) finder.findRequiredView(source, R.id.childTimeTable, "field 'childTimeTable'"), R.id.childTimeTable, "field 'childTimeTable'");
    target.noTimeTableTip = finder.castView((View) finder.findRequiredView(source, R.id.noTimeTableTip, "field 'noTimeTableTip'"), R.id.noTimeTableTip, "field 'noTimeTableTip'");
    target.currentChild = finder.castView((View) finder.findRequiredView(source, R.id.currentChild, "field 'currentChild'"), R.id.currentChild, "field 'currentChild'");
    target.childSelector = (View) finder.findRequiredView(source, R.id.childSelector, "field 'childSelector'");
    // prevPage and nextPage only forward clicks; no field keeps them, so unbind has nothing to
    // clear for them.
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

  /**
   * Only the fields are cleared; the click listeners stay on the views, and they still call into
   * the target.
   */
  @Override
  public void unbind(T target) {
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
