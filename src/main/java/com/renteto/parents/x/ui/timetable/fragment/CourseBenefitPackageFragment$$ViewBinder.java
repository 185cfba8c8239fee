/*
 * Binds the benefit-package link to its field and gives it a click listener that forwards to
 * viewsOnClick; unbind clears only the field.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CourseBenefitPackageFragment$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.fragment.CourseBenefitPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_query_benefit_package, "field 'tv_query_benefit_package' and method 'viewsOnClick'");
    target.tv_query_benefit_package = (TextView) finder.castView(view, R.id.tv_query_benefit_package, "field 'tv_query_benefit_package'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap opens the package screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_query_benefit_package = null;
  }
}
