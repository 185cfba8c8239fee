/*
 * Shows a goods privilege as a tag: its name on a rounded, colored background. The color is the
 * privilege's own bkg_color or, when that is empty, one chosen from keywords in the name and
 * written back into the privilege. A static default factory builds tags with a text style, a 5dp
 * right margin and 2dp side padding. The inner drawable paints the rounded shape and is reused
 * when the color changes.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;

/**
 * 优惠标签
 */

public class PrivilegeTextView extends AppCompatTextView {
    /**
     * One instance, shared across the process and handed out by getFactory.
     */
    private static PrivilegeViewFactory factory = new DefaultPrivilegeViewFactory();

    public PrivilegeTextView(Context context) {
        super(context);
    }

    public PrivilegeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivilegeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPrivilege(GoodsResponse.Result.Goods.Privilege privilege) {
        setText(privilege.name);
        if (TextUtils.isEmpty(privilege.bkg_color)) {
            // Writes the derived color into the privilege object, so later calls with the same
            // object skip the keyword lookup.
            privilege.bkg_color = getPrivilegeColor(privilege.name);
        }
        setBackgroundColorStr(privilege.bkg_color);
    }

    /**
     * Keywords are tried in order and the first match wins, so a name with both 折 and 减 gets
     * "#eab629". A null name, or one with no keyword, falls through to "#fe514b", the same color
     * as 套.
     */
    public static String getPrivilegeColor(String privilegeName) {
        if (privilegeName != null) {
            if (privilegeName.contains("折")) {
                return "#eab629";
            } else if (privilegeName.contains("减")) {
                return "#f36337";
            } else if (privilegeName.contains("连")) {
                return "#f99630";
            } else if (privilegeName.contains("套")) {
                return "#fe514b";
            }
        }
        return "#fe514b";
    }

    private void setBackgroundColorStr(String color) {
        // Recolors an existing rounded drawable instead of allocating a new one. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        if (getBackground() instanceof RoundBackgroundDrawable) {
            RoundBackgroundDrawable drawable = (RoundBackgroundDrawable) getBackground();
            drawable.setPaintColor(Color.parseColor(color));
        } else {
            setBackgroundDrawable(new RoundBackgroundDrawable(Color.parseColor(color)));
        }
    }


    public static PrivilegeViewFactory getFactory() {
        return factory;

    }

    public interface PrivilegeViewFactory {
        PrivilegeTextView createView(Context context, GoodsResponse.Result.Goods.Privilege privilege);
    }

    private static class DefaultPrivilegeViewFactory implements PrivilegeViewFactory {
        @SuppressWarnings("deprecation")
        @Override
        public PrivilegeTextView createView(Context context, GoodsResponse.Result.Goods.Privilege privilege) {
            PrivilegeTextView textView = new PrivilegeTextView(context);
            textView.setTextAppearance(context, R.style.AutoGoodsTagItemTextStyle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sizes are converted from dp, so spacing scales with screen density.
            lp.rightMargin = ScreenUtils2.dp2px(context, 5.0F);
            textView.setLayoutParams(lp);
            textView.setPadding(ScreenUtils2.dp2px(context, 2.0F), 0, ScreenUtils2.dp2px(context, 2.0F), 0);
            return textView;
        }
    }


    private static class RoundBackgroundDrawable extends Drawable {
        private Paint paint = new Paint();
        private RectF bounds;

        public RoundBackgroundDrawable(int color) {
            paint.setColor(color);
            paint.setAntiAlias(true);
        }

        @Override public void draw(@NonNull Canvas canvas) {
            // The corner radius is 10 pixels on both axes regardless of density. bounds is set
            // only in setBounds, which must run before any draw.
            canvas.drawRoundRect(bounds, 10, 10, paint);
        }

        @Override public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        }

        @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        /**
         * Translucent because the pixels outside the rounded corners are left unpainted.
         */
        @Override public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
            // Keeps one RectF and updates it in place on later bound changes.
            if (bounds == null) {
                bounds = new RectF(left, top, right, bottom);
            } else {
                bounds.set(left, top, right, bottom);
            }

        }

        public void setPaintColor(@ColorInt int color) {
            this.paint.setColor(color);
            // Triggers a redraw of the host view with the new color.
            invalidateSelf();
        }
    }

}
