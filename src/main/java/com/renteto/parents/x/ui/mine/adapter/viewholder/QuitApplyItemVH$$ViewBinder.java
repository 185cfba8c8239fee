/*
 * Copies each view that a QuitApplyItemVH row uses out of the inflated layout into the holder's
 * package-private fields, and nulls those fields again on unbind. The holder's constructor
 * triggers bind through ButterKnife.bind, so the fields are filled before any bindData call reads
 * them.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * The type parameter lets each castView call return the exact field type without an explicit cast.
 */
public class QuitApplyItemVH$$ViewBinder<T extends QuitApplyItemVH > implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when source lacks the id, and
    // castView fails the same way when the view is not of the field's type. A row layout missing
    // any of these seven ids therefore cannot be bound.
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
    // Clears exactly the seven fields that bind set, so the holder keeps no reference to the row's
    // views.
    target.ivCourse = null;
    target.tvTeacherName = null;
    target.tvCourseTitle = null;
    target.tvCourseData = null;
    target.tvChildName = null;
    target.tvLessonPrice = null;
    target.itemLayout  = null;
  }
}
