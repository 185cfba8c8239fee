/*
 * Binds and clears the tvCourseDate and tvCommentStatus fields of
 * CommentCourseSelectAdapter.ViewHolder. bind finds each view by id as required, so a layout
 * lacking either one fails with an exception naming the field, and it casts the view to TextView.
 * unbind sets both fields to null so the holder drops its view references.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentCourseSelectAdapter$ViewHolder$$ViewBinder<T extends CommentCourseSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCourseDate, "field 'tvCourseDate'");
    target.tvCourseDate = finder.castView(view, R.id.tvCourseDate, "field 'tvCourseDate'");
    view = finder.findRequiredView(source, R.id.tvCommentStatus, "field 'tvCommentStatus'");
    target.tvCommentStatus = finder.castView(view, R.id.tvCommentStatus, "field 'tvCommentStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvCourseDate = null;
    target.tvCommentStatus = null;
  }
}
