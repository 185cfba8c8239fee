/*
 * Looks up the seven views that a QuitApplyRecordItemVH row uses and assigns them to the holder's
 * fields, then nulls them on unbind. ButterKnife.bind in the holder's constructor runs bind before
 * the row is first filled.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * Bound to QuitApplyRecordItemVH so castView can infer each field's declared type.
 */
public class QuitApplyRecordItemVH$$ViewBinder<T extends QuitApplyRecordItemVH > implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with its quoted field description if the id is missing from source or the
    // view has the wrong type. Every one of these ids must therefore exist in the row layout.
    target.ivCourse = finder.castView((View) finder.findRequiredView(source, R.id.ivCourse, "field 'ivCourse'"), R.id.ivCourse, "field 'ivCourse'");
    target.tvTeacherName = finder.castView((View) finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'"), R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvCourseTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvCourseTitle, "field 'tvCourseTitle'"), R.id.tvCourseTitle, "field 'tvCourseTitle'");
    target.tvCourseData = finder.castView((View) finder.findRequiredView(source, R.id.tvCourseData, "field 'tvCourseData'"), R.id.tvCourseData, "field 'tvCourseData'");
    target.tvChildName = finder.castView((View) finder.findRequiredView(source, R.id.tvChildName, "field 'tvChildName'"), R.id.tvChildName, "field 'tvChildName'");
    target.tvLessonPrice = finder.castView((View) finder.findRequiredView(source, R.id.tvLessonPrice, "field 'tvLessonPrice'"), R.id.tvLessonPrice, "field 'tvLessonPrice'");
    target.itemLayout = finder.castView((View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'"), R.id.itemLayout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, leaving no view reachable from the holder after unbind.
    target.ivCourse = null;
    target.tvTeacherName = null;
    target.tvCourseTitle = null;
    target.tvCourseData = null;
    target.tvChildName = null;
    target.tvLessonPrice = null;
    target.itemLayout  = null;
  }
}
