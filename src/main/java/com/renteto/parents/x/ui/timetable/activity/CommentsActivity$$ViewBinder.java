/*
 * Binds the tab indicator and pager fields of the comments screen from its layout, and clears them
 * on unbind.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail, naming the quoted field.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.commentsPager, "field 'commentsPager'");
    target.commentsPager = finder.castView(view, R.id.commentsPager, "field 'commentsPager'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references from the target.
    target.indicator = null;
    target.commentsPager = null;
  }
}
