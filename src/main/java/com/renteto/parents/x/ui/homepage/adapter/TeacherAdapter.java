/*
 * Lists teachers through SimpleListAdapter, inflating widget_teacher for each row and binding each
 * teacher with bindTeacherCompact. The showDetails flag is fixed at construction and passed to
 * every bind along with the position.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.TeacherVH;

import java.util.List;

public class TeacherAdapter extends SimpleListAdapter<TeachersResponse.Result.Teacher, TeacherVH> {

    private boolean showDetails = false;

    public TeacherAdapter(List<TeachersResponse.Result.Teacher> items ,boolean showDetails) {
        super(items);
        this.showDetails = showDetails;
    }

    @Override
    protected TeacherVH createViewHolder(LayoutInflater inflater, int position) {
        return new TeacherVH(inflater.inflate(R.layout.widget_teacher, null));
    }

    @Override
    protected void bindViewHolder(TeacherVH holder, int position) {
        // The item is cast from getItem, so the list must hold only Teacher entries.
        holder.bindTeacherCompact((TeachersResponse.Result.Teacher) getItem(position),position , showDetails);
    }
}
