/*
 * Three-picture news row for view type 400, using item_three_pics_news.
 */
package com.renteto.parents.x.kungfu.ui.news;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：三张图标题新闻
 */

public class ThreePicsNewsDelegate extends NewsItemDelegate {
    @Override
    public int viewType() {
        return 400;
    }

    @Override
    public int layout() {
        return R.layout.item_three_pics_news;
    }

    /**
     * Binds nothing beyond the title, source, counts and tag that NewsItemDelegate.convert sets.
     */
    @Override
    protected void bindNewsContent(BaseViewHolder helper, NewsResponse.NewsBean.News item) {
        //同文字新闻的实现
    }

}
