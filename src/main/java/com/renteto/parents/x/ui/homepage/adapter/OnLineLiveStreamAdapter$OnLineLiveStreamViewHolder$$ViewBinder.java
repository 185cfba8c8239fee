/*
 * Attaches and detaches the seven views of an OnLineLiveStreamAdapter.OnLineLiveStreamViewHolder:
 * the teacher photo, four text fields and two clickable text views. bind looks up each view by id
 * in the row through the finder and casts it to the field's type, passing the quoted field name
 * along with the id. unbind nulls every field.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineLiveStreamAdapter$OnLineLiveStreamViewHolder$$ViewBinder<T extends OnLineLiveStreamAdapter.OnLineLiveStreamViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.imgTeacherPhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.img_teacher_photo, "field 'imgTeacherPhoto'"),
                R.id.img_teacher_photo, "field 'imgTeacherPhoto'");
        target.tvTeacherName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_teacher_name, "field 'tvTeacherName'"),
                R.id.tv_teacher_name, "field 'tvTeacherName'");
        target.tvCourseName = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_course_name, "field 'tvCourseName'"),
                R.id.tv_course_name, "field 'tvCourseName'");
        target.tvPlanTime = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_plan_time, "field 'tvPlanTime'"),
                R.id.tv_plan_time, "field 'tvPlanTime'");
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_start_time, "field 'tvStartTime'"),
                R.id.tv_start_time, "field 'tvStartTime'");
        // tvSeeCourse and tvGotoClassroom are TextViews here. The adapter gives both of them click
        // listeners, and gives tvGotoClassroom a background that depends on the live status.
        target.tvSeeCourse = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_see_course, "field 'tvSeeCourse'"),
                R.id.tv_see_course, "field 'tvSeeCourse'");
        target.tvGotoClassroom = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_goto_classroom, "field 'tvGotoClassroom'"),
                R.id.tv_goto_classroom, "field 'tvGotoClassroom'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same seven fields set in bind, releasing the holder's references to the row's
        // views.
        target.imgTeacherPhoto = null;
        target.tvTeacherName = null;
        target.tvCourseName = null;
        target.tvPlanTime = null;
        target.tvStartTime = null;
        target.tvSeeCourse = null;
        target.tvGotoClassroom = null;
    }
}
