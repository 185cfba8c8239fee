/*
 * Fills the seven widget fields of a hot-course row holder from its row view, and nulls them on
 * unbind. bind is reached once for each holder through ButterKnife.bind in the holder's
 * constructor, which finds this class by its name. unbind clears the same seven fields that bind
 * set, so the holder drops its view references.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HotGoodsAdapter$HotGoodsViewHolder$$ViewBinder<T extends HotGoodsAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, the lookup throws and uses the quoted text to name the field. castView
    // casts each view to its declared ImageView or TextView type.
    view = finder.findRequiredView(source, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    target.ivRecommendedCourses = finder.castView(view, R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'");
    view = finder.findRequiredView(source, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    target.tvLessonTeacher = finder.castView(view, R.id.tvLessonTeacher, "field 'tvLessonTeacher'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvCourseDate, "field 'tvCourseDate'");
    target.tvCourseDate = finder.castView(view, R.id.tvCourseDate, "field 'tvCourseDate'");
    view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    target.tvCourseLocation = finder.castView(view, R.id.tvCourseLocation, "field 'tvCourseLocation'");
    // ivTipStatus is also required even though the adapter often hides it, because hiding leaves
    // the view in the layout.
    view = finder.findRequiredView(source, R.id.ivTipStatus, "field 'ivTipStatus'");
    target.ivTipStatus = finder.castView(view, R.id.ivTipStatus, "field 'ivTipStatus'");
  }

  @Override public void unbind(T target) {
    target.ivRecommendedCourses = null;
    target.tvLessonTeacher = null;
    target.tvCourseName = null;
    target.tvCourseDate = null;
    target.tvCoursePrice = null;
    target.tvCourseLocation = null;
    target.ivTipStatus = null;
  }
}
