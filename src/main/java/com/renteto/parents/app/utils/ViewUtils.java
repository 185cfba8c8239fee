/*
 * Collects static helpers for Android views: drawing rounded text backgrounds, measuring a view
 * before layout, toggling visibility and enabled states, converting units to pixels, and evening
 * out TabLayout tab spacing. Most helpers act on the view passed in and keep no state. dpToPx
 * chains getDisplayMetrics and applyDimension. getMeasuredHeightOf relies on measureView.
 * equalizeTabWidths reads private TabLayout fields by reflection and only has an effect after the
 * tabs have been measured.
 */
package com.renteto.parents.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * The background is white with a 2px border, and the text takes the same color as the border.
     * The corner radius is in pixels. An unparseable color string makes Color.parseColor throw
     * IllegalArgumentException.
     */
    public static void styleOutlinedText(TextView tvTip, String string, String color, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        int colorText = Color.parseColor(color); //边框颜色
        drawable.setColor(Color.parseColor("#ffffff")); //白色填充
        drawable.setStroke(2, colorText); //设置边框颜色和宽度
        drawable.setCornerRadius(corner);
        tvTip.setBackgroundDrawable(drawable);
        tvTip.setTextColor(colorText);
        tvTip.setText(string);
    }

    /**
     * getIdentifier returns 0 when no mipmap has that name.
     */
    public static int getMipmapResId(Context context, String resName){
        return context.getResources().getIdentifier(resName,"mipmap",context.getPackageName());
    }

    /**
     * Measures a view that may not be attached yet. Missing layout params are treated as
     * MATCH_PARENT by WRAP_CONTENT. The width spec comes from a parent spec of 0 with no padding.
     * A positive height is used exactly, for example 120 gives 120. Any other height is measured
     * unconstrained, so the view reports its natural height.
     */
    public static void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Runs measureView first, so the result does not depend on the view having been laid out.
     */
    public static int getMeasuredHeightOf(View child) {
        measureView(child);
        return child.getMeasuredHeight();
    }

    public static void setVisibleOrGone(View itemV, boolean shouldShow) {
        if (shouldShow) {
            itemV.setVisibility(View.VISIBLE);
        } else {
            itemV.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike styleOutlinedText, this fills the background with the given color and leaves the text
     * color unchanged.
     */
    public static void styleFilledText(TextView tvTip, String string, String color, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        int colorText = Color.parseColor(color);
        drawable.setColor(colorText); //确定该shape的填充色
        drawable.setCornerRadius(corner);
        tvTip.setBackgroundDrawable(drawable);
        tvTip.setText(string);
    }

    /**
     * Example: 10dp at density 2.0 gives 20px.
     */
    public static float dpToPx(Context ctx, float dp) {
        DisplayMetrics metrics = getDisplayMetrics(ctx);
        return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * With a null context it uses the system resources, whose metrics do not reflect the app's own
     * configuration.
     */
    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        Resources res = (ctx == null) ? Resources.getSystem() : ctx.getResources();
        return res.getDisplayMetrics();
    }

    /**
     * The multiplier depends on the unit. For example, 72pt at xdpi 320 gives 320px, and 25.4mm at
     * xdpi 320 gives 320px. Any unit not listed returns 0.
     */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
        }
        return 0;
    }

    /**
     * If the view has no layout params yet, nothing changes.
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
            view.requestLayout();
        }
    }

    /**
     * A disabled view is drawn at half opacity and an enabled one at full opacity.
     */
    public static void setEnabledWithAlpha(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.5f);
        }
    }

    /**
     * The chosen color string is parsed on each call, and an invalid one throws
     * IllegalArgumentException.
     */
    public static void setEnabledBackgroundColorStr(View view, boolean enabled, String colorStr, String disabledColorStr) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setBackgroundColor(Color.parseColor(colorStr));
        } else {
            view.setBackgroundColor(Color.parseColor(disabledColorStr));
        }
    }

    public static void setEnabledBackgroundColor(View view, boolean enabled, @ColorInt int color, @ColorInt int disabledColor) {
        view.setEnabled(enabled);
        if (enabled) {
            view.setBackgroundColor(color);
        } else {
            view.setBackgroundColor(disabledColor);
        }
    }

    /**
     * Sets equal left and right margins on each tab so that its margins equal a quarter of the gap
     * between the tab's width and the widest tab text. Example: a 200px tab whose widest text is
     * 120px gets 20px on each side. The code depends on measured widths, so it must run after the
     * TabLayout has been laid out.
     */
    public static void equalizeTabWidths(TabLayout tabLayout) {
        if (tabLayout != null) {
            try { //设置Tab左右边距相等
                // The strip and each tab's text view are private fields reached by name. If a
                // field is missing, or a cast fails, the catch below prints the exception.
                Field field = tabLayout.getClass().getDeclaredField("mTabStrip");
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                ViewGroup slidingTabStrip = (ViewGroup) field.get(tabLayout);
                int tabsCount = slidingTabStrip.getChildCount();
                int maxWidth = 0;
                View[] childList = new View[tabsCount];
                for (int i = 0; i < tabsCount; i++) {
                    View child = slidingTabStrip.getChildAt(i);
                    Field fieldTextView = child.getClass().getDeclaredField("mTextView");
                    if (!fieldTextView.isAccessible()) {
                        fieldTextView.setAccessible(true);
                    }
                    TextView textView = (TextView) fieldTextView.get(child);
                    int w = textView.getMeasuredWidth();
                    if (w > maxWidth) {
                        maxWidth = w;
                    }
                    childList[i] = child;
                }
                for (View child : childList) {
                    // The cast assumes the tab strip is a LinearLayout, so its children carry
                    // LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.leftMargin = layoutParams.rightMargin = (child.getMeasuredWidth() - maxWidth) / 4;
                    child.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
