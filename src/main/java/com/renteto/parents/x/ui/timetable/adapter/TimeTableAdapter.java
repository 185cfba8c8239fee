/*
 * Lists the courses of one day as item_timetable_course rows, with TimeTableViewHolder filling
 * each row from its course. setCourses replaces the list and redraws everything, and getCourse
 * lets the click listener look up the course behind a reported position.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.TimeTableViewHolder;

import java.util.List;

/**
 * 课程表: one row per course of the chosen day; a tap reports the row's position.
 */
public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableViewHolder> {
    /**
     * May be null; getItemCount treats that as zero rows.
     */
    private List<TimeTableResponse.ResultBean.TimeTableCourse> courses;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, long rowId);
    }

    public TimeTableAdapter(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses = courses;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public TimeTableResponse.ResultBean.TimeTableCourse getCourse(int position) {
        return courses.get(position);
    }

    @Override
    public TimeTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeTableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final TimeTableViewHolder holder, int position) {
        // The holder also receives the position, for whatever per-row display it derives from it.
        holder.bindCourse(courses.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays correct after rows shift; rowId is the holder's item id, which without
                    // stable ids is RecyclerView.NO_ID (-1).
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.getItemId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }
}
