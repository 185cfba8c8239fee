/*
 * Holds the name and time text views of a course package row. Both are looked up once by id in the
 * constructor.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;

public class CoursePackageViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView timeText;

    public CoursePackageViewHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    /**
     * If either id is absent from the layout, that field stays null.
     */
    public void findViews(View v) {
        nameText = v.findViewById(R.id.tv_course_package_name);
        timeText = v.findViewById(R.id.tv_course_package_time);
    }
}
