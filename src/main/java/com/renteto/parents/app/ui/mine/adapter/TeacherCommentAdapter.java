/*
 * Shows teacher comments in a RecyclerView through SimpleRecyclerAdapter. The base's newViewHolder
 * hook inflates the comment layout into a TeacherCommentViewHolder. Binding overrides
 * RecyclerView's onBindViewHolder directly, casting the holder and the item at that position
 * before calling bindData.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.TeacherCommentViewHolder;

import java.util.List;

public class TeacherCommentAdapter extends SimpleRecyclerAdapter {

    @Override
    protected SimpleRecyclerViewHolder newViewHolder(LayoutInflater inflater, int position) {
        return createTeacherCommentViewHolder(inflater, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on newViewHolder being the only source of holders for this adapter, and
        // every holder it creates is a TeacherCommentViewHolder.
        bindTeacherCommentViewHolder((TeacherCommentViewHolder) holder, position);
    }

    public TeacherCommentAdapter(List list) {
        super(list);
    }

    protected TeacherCommentViewHolder createTeacherCommentViewHolder(LayoutInflater inflater, int position) {
        return new TeacherCommentViewHolder(inflater.inflate(R.layout.widget_teacher_comment, null));
    }

    public void bindTeacherCommentViewHolder(TeacherCommentViewHolder holder, int position) {
        // Each element of the raw list must be a TeacherComment, or this cast fails when the row
        // is bound.
        holder.bindData((TeacherCommentsResponse.Result.TeacherComment) getItem(position), position);
    }


}
