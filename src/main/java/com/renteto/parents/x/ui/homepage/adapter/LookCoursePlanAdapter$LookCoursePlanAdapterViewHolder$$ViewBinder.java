/*
 * Fills the four widget fields of a course-plan row holder from its row view, and nulls them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by its name and runs bind
 * once for each holder.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.TipView;

public class LookCoursePlanAdapter$LookCoursePlanAdapterViewHolder$$ViewBinder<T extends LookCoursePlanAdapter.LookCoursePlanAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Layout ids use underscores while the fields use camel case. The quoted text carries the
    // field name for the error raised when a required id is missing, and castView casts this first
    // view to TipView.
    view = finder.findRequiredView(source, R.id.tip_lookcourse_count, "field 'tipLookcourseCount'");
    target.tipLookcourseCount = finder.castView(view, R.id.tip_lookcourse_count, "field 'tipLookcourseCount'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, R.id.tv_unit_name, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.tv_course_playback, "field 'tvCoursePlayback'");
    target.tvCoursePlayback = finder.castView(view, R.id.tv_course_playback, "field 'tvCoursePlayback'");
  }

  @Override public void unbind(T target) {
    target.tipLookcourseCount = null;
    target.tvCourseName = null;
    target.tvUnitName = null;
    target.tvCoursePlayback = null;
  }
}
