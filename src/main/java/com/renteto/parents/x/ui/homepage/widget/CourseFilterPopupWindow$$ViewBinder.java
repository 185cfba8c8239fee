/*
 * Fills the course filter popup's fields from the views in the given source: the coin grid, the
 * course counter text and four ordered checkbox groups. It routes the reset and sure buttons to
 * the popup's onClick through a debouncing listener. findRequiredView fails if any listed id is
 * missing. unbind sets every bound field back to null.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;

public class CourseFilterPopupWindow$$ViewBinder<T extends CourseFilterPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.courseCoins = (FixedGridView) finder.castView((View) finder.findRequiredView(source, R.id.courseCoins, "field 'courseCoins'"), R.id.courseCoins, "field 'courseCoins'");
    target.courseCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'"), R.id.courseCounter, "field 'courseCounter'");
    // Reset and sure share a single handler, which branches on the clicked view's id.
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view = (View) finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Order matters: applyFilters reads index 0 to 3 as freeTrail, joinAnyTime, exitAnyTime and
    // preparing.
    target.attrs = ButterKnife.Finder.listOf(
        (CheckBox) finder.findRequiredView(source, R.id.freeTrail, "field 'attrs'"), 
        (CheckBox) finder.findRequiredView(source, R.id.joinAnyTime, "field 'attrs'"), 
        (CheckBox) finder.findRequiredView(source, R.id.exitAnyTime, "field 'attrs'"), 
        (CheckBox) finder.findRequiredView(source, R.id.preparing, "field 'attrs'"));
    // Index 0 and 1 feed multiple and combo; the tags of all five checked boxes are joined into
    // panicBuy.
    target.privileges = ButterKnife.Finder.listOf(
        (CheckBox) finder.findRequiredView(source, R.id.multiple, "field 'privileges'"), 
        (CheckBox) finder.findRequiredView(source, R.id.combo, "field 'privileges'"), 
        (CheckBox) finder.findRequiredView(source, R.id.panicBuy, "field 'privileges'"), 
        (CheckBox) finder.findRequiredView(source, R.id.reducePrice, "field 'privileges'"), 
        (CheckBox) finder.findRequiredView(source, R.id.discount, "field 'privileges'"));
    // Monday-to-Sunday order here sets the order of tags in the comma-joined dayOfWeek.
    target.days = ButterKnife.Finder.listOf(
        (CheckBox) finder.findRequiredView(source, R.id.monday, "field 'days'"), 
        (CheckBox) finder.findRequiredView(source, R.id.tuesday, "field 'days'"), 
        (CheckBox) finder.findRequiredView(source, R.id.wednesday, "field 'days'"), 
        (CheckBox) finder.findRequiredView(source, R.id.thursday, "field 'days'"), 
        (CheckBox) finder.findRequiredView(source, R.id.friday, "field 'days'"), 
        (CheckBox) finder.findRequiredView(source, R.id.saturday, "field 'days'"), 
        (CheckBox) finder.findRequiredView(source, R.id.sunday, "field 'days'"));
    // Tags of the checked boxes in this order become the entries of timeSlots.
    target.times = ButterKnife.Finder.listOf(
        (CheckBox) finder.findRequiredView(source, R.id.morning, "field 'times'"), 
        (CheckBox) finder.findRequiredView(source, R.id.afternoon, "field 'times'"), 
        (CheckBox) finder.findRequiredView(source, R.id.night, "field 'times'"));
  }

  /**
   * After this call, resetFilters, applyFilters and showCourseCount would dereference null fields,
   * so they must not run.
   */
  @Override public void unbind(T target) {
    target.courseCoins = null;
    target.courseCounter = null;
    target.attrs = null;
    target.privileges = null;
    target.days = null;
    target.times = null;
  }
}
