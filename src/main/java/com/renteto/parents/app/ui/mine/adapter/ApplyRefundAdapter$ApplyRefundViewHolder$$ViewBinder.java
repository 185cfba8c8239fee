/*
 * Connects each view field of the refund row holder to its view in the inflated row layout, and
 * clears those fields again on unbind. Each field is filled by looking up the view by id in the
 * source and casting it to the field's type. The quoted field name is only the text used in the
 * failure message.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ApplyRefundAdapter$ApplyRefundViewHolder$$ViewBinder<T extends ApplyRefundAdapter.ApplyRefundViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup throws when its id is absent, so the row layout must contain all seven
    // ids.
    View view;
    view = finder.findRequiredView(source, R.id.ivCourse, "field 'ivCourse'");
    target.ivCourse = finder.castView(view, R.id.ivCourse, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tvCourseTitle, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tvCourseTitle, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tvChildName, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tvChildName, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.tvCourseData, "field 'tvCourseData'");
    target.tvCourseData = finder.castView(view, R.id.tvCourseData, "field 'tvCourseData'");
    view = finder.findRequiredView(source, R.id.tvLessonPrice, "field 'tvLessonPrice'");
    target.tvLessonPrice = finder.castView(view, R.id.tvLessonPrice, "field 'tvLessonPrice'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null drops the holder's references to the row views.
    target.ivCourse = null;
    target.tvTeacherName = null;
    target.tvCourseTitle = null;
    target.tvChildName = null;
    target.tvCourseData = null;
    target.tvLessonPrice = null;
    target.itemLayout = null;
  }
}
