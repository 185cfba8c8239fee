/*
 * Binds the footer's comment-count text view by resource id from the inflated layout, failing with
 * the field name if the id is absent, and clears the field on unbind.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonDetailCommentsFooter$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.widget.LessonDetailCommentsFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commentCounterDetail = finder.castView((View) finder.findRequiredView(source, R.id.commentCounterDetail, "field 'commentCounterDetail'"), R.id.commentCounterDetail, "field 'commentCounterDetail'");
  }

  @Override public void unbind(T target) {
    target.commentCounterDetail = null;
  }
}
