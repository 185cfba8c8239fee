/*
 * Holds one campus media tile. On creation its root view is sized from the screen width and the
 * list orientation, and on binding a thumbnail is loaded for image items.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.CampusMediaAdapter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class MediaViewHolder extends RecyclerView.ViewHolder {
    private ImageView thumb;
    private ImageView play;

    public MediaViewHolder(View v, CampusMediaAdapter.MediaOrientation orientation) {
        super(v);
        // Horizontal tiles are a quarter of the screen wide and fill the list's height, with a
        // 20-pixel gap on the right. On a 1080-pixel-wide screen a tile is 270 pixels wide.
        if (orientation == CampusMediaAdapter.MediaOrientation.HORIZONTAL){
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ScreenUtils2.getScreenWidth(v.getContext()) / 4, RecyclerView.LayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = 20;
            v.setLayoutParams(layoutParams);
        } else {
            // Any other orientation gives a square a third of the screen wide, so 360 by 360 on a
            // 1080-pixel-wide screen.
            v.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtils2.getScreenWidth(v.getContext()) / 3, ScreenUtils2.getScreenWidth(v.getContext()) / 3));
        }
        thumb = v.findViewById(R.id.thumb);
        play = v.findViewById(R.id.play);
    }

    public void bindMedia(CampusDetailResponse.Result.Media media,int position){
        // Only type 1 loads media.url into the thumbnail, with the default campus logo shown if
        // loading fails. Other types leave the thumbnail as it already is.
        if (media.type == 1){
            ImageLoader.load(ParentApplication.getApplication(), media.url, thumb, new RequestOptions().error(R.mipmap.ic_default_campus_logo));
        }
    }
}
