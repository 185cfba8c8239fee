/*
 * Connects CourseFilterVerticalPopupWindow's fields and click handling to views in its layout
 * through ButterKnife. bind looks up each required view by id, casts it to the field's type and
 * attaches debounced click listeners that send tvTimeSelect, reset and sure clicks to
 * target.onClick. It also collects four CheckBox groups into lists, and the list order fixes the
 * indices the popup reads later. unbind sets every bound field back to null.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;

public class CourseFilterVerticalPopupWindow$$ViewBinder<T extends CourseFilterVerticalPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field in the error message.
    view = finder.findRequiredView(source, R.id.courseCoins, "field 'courseCoins'");
    target.courseCoins = finder.castView(view, R.id.courseCoins, "field 'courseCoins'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    // The view returned here is used twice: it is cast into the field, and it also gets the click
    // listener below.
    view = finder.findRequiredView(source, R.id.tvTimeSelect, "field 'tvTimeSelect' and method 'onClick'");
    target.tvTimeSelect = finder.castView(view, R.id.tvTimeSelect, "field 'tvTimeSelect'");
    // DebouncingOnClickListener drops a tap that follows too quickly after the previous one, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classFull, "field 'classFull'");
    target.classFull = finder.castView(view, R.id.classFull, "field 'classFull'");
    // reset and sure get only a listener and no field, because the popup never keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order here gives the list indices: 0 freeTrail, 1 joinAnyTime, 2 exitAnyTime, 3
    // preparing. submitFilters reads attrs.get(0) to get(3) by these positions.
    target.attrs = ButterKnife.Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.freeTrail, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.joinAnyTime, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.exitAnyTime, "field 'attrs'"), 
        finder.<CheckBox>findRequiredView(source, R.id.preparing, "field 'attrs'"));
    // Index 0 is multiple and index 1 is combo, which submitFilters reads as its own flags. All
    // five boxes also feed the panicBuy list.
    target.privileges = ButterKnife.Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.multiple, "field 'privileges'"), 
        finder.<CheckBox>findRequiredView(source, R.id.combo, "field 'privileges'"), 
        finder.<CheckBox>findRequiredView(source, R.id.panicBuy, "field 'privileges'"), 
        finder.<CheckBox>findRequiredView(source, R.id.reducePrice, "field 'privileges'"), 
        finder.<CheckBox>findRequiredView(source, R.id.discount, "field 'privileges'"));
    // The boxes run from Monday to Sunday, so checked days appear in that order in the dayOfWeek
    // string.
    target.days = ButterKnife.Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.monday, "field 'days'"), 
        finder.<CheckBox>findRequiredView(source, R.id.tuesday, "field 'days'"), 
        finder.<CheckBox>findRequiredView(source, R.id.wednesday, "field 'days'"), 
        finder.<CheckBox>findRequiredView(source, R.id.thursday, "field 'days'"), 
        finder.<CheckBox>findRequiredView(source, R.id.friday, "field 'days'"), 
        finder.<CheckBox>findRequiredView(source, R.id.saturday, "field 'days'"), 
        finder.<CheckBox>findRequiredView(source, R.id.sunday, "field 'days'"));
    target.times = ButterKnife.Finder.listOf(
        finder.<CheckBox>findRequiredView(source, R.id.morning, "field 'times'"), 
        finder.<CheckBox>findRequiredView(source, R.id.afternoon, "field 'times'"), 
        finder.<CheckBox>findRequiredView(source, R.id.night, "field 'times'"));
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.courseCoins = null;
    target.courseCounter = null;
    target.tvTimeSelect = null;
    target.classFull = null;
    target.attrs = null;
    target.privileges = null;
    target.days = null;
    target.times = null;
  }
}
