/*
 * Binds the four views of the sign-up benefit card. The rule button and the course query link each
 * get a field and a debounced click listener, while the title and description are only assigned.
 * Both listeners forward to the same viewsOnClick, which tells them apart by view id. Every lookup
 * is required, so a layout missing any id fails at bind time, and unbind sets all four fields to
 * null.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class SignUpBenefitFragment$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.fragment.SignUpBenefitFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each clickable lookup, so the listener goes on the same view
    // that was just cast into the field.
    view = (View) finder.findRequiredView(source, R.id.cbtn_watch_rule, "field 'cbtn_watch_rule' and method 'viewsOnClick'");
    target.cbtn_watch_rule = (TextView) finder.castView(view, R.id.cbtn_watch_rule, "field 'cbtn_watch_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_query_course_benefit, "field 'tv_query_course_benefit' and method 'viewsOnClick'");
    target.tv_query_course_benefit = (TextView) finder.castView(view, R.id.tv_query_course_benefit, "field 'tv_query_course_benefit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    // These two views have no click handling; they only receive the texts set from the arguments.
    target.tv_course_benefit_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_benefit_title, "field 'tv_course_benefit_title'"), R.id.tv_course_benefit_title, "field 'tv_course_benefit_title'");
    target.tv_course_benefit_describe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_benefit_describe, "field 'tv_course_benefit_describe'"), R.id.tv_course_benefit_describe, "field 'tv_course_benefit_describe'");
  }

  @Override
  public void unbind(T target) {
    target.cbtn_watch_rule = null;
    target.tv_query_course_benefit = null;
    target.tv_course_benefit_title = null;
    target.tv_course_benefit_describe = null;
  }
}
