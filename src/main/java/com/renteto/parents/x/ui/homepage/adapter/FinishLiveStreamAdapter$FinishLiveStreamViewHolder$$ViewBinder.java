/*
 * Binds the row views of a finished live-stream list item onto the holder's fields, and clears
 * them again. bind looks up each required view by its id inside source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same eight fields back to null. bind
 * must run before the holder's fields are read, and the ids here have to match the @Bind fields
 * declared on the holder.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class FinishLiveStreamAdapter$FinishLiveStreamViewHolder$$ViewBinder<T extends FinishLiveStreamAdapter.FinishLiveStreamViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field description if the layout lacks this id, so
        // a renamed or removed view surfaces when the row is bound rather than later as a null
        // field.
        target.imgTeacherPhoto = finder.castView((View) finder.findRequiredView(source, R.id.img_teacher_photo, "field 'imgTeacherPhoto'"), R.id.img_teacher_photo, "field 'imgTeacherPhoto'");
        target.tvTeacherName = finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
        target.tvCourseName = finder.castView((View) finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
        target.tvPlanTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_plan_time, "field 'tvPlanTime'"), R.id.tv_plan_time, "field 'tvPlanTime'");
        target.tvStartTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.tvSeeCourse = finder.castView((View) finder.findRequiredView(source, R.id.tv_see_course, "field 'tvSeeCourse'"), R.id.tv_see_course, "field 'tvSeeCourse'");
        target.tvRetureMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_reture_money, "field 'tvRetureMoney'"), R.id.tv_reture_money, "field 'tvRetureMoney'");
        target.imgSign = finder.castView((View) finder.findRequiredView(source, R.id.img_sign, "field 'imgSign'"), R.id.img_sign, "field 'imgSign'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every reference lets the target drop its hold on the inflated views.
        target.imgTeacherPhoto = null;
        target.tvTeacherName = null;
        target.tvCourseName = null;
        target.tvPlanTime = null;
        target.tvStartTime = null;
        target.tvSeeCourse = null;
        target.tvRetureMoney = null;
        target.imgSign = null;
    }
}
