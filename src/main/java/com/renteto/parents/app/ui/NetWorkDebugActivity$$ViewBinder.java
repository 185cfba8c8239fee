/*
 * Wires the environment-picker screen. Five radio buttons are stored in fields, and those five
 * plus five more views and a confirm view each get a click listener. Every listener forwards to
 * the activity's single onClick, which branches on the view id. DebouncingOnClickListener lets
 * through only the first of several rapid clicks. unbind clears only the five radio fields.
 */
package com.renteto.parents.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class NetWorkDebugActivity$$ViewBinder<T extends NetWorkDebugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error findRequiredView raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.rOffLine, "field 'rOffLine' and method 'onClick'");
    target.rOffLine = finder.castView(view, R.id.rOffLine, "field 'rOffLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rTest, "field 'rTest' and method 'onClick'");
    target.rTest = finder.castView(view, R.id.rTest, "field 'rTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rEmulation, "field 'rEmulation' and method 'onClick'");
    target.rEmulation = finder.castView(view, R.id.rEmulation, "field 'rEmulation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rOnLine, "field 'rOnLine' and method 'onClick'");
    target.rOnLine = finder.castView(view, R.id.rOnLine, "field 'rOnLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rTestOnLine, "field 'rTestOnLine' and method 'onClick'");
    target.rTestOnLine = finder.castView(view, R.id.rTestOnLine, "field 'rTestOnLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound for clicks only and never stored in a field.
    view = finder.findRequiredView(source, R.id.offline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.test, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.emulation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.testOnline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.online, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The click-only views have no field, so only the five radio references are cleared.
   */
  @Override public void unbind(T target) {
    target.rOffLine = null;
    target.rTest = null;
    target.rEmulation = null;
    target.rOnLine = null;
    target.rTestOnLine = null;
  }
}
