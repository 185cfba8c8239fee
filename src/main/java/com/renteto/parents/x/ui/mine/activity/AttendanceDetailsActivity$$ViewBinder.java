/*
 * Binds AttendanceDetailsActivity's rcyAttendance field to the RecyclerView with that id, failing
 * with the quoted field name if it is absent, and sets the field back to null on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AttendanceDetailsActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rcyAttendance = finder.castView((View) finder.findRequiredView(source, R.id.rcyAttendance, "field 'rcyAttendance'"), R.id.rcyAttendance, "field 'rcyAttendance'");
  }

  @Override
  public void unbind(T target) {
    target.rcyAttendance = null;
  }
}
