/*
 * Thin static wrappers around Glide that load a URL, a resource id or any other model into an
 * ImageView, with the request tied to the given context.
 */
package com.renteto.parents.x.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void load(Context context, String url, ImageView iv) {
        // A blank RequestOptions leaves Glide's defaults in place.
        Glide.with(context).load(url).apply(new RequestOptions()).into(iv);
    }

    public static void load(Context context, String url, ImageView iv, RequestOptions requestOptions) {
        Glide.with(context).load(url).apply(requestOptions).into(iv);
    }

    public static void loadImage(Context context, String url, ImageView iv, RequestOptions requestOptions) {
        load(context, url, iv, requestOptions);
    }

    public static void load(Context context, Integer resId, ImageView iv, RequestOptions requestOptions) {
        Glide.with(context).load(resId).apply(requestOptions).into(iv);
    }

    /**
     * For a String or Integer argument Java picks the more specific overloads above; this one
     * takes every other model type.
     */
    public static void load(Context context, Object resId, ImageView iv, RequestOptions requestOptions) {
        Glide.with(context).load(resId).apply(requestOptions).into(iv);
    }
}
