package com.renteto.parents.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/** Loads images into views with the given Glide options (placeholder, error image...). */
public class ImageUtils {
    /**
     * All four entry points end here, so changing the loader touches only this line.
     */
    public static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        com.renteto.parents.x.utils.image.ImageLoader.load(context, url, imageView, options);
    }

    public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        load(context, url, imageView, options);
    }

    /** The same, under the name some screens call it by. */
    public static class ImageLoader {
        public static void load(Context context, String url, ImageView imageView, RequestOptions options) {
            ImageUtils.load(context, url, imageView, options);
        }

        public static void loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
            ImageUtils.load(context, url, imageView, options);
        }
    }
}
