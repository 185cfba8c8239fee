/*
 * Shows a grid of picked LocalMedia items followed by one add cell while the list holds fewer than
 * maxSelectNum items. Both view types use the gv_filter_image layout, and bindMedia switches
 * between them by toggling the add and delete layouts. The add cell calls AddMediaListener. Each
 * media cell loads a thumbnail with Glide and has a delete control that removes the item from
 * mediaList and notifies the RecyclerView. setMediaList stores the caller's list itself, not a
 * copy, so deletions here change that list, and the caller's later edits need their own notify
 * calls.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LocalMedia> mediaList = new ArrayList<>();


    /**
     * The add cell disappears once the list size reaches this cap.
     */
    private int maxSelectNum = 9;
    /**
     * Stays null with the two-argument constructor, so descText keeps whatever text the layout
     * sets.
     */
    private String addDescription;

    public interface AddMediaListener {
        void onAddMedia();
    }

    private AddMediaListener addClickListener;

    public MediaGridAdapter(Context context, AddMediaListener addClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    public MediaGridAdapter(Context context, AddMediaListener addClickListener, String addDescription) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
        this.addDescription = addDescription;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    @Override
    public int getItemCount() {
        // With 3 items and a cap of 9 there are 4 cells, the last being the add cell; with 9 items
        // there are 9 cells and no add cell.
        return mediaList.size() < maxSelectNum ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add cell and type 2 marks a media cell.
        return isAddPosition(position) ? 1 : 2;
    }

    /**
     * viewType is ignored because both cell types share one layout and differ only in visibility.
     */
    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ImageViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        // The ternary yields the list size either way, so the add cell sits just after the last
        // media item, for example at position 0 when the list is empty. When the list is full,
        // getItemCount never reaches this position.
        int index = mediaList.size() == 0 ? 0 : mediaList.size();
        return position == index;
    }


    public void bindMedia(final ImageViewHolder holder, int position) {
        if (getItemViewType(position) == 1) { //当前位置添加
            //加号点击
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addClickListener.onAddMedia();
                }
            });
            if (!TextUtils.isEmpty(addDescription)) {
                holder.descText.setText(addDescription);
            }
            holder.addLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the delete area's space in the layout, whereas GONE would remove it.
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            // Holders are recycled between the two types, so each branch has to reset both
            // layouts' visibility.
            holder.addLayout.setVisibility(View.GONE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            //删除
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, because earlier deletions shift items. NO_POSITION appears while
                    // the holder is detached or being removed, and such clicks are ignored.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        mediaList.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the items from the removed index onward so their cells and the
                        // add cell reflect the shifted list; for example, removing index 1 of 4
                        // rebinds from index 1.
                        notifyItemRangeChanged(index, mediaList.size());
                    }
                }
            });

            //data
            LocalMedia media = mediaList.get(position);
            int mimeType = media.getMimeType();
            String picturePath = "";
            // A cropped but uncompressed item shows its crop path, any compressed item shows its
            // compress path, and otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                picturePath = media.getCutPath();
            } else {
                picturePath = media.isCompressed() || (media.isCut() && media.isCompressed())
                        ? media.getCompressPath()
                        : media.getPath();
            }

            if (media.isCompressed()) {
                // Reports the compressed file size in whole kilobytes by integer division, so a
                // 2500-byte file logs as 2k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();

            // The duration label shows only when pictureType equals 2; the audio branch below
            // forces it visible as well.
            holder.durationText.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            // Audio items get the audio icon; every other item gets the video icon, even when its
            // label is hidden.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            // Audio has no image to decode, so it gets a fixed placeholder; other items are loaded
            // from picturePath, center-cropped, with a colour placeholder and all disk caching
            // enabled.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.thumbImage.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6f6f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                com.bumptech.glide.Glide.with(holder.itemView.getContext())
                        .load(picturePath)
                        .apply(options)
                        .into(holder.thumbImage);
            }

            // The listener is checked only at bind time, so a listener set later applies only to
            // cells bound afterwards.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);

                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        bindMedia(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    /**
     * Null until setOnItemClickListener is called, in which case media cells get no item click
     * handler.
     */
    protected MediaGridAdapter.ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        LinearLayout deleteLayout;
        TextView durationText;
        LinearLayout addLayout;
        TextView descText;


        public ImageViewHolder(View itemView) {
            super(itemView);
            // All five ids are looked up in gv_filter_image, and each cell has both the add and
            // the delete views.
            thumbImage = itemView.findViewById(R.id.fiv);
            deleteLayout = itemView.findViewById(R.id.ll_del);
            durationText = itemView.findViewById(R.id.tv_duration);
            addLayout = itemView.findViewById(R.id.llAdd);
            descText = itemView.findViewById(R.id.tvDes);
        }
    }
}
