/*
 * Text-only news row for view type 100, using item_text_news; NewsItemDelegate binds everything it
 * shows.
 */
package com.renteto.parents.x.kungfu.ui.news;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：文字新闻
 */

public class TextNewsDelegate extends NewsItemDelegate {
    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_news;
    }

    @Override
    protected void bindNewsContent(BaseViewHolder helper, NewsResponse.NewsBean.News item) {

    }

}
