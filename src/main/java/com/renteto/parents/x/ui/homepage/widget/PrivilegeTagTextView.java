/*
 * A text view that shows a privilege price tag as coloured text inside a rounded outline of the
 * same colour. setPrivilegeTag sets the text from the tag name and takes the colour from
 * bkg_color, or from tagColorFor when bkg_color is empty. The colour goes to a
 * TagBackgroundDrawable that is created once and recoloured on later calls. Each constructor
 * applies PrivilegePriceTag.sample() so the view has a tag from the start. A shared TagFactory
 * instance is exposed through getFactory, and the interface declares no methods.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renteto.parents.api.response.GoodsResponse;

public class PrivilegeTagTextView extends AppCompatTextView {

    public PrivilegeTagTextView(Context context) {
        super(context);
        setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag.sample());
    }

    public PrivilegeTagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag.sample());
    }

    public PrivilegeTagTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag.sample());
    }

    public void setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag tag) {
        setText(tag.name);
        // When bkg_color is empty, the chosen colour is written back into the caller's tag object.
        if (TextUtils.isEmpty(tag.bkg_color)) tag.bkg_color = tagColorFor(tag.name);
        // Color.parseColor throws IllegalArgumentException if the string cannot be parsed as a
        // colour.
        setTextColor(Color.parseColor(tag.bkg_color));
        setBackgroundColorStr(tag.bkg_color);
    }

    /**
     * Names containing "团" get "#f36337", and everything else, including null and names containing
     * "抢", gets "#db3731". A name containing both characters matches "团" first.
     */
    public static String tagColorFor(String tagName) {
        if (tagName != null) {
            if (tagName.contains("团")) {
                //团购
                return "#f36337";
            } else if (tagName.contains("抢")) {
                //抢购
                return "#db3731";
            }
        }
        return "#db3731";
    }


    private void setBackgroundColorStr(String colorStr) {
        // An existing tag background is recoloured in place instead of being replaced.
        if (getBackground() instanceof TagBackgroundDrawable) {
            TagBackgroundDrawable drawable = (TagBackgroundDrawable) getBackground();
            drawable.setColor(Color.parseColor(colorStr));
        } else {
            setBackgroundDrawable(new TagBackgroundDrawable(Color.parseColor(colorStr)));
        }
    }



    private static class TagBackgroundDrawable extends Drawable {
        private Paint paint = new Paint();

        public TagBackgroundDrawable(int color) {
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The outline is stroke only with a 10 px corner radius, so the inside stays
            // transparent and the view's text shows through.
            canvas.drawRoundRect(bounds, 10, 10, paint);
        }

        private RectF bounds;

        /**
         * The RectF is kept in step with the bounds because draw reads it directly.
         */
        @Override public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
            if (bounds == null) {
                bounds = new RectF(left, top, right, bottom);
            } else {
                bounds.set(left, top, right, bottom);
            }
        }

        /**
         * Alpha and colour filters are ignored, so the outline is always drawn with the paint's
         * own colour.
         */
        @Override public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

        }
        @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        public void setColor(int color) {
            paint.setColor(color);
            // invalidateSelf asks the view to redraw with the new colour.
            invalidateSelf();
        }
    }

    private static class DefaultTagFactory implements TagFactory {

    }

    private static TagFactory factory = new DefaultTagFactory();

    public static TagFactory getFactory() {
        return factory;
    }

    public interface TagFactory {

    }
}
