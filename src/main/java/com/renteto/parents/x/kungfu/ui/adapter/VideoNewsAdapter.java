/*
 * Video feed adapter: each item with a non-empty title becomes a row with the title, share, play
 * and comment counts, the author's avatar and name, and an embedded player showing the preview
 * image. The player gets a source only when its play callback fires, and it uses the item's
 * content as the address. Items with a null or empty title are not bound.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.videoplayer.MyJZVideoPlayerStandard;
import com.renteto.parents.x.widget.videoplayer.listener.VideoStateListener;
import com.renteto.parents.x.widget.videoplayer.util.ImageLoader;
import com.renteto.parents.x.widget.videoplayer.util.ResourceUtil;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：视频adapter
 */

public class VideoNewsAdapter extends BaseQuickAdapter<NewsResponse.NewsBean.News, BaseViewHolder> {


    public VideoNewsAdapter(@Nullable List<NewsResponse.NewsBean.News> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsResponse.NewsBean.News item) {

        if (!TextUtils.isEmpty(item.title)) {
            // Passing true to setGone makes the title row visible.
            helper.setGone(R.id.ll_title, true);
            helper.setText(R.id.tv_title, item.title);
            final MyJZVideoPlayerStandard videoPlayer = (MyJZVideoPlayerStandard) helper.getView(R.id.video_player);
            String playCount = ParentApplication.getApplication().getResources().getString(R.string.video_play_count);
            int count = item.count_reader;
            String s = "";
            // Counts over 10000 are shown in units of ten thousand, using integer division and the
            // 万 suffix. For example, 25800 becomes 2 plus the suffix, while exactly 10000 is shown
            // unchanged.
            if (count > 10000) {
                count = count / 10000;
                s = "万";
            }
            helper.setText(R.id.tv_share_count, item.count_share
                    + ResourceUtil.getString(R.string.share_count));
            helper.setText(R.id.tv_watch_count, String.format(playCount, count + s));
            // The preview image goes into the player's own thumbnail view, with a solid color
            // placeholder while it loads.
            ImageLoader.loadImageWithPlaceholder(mContext, item.media_preview, videoPlayer.thumbImageView, R.color.color_d8d8d8);
            ImageLoader.loadAvatar(mContext, item.avatar_path, (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_author, item.author_name)
                    .setText(R.id.tv_comment_count, item.count_comment + "评论");
            videoPlayer.setAllControlsVisiblity(View.GONE, View.GONE, View.VISIBLE,
                    View.GONE, View.VISIBLE, View.GONE, View.GONE);
            videoPlayer.tinyBackImageView.setVisibility(View.GONE);
            // The title is cleared here so it appears only in the row's tv_title.
            videoPlayer.titleTextView.setText("");
            // A new listener is set on each bind and captures the final item and player, so a
            // recycled player always plays the item it currently shows.
            videoPlayer.setVideoStateListener(new VideoStateListener() {
                boolean flag = false;

                @Override
                public void onPlay() {
                    String content = item.content;
                    videoPlayer.setUp(new JZDataSource(content), 1);
                    videoPlayer.startVideo();
                }
            });
        }
    }


}
