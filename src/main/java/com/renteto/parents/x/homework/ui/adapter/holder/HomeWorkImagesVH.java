/*
 * Draws one cell of a homework image grid from its ImageItem. An add cell shows the add layout
 * over a plain colour, while an image cell shows its picture and shows the delete icon only for
 * enabled items. item must be assigned before bindItem is called, and the views are filled by
 * ButterKnife through BaseViewHolder.
 */
package com.renteto.parents.x.homework.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.adapter.HomeWorkImagesAdapter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class HomeWorkImagesVH  extends BaseViewHolder{
    @Bind(R.id.homeWorkImage)
    ImageView homeWorkImage;
    @Bind(R.id.homeworkAdd)
    public LinearLayout homeworkAdd;
    public HomeWorkImagesAdapter.ImageItem item;
    @Bind(R.id.homeWorkDelete)
    public ImageView homeWorkDelete;

    public HomeWorkImagesVH(View view) {
        super(view);
    }

    public void bindItem(Context context) {
        if (item.getType() == HomeWorkImagesAdapter.ItemType.ADD) {
            homeworkAdd.setVisibility(View.VISIBLE);
            homeWorkDelete.setVisibility(View.GONE);
            // Setting a colour clears any picture left from a previous bind of this recycled
            // holder.
            homeWorkImage.setImageResource(R.color.color_f0eff5);
        } else {
            homeworkAdd.setVisibility(View.GONE);
            // A disabled item shows no delete icon, so it cannot be removed from this cell.
            if (item.isEnabled()) {
                homeWorkDelete.setVisibility(View.VISIBLE);
            } else {
                homeWorkDelete.setVisibility(View.GONE);
            }

            // Selected items go through ImageLoader with a fallback image for both loading and
            // errors; other items are read as a local file path and loaded directly by Glide with
            // the application context.
            if (item.isSelected()) {
                ImageLoader.load(ParentApplication.getApplication(), item.getPath(), homeWorkImage,new RequestOptions()
                        .placeholder(R.mipmap.ic_default_teacher_comment)
                        .error(R.mipmap.ic_default_teacher_comment));
            } else {
                File file = new File(item.getPath());
                Glide
                        .with(ParentApplication.getApplication())
                        .load(file)
                        .into(homeWorkImage);
            }
        }
    }
}
