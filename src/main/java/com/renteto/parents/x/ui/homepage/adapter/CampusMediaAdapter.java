/*
 * Feeds a RecyclerView with campus media entries, picking an image or a video row layout from each
 * entry's type and giving every MediaViewHolder the one orientation chosen at construction. The
 * list can be replaced with setMedia or extended with appendMedia, and both redraw every row. An
 * optional OnMediaClickListener receives each tap with the tapped entry and its position.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.CampusDetailResponse.Result.Media;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.MediaViewHolder;

import java.util.List;

public class CampusMediaAdapter extends RecyclerView.Adapter<MediaViewHolder> {

    public enum MediaOrientation {
        HORIZONTAL, GRID
    }

    private List<Media> mediaList;
    private MediaOrientation orientation;
    private OnMediaClickListener clickListener;

    public CampusMediaAdapter(List<Media> mediaList) {
        this(mediaList, MediaOrientation.HORIZONTAL);
    }

    public void setOnMediaClickListener(OnMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CampusMediaAdapter(List<Media> mediaList, MediaOrientation orientation) {
        this.mediaList = mediaList;
        this.orientation = orientation;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType: a type of 1 inflates the image layout, and any
        // other value inflates the video layout.
        return new MediaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.widget_campus_media_img : R.layout.widget_campus_media_video, null), orientation);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any media arrive.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mediaList.get(position).type;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range,
     * because any exception from get is caught.
     */
    public Media getMedia(int position) {
        Media media = null;
        try {
            media = mediaList.get(position);
        } catch (Exception e) {
        }
        return media;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        holder.bindMedia(mediaList.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives taps.
                if (clickListener != null) {
                    clickListener.onItemClick(mediaList.get(position), position);
                }
            }
        });
    }

    public void setMedia(List<Media> mediaList) {
        this.mediaList = mediaList;
        notifyDataSetChanged();
    }

    public void appendMedia(List<Media> mediaList) {
        // With no current list, the passed list is adopted as it is. Otherwise its entries are
        // copied into the current list, which must therefore accept additions.
        if (this.mediaList == null) {
            this.mediaList = mediaList;
        } else {
            this.mediaList.addAll(mediaList);
        }
        notifyDataSetChanged();
    }

    public interface OnMediaClickListener {
        void onItemClick(Media media, int position);
    }
}
