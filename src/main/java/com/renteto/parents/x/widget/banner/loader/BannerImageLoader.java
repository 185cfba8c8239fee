package com.renteto.parents.x.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.utils.image.ImageLoader;

/** Loads a banner page's image: a server banner's img URL, or a default image's resource id. */
public class BannerImageLoader {
    public void displayImage(Context context, Object item, ImageView imageView) {
        // A server banner loads its img field. Any other item, such as a default resource id, goes
        // to ImageLoader unchanged.
        Object model = item instanceof HomePageImgResponse.ResultBean.BannerBean
                ? ((HomePageImgResponse.ResultBean.BannerBean) item).img : item;
        // Empty options: no placeholder or transform is added here.
        ImageLoader.load(context, model, imageView, new RequestOptions());
    }
}
