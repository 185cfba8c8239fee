/*
 * Binds one comment per row: each row inflates widget_course_comment into a CommentViewHolder and
 * gets the comment at its position.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.CommentViewHolder;

import java.util.List;

/**
 * Comment list of a course or a teacher: one CommentViewHolder row per comment.
 */
public class CommentAdapter extends SimpleListAdapter<GoodsCommentsResponse.Result.GoodsComment, CommentViewHolder> {

    public CommentAdapter(List<GoodsCommentsResponse.Result.GoodsComment> items) {
        super(items);
    }

    @Override
    protected CommentViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // The row is inflated without a parent.
        return new CommentViewHolder(inflater.inflate(R.layout.widget_course_comment, null));
    }

    @Override
    protected void bindViewHolder(CommentViewHolder viewHolder, int position) {
        // The position is passed along with the comment for the holder's own use.
        viewHolder.bindData(getItem(position), position);
    }
}
