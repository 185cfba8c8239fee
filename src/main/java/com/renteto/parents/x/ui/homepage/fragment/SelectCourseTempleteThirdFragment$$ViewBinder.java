/*
 * Connects a SelectCourseTempleteThirdFragment to its inflated views through ButterKnife. bind
 * looks up the required courses list and two clickable views, and sends clicks on both views to
 * the fragment's onViewClick through debouncing listeners. unbind clears the stored list
 * reference.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class SelectCourseTempleteThirdFragment$$ViewBinder<T extends SelectCourseTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.courses = finder.castView((View) finder.findRequiredView(source, R.id.courses, "field 'courses'"), R.id.courses, "field 'courses'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.courseClassify, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.otoCourse, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared here. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.courses = null;
  }
}
