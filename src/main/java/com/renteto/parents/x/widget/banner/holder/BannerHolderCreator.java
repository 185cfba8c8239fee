/*
 * Builds one banner page as a CENTER_CROP ImageView filled by its own BannerImageLoader; Banner
 * calls it only when no image loader is set.
 */
package com.renteto.parents.x.widget.banner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;

/** Makes a banner page: an ImageView filled with the page's image. */
public class BannerHolderCreator {
    private final BannerImageLoader loader = new BannerImageLoader();

    public View createView(Context context, Object item) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loader.displayImage(context, item, imageView);
        return imageView;
    }
}
