/*
 * Builds a title-less dialog holding a pager of advert images, half the screen tall and centred,
 * with a close mark in the top end corner. Each page is an ImageView made when the pager asks for
 * it and loaded from the advert's img value; a tap on it reports that advert to the current
 * listener. The chained setters only store settings or set padding. The window's background, size,
 * dim and animation are applied in setGravity, right before show, so the dim amount must be set
 * before it.
 */
package com.renteto.parents.x.widget.activedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;

import java.util.List;

/**
 * Popup advert: the adverts' images in pages with a close button; a tap on an image goes to the
 * OnAdClickListener. Configured by chained calls; the last, setGravity (the way it enters),
 * shows it.
 */
public class ActiveDialog extends Dialog {
    private final FrameLayout root;
    private OnAdClickListener onAdClickListener;
    /**
     * Used only when setGravity shows the dialog.
     */
    private float dimAmount = 0.5f;

    public interface OnAdClickListener {
        void onAdClick(View v, AdInfo ad);
    }

    public ActiveDialog(Context context, final List<AdInfo> ads) {
        super(context);
        // Must come before setContentView, since Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so the view and the key are the same
                // object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdInfo ad = ads.get(position);
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.load(container.getContext(), ad.getImg(), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the field at click time, so a listener set after construction
                        // still gets the clicks.
                        if (onAdClickListener != null) onAdClickListener.onAdClick(v, ad);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops lose their views; they are rebuilt if the user scrolls
                // back to them.
                container.removeView((View) object);
            }
        });
        // The pager height is half the screen height in pixels, e.g. 960 on a 1920px screen.
        int height = context.getResources().getDisplayMetrics().heightPixels / 2;
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    public ActiveDialog setOnAdClickListener(OnAdClickListener listener) {
        this.onAdClickListener = listener;
        return this;
    }

    /** Space (px) kept free around the advert. */
    public ActiveDialog setOffset(int offset) {
        // Padding on the root shrinks the area that the pager and the close mark can use.
        root.setPadding(offset, offset, offset, offset);
        return this;
    }

    public ActiveDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /** Shows the advert; with -11 it slides in from below. */
    public ActiveDialog setGravity(int enterCode) {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A full-size window with a transparent background lets the root's layout, not the dialog
        // frame, place the advert.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setDimAmount(dimAmount);
        // Other codes keep the window's default animation.
        if (enterCode == -11) window.setWindowAnimations(android.R.style.Animation_InputMethod);
        show();
        return this;
    }
}
