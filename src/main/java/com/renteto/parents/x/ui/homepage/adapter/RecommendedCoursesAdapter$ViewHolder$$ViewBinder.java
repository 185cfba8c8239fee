/*
 * Attaches and detaches the seven views of a RecommendedCoursesAdapter.ViewHolder: the course
 * image, the teacher, name, date, price and location texts, and the tip-status image. bind finds
 * each required view by id through the finder and casts it to the field's type, passing the quoted
 * field name with the id. unbind nulls every field.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RecommendedCoursesAdapter$ViewHolder$$ViewBinder<T extends RecommendedCoursesAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every row layout bound here must contain all seven ids, since each lookup is a required
        // one.
        target.ivRecommendedCourses = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.ivRecommendedCourses, "field 'ivRecommendedCourses'"), R.id.ivRecommendedCourses,
                "field 'ivRecommendedCourses'");
        target.tvLessonTeacher = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvLessonTeacher, "field 'tvLessonTeacher'"), R.id.tvLessonTeacher,
                "field 'tvLessonTeacher'");
        target.tvCourseName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvCourseName, "field 'tvCourseName'"), R.id.tvCourseName,
                "field 'tvCourseName'");
        target.tvCourseDate = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvCourseDate, "field 'tvCourseDate'"), R.id.tvCourseDate,
                "field 'tvCourseDate'");
        target.tvCoursePrice = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvCoursePrice, "field 'tvCoursePrice'"), R.id.tvCoursePrice,
                "field 'tvCoursePrice'");
        target.tvCourseLocation = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvCourseLocation, "field 'tvCourseLocation'"), R.id.tvCourseLocation,
                "field 'tvCourseLocation'");
        // ivTipStatus is an ImageView whose image and visibility the adapter sets from the item's
        // tag.
        target.ivTipStatus = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.ivTipStatus, "field 'ivTipStatus'"), R.id.ivTipStatus,
                "field 'ivTipStatus'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields that bind set, so the holder stops referencing the row's
        // views.
        target.ivRecommendedCourses = null;
        target.tvLessonTeacher = null;
        target.tvCourseName = null;
        target.tvCourseDate = null;
        target.tvCoursePrice = null;
        target.tvCourseLocation = null;
        target.ivTipStatus = null;
    }
}
