/*
 * Fills a SimpleListAdapter list with goods comments. createViewHolder inflates the comment row
 * into a GoodsCommentVH. bindViewHolder casts both the holder and the item at that position, then
 * hands the comment and its position to the holder. The data list therefore has to hold only
 * GoodsComment objects.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.GoodsCommentVH;

import java.util.List;

public class GoodsCommentAdapter extends SimpleListAdapter {
    public GoodsCommentAdapter(List datas) {
        super(datas);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int type) {
        return createCommentViewHolder(inflater, type);
    }

    protected GoodsCommentVH createCommentViewHolder(LayoutInflater inflater, int type) {
        // Every type gets the same comment layout.
        return new GoodsCommentVH(inflater.inflate(R.layout.widget_goods_comment, null));
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int i) {
        bindComment((GoodsCommentVH) viewHolder, i);
    }

    protected void bindComment(GoodsCommentVH viewHolder, int i) {
        viewHolder.bindComment((GoodsCommentsResponse.Result.GoodsComment) getItem(i), i);
    }
}
