/*
 * Binds the seven views of a graded-homework row in ChildWorkAdapter onto its
 * ChildWorkCommentViewHolder: photo, lesson, name, grading date, rating view, score and comment
 * text. Each view is looked up by id and cast to its field's type. Unbind nulls every field so the
 * holder no longer refers to the row's views.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ratingview.RatingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildWorkAdapter$ChildWorkCommentViewHolder$$ViewBinder<T extends ChildWorkAdapter.ChildWorkCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks any of these ids, binding fails with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.childPhoto, "field 'childPhoto'");
    target.childPhoto = finder.castView(view, R.id.childPhoto, "field 'childPhoto'");
    view = finder.findRequiredView(source, R.id.workLesson, "field 'workLesson'");
    target.workLesson = finder.castView(view, R.id.workLesson, "field 'workLesson'");
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    // castView casts to the field's declared type, so the ratingView id must belong to a
    // RatingView in the layout.
    view = finder.findRequiredView(source, R.id.ratingView, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.ratingView, "field 'ratingView'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.commentText, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.commentText, "field 'commentText'");
  }

  @Override public void unbind(T target) {
    target.childPhoto = null;
    target.workLesson = null;
    target.childName = null;
    target.commentDate = null;
    target.ratingView = null;
    target.score = null;
    target.commentText = null;
  }
}
