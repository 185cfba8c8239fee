/*
 * Wires an ApplyRefundReasonWindow to its inflated content. bind looks up the reset and ok views
 * and sends their clicks to target.onClick, then gathers the fourteen reason check boxes into
 * target.attrs. unbind clears only that list. Each lookup goes through the ButterKnife Finder, so
 * a view missing from the layout makes binding fail instead of leaving a null field.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ApplyRefundReasonWindow$$ViewBinder<T extends ApplyRefundReasonWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error the Finder raises when this id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not run
    // onClick twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of this list fixes the order of attrs, which is the order the window later reads
    // reasons in. Each view is cast to CheckBox, so a view of another type with one of these ids
    // fails here with a ClassCastException.
    target.attrs = finder.listOf(
            (CheckBox) finder.findRequiredView(source, R.id.farAway, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.badCondition, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.conflictTraining, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.classNotOpen, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.environmentPoor, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.textBookUnitary, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.errorTaking, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.noTimeStudy, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.teachingContent, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.withoutPrivileges, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.notResponsible, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.otherMachine, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.cassy, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.others, "field 'attrs'")
        );
  }

  @Override
  public void unbind(T target) {
    // Click listeners set in bind stay on their views; only the list reference is dropped.
    target.attrs = null;
  }
}
