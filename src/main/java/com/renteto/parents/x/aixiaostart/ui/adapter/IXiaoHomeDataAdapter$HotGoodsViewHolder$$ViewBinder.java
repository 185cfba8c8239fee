/*
 * Binds an IXiaoHomeDataAdapter.HotGoodsViewHolder to its row. It finds seven views by id (the
 * course image, teacher, course name, date, price, location and tag badge) and casts each one into
 * the holder's field. unbind nulls every field so the holder drops its view references.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeDataAdapter$HotGoodsViewHolder$$ViewBinder<T extends IXiaoHomeDataAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row layout lacks the id, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    target.ivRecommendedCourses = (ImageView) finder.castView(view, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    view = finder.findRequiredView(source, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = (TextView) finder.castView(view, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = (TextView) finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvCourseDate, "field 'tvCourseDate'");
    target.tvCourseDate = (TextView) finder.castView(view, R.id.tvCourseDate, "field 'tvCourseDate'");
    view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    target.tvCoursePrice = (TextView) finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    target.tvCourseLocation = (TextView) finder.castView(view, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    // The badge image is bound like the rest, and its visibility is decided later by the adapter
    // for each item.
    view = finder.findRequiredView(source, R.id.ivTipStatus, "field 'ivTipStatus'");
    target.ivTipStatus = (ImageView) finder.castView(view, R.id.ivTipStatus, "field 'ivTipStatus'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, and all seven are nulled.
    target.ivRecommendedCourses = null;
    target.tvLessonTeacher = null;
    target.tvCourseName = null;
    target.tvCourseDate = null;
    target.tvCoursePrice = null;
    target.tvCourseLocation = null;
    target.ivTipStatus = null;
  }
}
