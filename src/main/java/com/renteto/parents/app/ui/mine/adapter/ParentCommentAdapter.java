/*
 * Shows parent comments in a RecyclerView through SimpleRecyclerAdapter, with one
 * ParentCommentViewHolder per row. Each holder receives the comment, its position and the click
 * listener, and wires its own taps.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.ParentCommentViewHolder;

import java.util.List;

public class ParentCommentAdapter extends SimpleRecyclerAdapter {

    /**
     * Passed to each holder without a check; how a null value is handled is up to
     * bindWithListener.
     */
    private ParentCommentClickListener listener;

    public ParentCommentAdapter(List<ParentCommentsResponse.Result.ParentComment> list, ParentCommentClickListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    protected SimpleRecyclerViewHolder newViewHolder(LayoutInflater inflater, int position) {
        // Delegates to an overload named createViewHolder. It takes a LayoutInflater, unlike
        // RecyclerView.Adapter's final createViewHolder(ViewGroup, int), so the two signatures do
        // not clash.
        return createViewHolder(inflater, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Replaces the RecyclerView binding step directly and casts the holder, so every holder
        // must come from newViewHolder.
        bindParentComment((ParentCommentViewHolder) viewHolder, position);
    }

    protected ParentCommentViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return new ParentCommentViewHolder(inflater.inflate(R.layout.widget_parent_comment, null));
    }

    public void bindParentComment(ParentCommentViewHolder viewHolder, int position) {
        viewHolder.bindWithListener((ParentCommentsResponse.Result.ParentComment) getItem(position), listener, position);
    }

    public interface ParentCommentClickListener {

        void onParentCommentClick(ParentCommentsResponse.Result.ParentComment parentComment);

    }
}
