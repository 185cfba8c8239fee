/*
 * Shared binding for every kind of news row: convert fills the title, source, read count and
 * comment count, then shows either a tag or a share count, and last calls bindNewsContent so each
 * subclass adds its own views. Subclasses supply viewType, layout and bindNewsContent, and each of
 * their layouts must hold the ids used here.
 */
package com.renteto.parents.x.kungfu.ui.news;

import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.videoplayer.util.ResourceUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;

public abstract class NewsItemDelegate extends BaseItemProvider<NewsResponse.NewsBean.News, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, NewsResponse.NewsBean.News item, int position) {
        // A null or empty title skips all binding, including bindNewsContent.
        if (!TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_title, item.title).setText(R.id.tv_author, item.from)
                    .setText(R.id.tv_read_num, item.count_reader
                            + ResourceUtil.getString(R.string.reader))
                    .setText(R.id.tv_comment_num, item.count_comment
                            + ResourceUtil.getString(R.string.comment));
            // For type 1, a label shows the tag; without a label, both the tag and the share count
            // are hidden.
            if (item.type == 1) {
                //文字新闻
                if (!TextUtils.isEmpty(item.label_name)) {
                    helper.setGone(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, item.label_name);
                } else {
                    helper.getView(R.id.tv_share_num).setVisibility(View.GONE);
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                }

            } else {
                //图片新闻分享数量 标签；（分享数量和标签是互斥的）
                helper.setText(R.id.tv_share_num, item.count_share
                        + ResourceUtil.getString(R.string.share_count));
                helper.getView(R.id.tv_share_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_tag).setVisibility(View.GONE);
            }
            // Runs last, so a subclass can override any visibility set above.
            bindNewsContent(helper, item);
        }
    }


    protected abstract void bindNewsContent(BaseViewHolder helper, NewsResponse.NewsBean.News item);

}
