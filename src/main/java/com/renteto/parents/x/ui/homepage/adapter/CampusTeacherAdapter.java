/*
 * Lists teachers in a RecyclerView, one CampusTeacherVH per teacher, and grows the list as more
 * teachers arrive through addTeachers. Binding hands the teacher and its position to the view
 * holder. It also sets a click handler that reports the teacher to an optional listener, which is
 * set after construction.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.CampusTeacherVH;

import java.util.List;

public class CampusTeacherAdapter extends RecyclerView.Adapter {
    /**
     * May be null until addTeachers supplies a list; getItemCount treats null as empty.
     */
    private List<TeachersResponse.Result.Teacher> teachers;
    private OnTeacherClickListener clickListener;

    public CampusTeacherAdapter(List<TeachersResponse.Result.Teacher> teachers) {
        this.teachers = teachers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return createTeacherViewHolder(viewGroup, type);
    }

    public CampusTeacherVH createTeacherViewHolder(ViewGroup viewGroup, int type) {
        // Every row uses the same layout, whatever the type argument is.
        return new CampusTeacherVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_campus_teacher, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindTeacher((CampusTeacherVH) viewHolder, i);
    }

    public void bindTeacher(CampusTeacherVH viewHolder, final int position) {
        viewHolder.bindTeacher(teachers.get(position), position);
        viewHolder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks. The teacher is looked up in the current list at the position captured
                // when the row was bound.
                if (clickListener != null) {
                    clickListener.onTeacherClick(teachers.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers == null ? 0 : teachers.size();
    }

    /**
     * With no list yet, the given list itself becomes the backing list. Otherwise its items are
     * appended in place to the existing list, which may be the one passed to the constructor.
     * Either way every row is rebound.
     */
    public void addTeachers(List<TeachersResponse.Result.Teacher> moreTeachers) {
        if (teachers == null) {
            teachers = moreTeachers;
        } else {
            teachers.addAll(moreTeachers);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(OnTeacherClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTeacherClickListener {
        void onTeacherClick(TeachersResponse.Result.Teacher teacher);
    }
}
