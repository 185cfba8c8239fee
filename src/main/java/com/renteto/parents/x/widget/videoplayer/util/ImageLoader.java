package com.renteto.parents.x.widget.videoplayer.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Image loading for the news and video lists. */
public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads a round avatar. */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Circle crop gives the round avatar.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Shows the placeholder (a drawable or colour resource) until the image has loaded. */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        // placeholder is a resource id.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder)).into(imageView);
    }
}
