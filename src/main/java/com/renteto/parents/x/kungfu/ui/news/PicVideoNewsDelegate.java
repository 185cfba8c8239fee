/*
 * Cover-image news row for view type 300, using item_pic_video_news. It hides the duration bar and
 * shows the cover image.
 */
package com.renteto.parents.x.kungfu.ui.news;

import android.widget.ImageView;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.videoplayer.util.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：带封面图的新闻
 */

public class PicVideoNewsDelegate extends NewsItemDelegate {
    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_pic_video_news;
    }

    @Override
    protected void bindNewsContent(BaseViewHolder helper, NewsResponse.NewsBean.News item) {
        helper.setGone(R.id.ll_duration, false);
        // When NewsMultiAdapter picks this row, cover_image_path is non-empty, because view type
        // 300 is chosen only for items that have one.
        ImageLoader.loadImage(mContext, item.cover_image_path, (ImageView) helper.getView(R.id.iv_img));
    }
}
