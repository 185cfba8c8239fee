/*
 * Connects an ApplyRefundStatusWindow to its content. Each of the four status boxes is stored in
 * its own field, given a click listener that calls target.onClick, and also gathered into
 * target.attrs. reset and ok get click listeners only. A missing id fails binding, and castView
 * fails if the view type does not match the field.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ApplyRefundStatusWindow$$ViewBinder<T extends ApplyRefundStatusWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the description names both uses
    // in case the view is missing.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // Debounced so that rapid repeat taps on a status do not re-run the window's clear-and-check
    // logic back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quiting, "field 'quiting' and method 'onClick'");
    target.quiting = finder.castView(view, R.id.quiting, "field 'quiting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quitFail, "field 'quitFail' and method 'onClick'");
    target.quitFail = finder.castView(view, R.id.quitFail, "field 'quitFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quited, "field 'quited' and method 'onClick'");
    target.quited = finder.castView(view, R.id.quited, "field 'quited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset, "method 'onClick'");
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
    // The same four views are looked up again to build attrs in the order all, quiting, quitFail,
    // quited, which is the order the ok handler scans them.
    target.attrs = finder.listOf(
            (CheckBox) finder.findRequiredView(source, R.id.all, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.quiting, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.quitFail, "field 'attrs'")
        ,
            (CheckBox) finder.findRequiredView(source, R.id.quited, "field 'attrs'")
        );
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set; the listeners attached in bind stay on the views.
    target.all = null;
    target.quiting = null;
    target.quitFail = null;
    target.quited = null;
    target.attrs = null;
  }
}
