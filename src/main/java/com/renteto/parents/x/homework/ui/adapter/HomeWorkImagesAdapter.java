/*
 * Grid adapter for the images attached to a homework answer. It starts with a single ADD entry
 * whose button opens a camera/album choice dialog. Each holder gets its ImageItem and binds
 * itself. The adapter then wires the add button, a delete button that removes the row, and, for
 * image entries when preview is on, a tap that opens PreviewActivity over all image entries. The
 * items list is the state every handler shares. The context must be an Activity, because the
 * dialog, the picker and the preview all cast it.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.adapter.holder.HomeWorkImagesVH;
import com.renteto.parents.x.homework.view.WorkDetailPageView;
import com.renteto.parents.x.widget.selectdialog.SelectDialog;
import com.renteto.parents.x.widget.selectdialog.SelectDialogCallbacks;
import com.renteto.parents.x.widget.selectdialog.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

import qzy.knowledge.com.photopicker.PreviewActivity;
import qzy.knowledge.com.photopicker.entry.Image;
import qzy.knowledge.com.photopicker.util.PhotoPicker;

public class HomeWorkImagesAdapter extends RecyclerView.Adapter {

    public enum ItemType {
        /**
         * ADD marks the add-button entry; NOMERA marks an image entry and is ImageItem's default
         * type.
         */
        ADD, NOMERA
    }


    /**
     * Backing list; the constructor puts the ADD entry in first, with a null path.
     */
    List<ImageItem> items = new ArrayList<>();
    /**
     * When false, image entries get no click listener and cannot be previewed.
     */
    boolean previewEnabled = true;
    /**
     * Dialog choices: id 0 for camera and id 1 for album; onItemClick branches on these ids.
     */
    List<SelectItem> menuItems = new ArrayList<>();
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HomeWorkImagesVH) holder,position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public HomeWorkImagesAdapter(Context context, boolean previewEnabled) {
        this.context = context;
        ImageItem add = new ImageItem(null, ItemType.ADD);
        items.add(add);
        this.previewEnabled = previewEnabled;
        SelectItem selectItem1 = new SelectItem(0,"相机");
        SelectItem selectItem2 = new SelectItem(1,"从相册选择");
        menuItems.add(selectItem1);
        menuItems.add(selectItem2);
    }

    /**
     * Defaults to preview enabled.
     */
    public HomeWorkImagesAdapter(Context context) {
        this(context, true);
    }



    public HomeWorkImagesVH createHolder(ViewGroup parent, int viewType) {
        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_image, parent, false);
        return new HomeWorkImagesVH(child);
    }

    public void bindItem(HomeWorkImagesVH vh, final int position) {
        // The holder receives this position's item before binding itself with the context.
        vh.item = items.get(position);
        vh.bindItem(context);
        vh.homeworkAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               final SelectDialog selectDialog = new SelectDialog.Builder<SelectItem>(context)
                       .setItems(menuItems)
                       .setTextColor(ContextCompat.getColor(context, R.color.color_037cff))
                       .setTitleTextSize(14)
                       .setItemTextSize(14)
                       .setTitle("图片选择")
                       .build();
                selectDialog.setItemClickListener(new SelectDialogCallbacks.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, SelectItem selectItem) {
                        // The camera choice only calls showProgress, and only when the context is
                        // a WorkDetailPageView.
                        if(selectItem.getId()==0 && context instanceof WorkDetailPageView ){
                            ((WorkDetailPageView)context).showProgress();
                        }
                        // The album choice passes 17, false and 10 − items.size() to
                        // PhotoPicker.pick; with the ADD entry and three images the last value is
                        // 6.
                        if(selectItem.getId()==1){
                            PhotoPicker.pick((Activity)context, 17,
                                    false, 10-items.size());
                        }
                    }
                    @Override
                    public void onViewClick(View view) {}
                    @Override
                    public void onPositionClick(View view, int i) {}
                });
                // The dialog is shown over the activity window's decor view, so the context must
                // be an Activity.
                selectDialog.show(((Activity) context).getWindow().getDecorView());
            }
        });

        vh.homeWorkDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // position is the one captured when this row was bound. The range change after
                    // the removal rebinds the later rows, so their listeners pick up their new
                    // positions.
                    items.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,items.size());
            }
        });

        // The ADD entry clears any item click listener a recycled holder may still carry.
        if (vh.item.getType() == ItemType.ADD) {
            vh.itemView.setOnClickListener(null);
        } else {
            if (previewEnabled) {
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Image> imagesList = new ArrayList<>();
                        for (ImageItem item : items) {
                            // Only image entries go to the preview; the ADD entry is skipped, and
                            // each Image gets the item's path and selected flag.
                            if (item.getType() == ItemType.NOMERA)
                                imagesList.add(new Image(item.getPath(), 0, "", item.isSelected()));
                        }

                        if (imagesList == null || imagesList.isEmpty()) {
                            return;
                        }

                        // This row's adapter position is passed as the starting index of the
                        // preview.
                        PreviewActivity.start((Activity) context, imagesList, position);
                    }
                });
            } else {
                vh.itemView.setOnClickListener(null);
            }

        }


    }


    @Override
    public int getItemCount() {
        // At most nine rows are shown; entries past the ninth stay in items but are not displayed.
        return items.size()<=9?items.size():9;
    }


    /**
     * One grid entry: its path, its type, and selected and enabled flags that start as false and
     * true.
     */
    public static class ImageItem {
        ItemType type = ItemType.NOMERA;
        boolean selected = false;
        boolean enabled = true;
        String path;

        public ImageItem(String path, ItemType type) {
            this.path = path;
            this.type = type;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getPath() {
            return path;
        }

        public ItemType getType() {
            return type;
        }
    }
}
