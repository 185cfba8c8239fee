/*
 * Binds the header's comment-count text view by resource id from the inflated layout, failing with
 * the field name if the id is absent, and clears the field on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonDetailCommentsHeader$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.widget.LessonDetailCommentsHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commentCounter = finder.castView((View) finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'"), R.id.commentCounter, "field 'commentCounter'");
  }

  @Override public void unbind(T target) {
    target.commentCounter = null;
  }
}
