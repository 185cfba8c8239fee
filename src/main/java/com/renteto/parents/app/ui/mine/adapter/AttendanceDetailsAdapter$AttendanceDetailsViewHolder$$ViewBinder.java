/*
 * Connects the five text fields of the attendance row holder to the matching views in the row
 * layout, and clears them on unbind. Each view is found by id in the source and cast to the
 * field's type. A missing id makes the required lookup throw, naming the field in the message.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsAdapter$AttendanceDetailsViewHolder$$ViewBinder<T extends AttendanceDetailsAdapter.AttendanceDetailsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLessonData, "field 'tvLessonData'");
    target.tvLessonData = finder.castView(view, R.id.tvLessonData, "field 'tvLessonData'");
    view = finder.findRequiredView(source, R.id.tvLessonTime, "field 'tvLessonTime'");
    target.tvLessonTime = finder.castView(view, R.id.tvLessonTime, "field 'tvLessonTime'");
    view = finder.findRequiredView(source, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = finder.castView(view, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tvLessonRoom, "field 'tvLessonRoom'");
    target.tvLessonRoom = finder.castView(view, R.id.tvLessonRoom, "field 'tvLessonRoom'");
    view = finder.findRequiredView(source, R.id.tvAttendanceStatus, "field 'tvAttendanceStatus'");
    target.tvAttendanceStatus = finder.castView(view, R.id.tvAttendanceStatus, "field 'tvAttendanceStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the row views held by the holder.
    target.tvLessonData = null;
    target.tvLessonTime = null;
    target.tvLessonTeacher = null;
    target.tvLessonRoom = null;
    target.tvAttendanceStatus = null;
  }
}
