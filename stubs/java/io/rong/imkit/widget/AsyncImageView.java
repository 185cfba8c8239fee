// Stand-in for RongCloud IM's AsyncImageView (io.rong; no registry serves the SDK): an ImageView that
// loads an avatar from its URL with Glide, showing the default image until then and on failure.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AsyncImageView extends ImageView {
    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String url, int defaultResId) {
        setImageResource(defaultResId);
        Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(defaultResId).error(defaultResId)).into(this);
    }
}
