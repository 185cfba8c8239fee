package com.renteto.parents.x.widget.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.x.widget.banner.Banner;

import java.util.List;

/**
 * Banner whose pages are ImageViews that the OnPageBindListener fills with each page's model; a
 * tap on a page goes to the OnItemClickListener. It turns its pages when auto play is on.
 */
public class XBanner extends Banner {
    private OnItemClickListener onItemClickListener;
    private OnPageBindListener onPageBindListener;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface OnPageBindListener {
        void onPageBind(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlayAble(boolean autoPlay) {
        // Applies at once: true starts turning the pages, false stops the turning.
        if (autoPlay) start();
        else stopTurning();
    }

    public void setBannerData(List<?> models) {
        setPageItems(models);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Also binds the pages already made, since the data may be given before this listener. */
    public void setOnPageBindListener(OnPageBindListener listener) {
        this.onPageBindListener = listener;
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected View createPage(Object model, int position) {
        ImageView imageView = new ImageView(getContext());
        // Scales the image to fill the page, cropping what overflows rather than leaving bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without a bind listener the page stays an empty ImageView until setOnPageBindListener
        // rebinds the pages.
        if (onPageBindListener != null) onPageBindListener.onPageBind(this, model, imageView, position);
        return imageView;
    }

    @Override
    protected void onPageClick(Object model, View page, int position) {
        // A tap with no click listener set is ignored.
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, model, page, position);
    }
}
