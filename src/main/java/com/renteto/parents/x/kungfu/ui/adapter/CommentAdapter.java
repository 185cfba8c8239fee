/*
 * Adapter that turns each comment into one list row: the poster's avatar is loaded into iv_avatar,
 * and the name, content and modified time go into three text views. The caller supplies the row
 * layout, so that layout must contain all four of these view ids.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.renteto.parents.api.response.CommentResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.videoplayer.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：评论列表adapter
 */

public class CommentAdapter extends BaseQuickAdapter<CommentResponse.Comments.Comment, BaseViewHolder> {
    private Context context;

    public CommentAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<CommentResponse.Comments.Comment> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CommentResponse.Comments.Comment item) {
        // The avatar loader gets the Context passed to the constructor.
        ImageLoader.loadAvatar(context, item.parent_avatar, (ImageView) viewHolder.getView(R.id.iv_avatar));
        viewHolder.setText(R.id.tv_name, item.parent_name)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.modified);
    }
}
