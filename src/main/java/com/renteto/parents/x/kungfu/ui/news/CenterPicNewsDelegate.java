/*
 * Big-picture news row for view type 200, using item_center_pic_news. After NewsItemDelegate sets
 * the shared fields, it fills in the author name, the avatar and the main image.
 */
package com.renteto.parents.x.kungfu.ui.news;

import android.widget.ImageView;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.videoplayer.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：大图新闻
 */

public class CenterPicNewsDelegate extends NewsItemDelegate {
    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    protected void bindNewsContent(BaseViewHolder helper, NewsResponse.NewsBean.News item) {
        helper.setText(R.id.author, item.author_name);
        // Passing true to setGone shows the play icon.
        helper.setGone(R.id.iv_play, true);
        ImageLoader.loadAvatar(mContext, item.avatar_path, (ImageView) helper.getView(R.id.iv_avatar));
        // The main image comes from media_preview, while the cover row uses cover_image_path.
        ImageLoader.loadImage(mContext, item.media_preview, (ImageView) helper.getView(R.id.iv_img));
    }
}
