/*
 * Shows the media of a homework entry as a list of URL strings, loading each one into an image
 * view. A URL that contains the video snapshot marker counts as a video thumbnail and gets a play
 * icon and the duration text set by setDuration. That single duration is shared by every video
 * row.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * 描述:作业详情adapter
 */
public class HomeWorkDetailAdapter extends HeaderRecyclerAdapter<String> {
    /**
     * Formatted duration shown on video rows; null until setDuration is called.
     */
    private String duration;

    /**
     * Call this before the rows are bound, because binding reads the stored text. Zero or negative
     * durations give an empty label.
     */
    public void setDuration(long duration) {
        if (duration > 0) {
            this.duration = formatDuration(duration);
        } else {
            this.duration = "";
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_workdetails_item, parent, false);
        return new HomeWorkViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, String str) {
        HomeWorkViewHolder homeWorkViewHolder = (HomeWorkViewHolder) holder;
        // Visibility is set in both branches, so a recycled row does not keep the play icon of an
        // earlier video.
        if (str.contains("x-oss-process=video/snapshot")) {
            homeWorkViewHolder.ivPlay.setVisibility(View.VISIBLE);
            homeWorkViewHolder.tv_duration.setVisibility(View.VISIBLE);
            homeWorkViewHolder.tv_duration.setText(duration);
        } else {
            homeWorkViewHolder.ivPlay.setVisibility(View.GONE);
            homeWorkViewHolder.tv_duration.setVisibility(View.GONE);
        }
        ImageUtils.loadImage(ParentApplication.getApplication(), str, homeWorkViewHolder.ivWorkPhoto, new RequestOptions().placeholder(R.mipmap.homework_default).error(R.mipmap.homework_default));
    }


    class HomeWorkViewHolder extends HeaderViewHolder {

        @Bind(R.id.ivWorkPhoto)
        ImageView ivWorkPhoto;
        @Bind(R.id.ivPlay)
        ImageView ivPlay;
        @Bind(R.id.tv_duration)
        TextView tv_duration;

        public HomeWorkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Treats duration as seconds and shows only minutes and seconds, with no zero padding: 125
     * becomes 2'5".
     */
    public String formatDuration(long duration) {
        int second = (int) (duration % 60);
        int minute = (int) (duration / 60 % 60);
        int hour = (int) (duration / 3600);
        return minute + "'" + second + "\"";
    }
}
