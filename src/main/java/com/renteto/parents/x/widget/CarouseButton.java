/*
 * Button whose background and text colors are built from styled attributes instead of a selector
 * drawable. If both a normal and a pressed drawable are supplied, they are used directly.
 * Otherwise it builds a GradientDrawable from a solid color, corner radii and a stroke, plus an
 * optional second one for the highlighted state. isSelectedStyle switches that highlighted state
 * from pressed to selected. The resulting StateListDrawable is kept so setEnabled can swap in a
 * flat grey background when disabled and restore it when enabled again.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.renteto.parents.x.R;

public class CarouseButton extends Button {
    /**
     * 统一的圆角弧度，不为 0 时忽略单独设置的四个角弧度
     */
    private int cornerRadius;
    /**
     * A 2px default that is also the fallback when the attribute is absent; the one-argument
     * constructor leaves it unchanged.
     */
    private int strokeWidth = 2;

    /**
     * stateBackground 状态背景
     */
    private StateListDrawable stateBackground;

    /**
     * Reads no attributes, so stateBackground stays null, and setEnabled(true) then sets a null
     * background and removes any existing one.
     */
    public CarouseButton(Context context) {
        super(context);
    }

    public CarouseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CarouseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Applies the custom attributes to the Button.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // The layout preview skips all styling, so stateBackground stays null in edit mode.
        if (isInEditMode())
            return;

        // The indices are positions in the customButton styleable. Absent colors and sizes read as
        // 0, which the code below treats as unset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customButton);
        int solidColor = a.getColor(2, 0);
        int solidPressedColor = a.getColor(6, 0);
        int strokeColor = a.getColor(15, 0);
        cornerRadius = a.getDimensionPixelSize(10, 0);
        int cornerRadius_topLeft = a.getDimensionPixelSize(9, 0);
        int cornerRadius_bottomLeft = a.getDimensionPixelSize(8, 0);
        int cornerRadius_topRight = a.getDimensionPixelSize(12, 0);
        int cornerRadius_bottomRight = a.getDimensionPixelSize(11, 0);
        Drawable backgroundNormal = a.getDrawable(1);
        Drawable backgroundPressed = a.getDrawable(5);
        boolean isSelectedStyle = a.getBoolean(0, false);

        int textColor = a.getColor(4, 0);
        int selectTextColor = a.getColor(13, 0);

        strokeWidth = a.getDimensionPixelSize(14, 2);
        int strokeColor_pressed = a.getColor(7, 0);

        int strokeColor_normal = a.getColor(3, 0);
        a.recycle();

        stateBackground = new StateListDrawable();

        // This branch needs both drawables; with only one given, the gradient branch runs and the
        // given drawable is ignored.
        if (backgroundNormal != null && backgroundPressed != null) {
            if (isSelectedStyle) {
                stateBackground.addState(new int[]{android.R.attr.state_selected}, backgroundPressed);
            } else {
                stateBackground.addState(new int[]{android.R.attr.state_pressed}, backgroundPressed);
            }

            // The empty state set matches any state, and StateListDrawable uses the first matching
            // entry in insertion order. It must therefore come after the pressed or selected
            // entry, or that entry would never show.
            stateBackground.addState(new int[]{}, backgroundNormal);

            setBackgroundDrawable(stateBackground);

        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(solidColor);


            /**
             * cornerRadius 设置了后就会忽略掉 单个角的弧度设置
             */
            if (cornerRadius != 0)
                background.setCornerRadius(cornerRadius);
            else if (cornerRadius_topLeft != 0 || cornerRadius_bottomLeft != 0 || cornerRadius_topRight != 0 || cornerRadius_bottomRight != 0) {
                // Radii are given as (x, y) pairs in the order top-left, top-right, bottom-right,
                // bottom-left.
                background.setCornerRadii(new float[]{cornerRadius_topLeft, cornerRadius_topLeft
                        , cornerRadius_topRight, cornerRadius_topRight
                        , cornerRadius_bottomRight, cornerRadius_bottomRight
                        , cornerRadius_bottomLeft, cornerRadius_bottomLeft});
            }

            // A normal stroke color takes priority over the general stroke color. If both are 0,
            // the stroke is still strokeWidth wide but transparent.
            if (strokeColor_normal != 0)
                background.setStroke(strokeWidth, strokeColor_normal);
            else
                background.setStroke(strokeWidth, strokeColor);

            // The highlighted layer is built only when a pressed fill or pressed stroke is given;
            // otherwise the button looks the same in every state. If only the pressed stroke is
            // given, the pressed fill stays 0, which is transparent.
            if (solidPressedColor != 0 || strokeColor_pressed != 0) {
                GradientDrawable gd_pressed = new GradientDrawable();
                gd_pressed.setColor(solidPressedColor);

                if (cornerRadius != 0)
                    gd_pressed.setCornerRadius(cornerRadius);
                else if (cornerRadius_topLeft != 0 || cornerRadius_bottomLeft != 0 || cornerRadius_topRight != 0 || cornerRadius_bottomRight != 0) {
                    gd_pressed.setCornerRadii(new float[]{cornerRadius_topLeft, cornerRadius_topLeft
                            , cornerRadius_topRight, cornerRadius_topRight
                            , cornerRadius_bottomRight, cornerRadius_bottomRight
                            , cornerRadius_bottomLeft, cornerRadius_bottomLeft});
                }

                if (strokeColor_pressed != 0)
                    gd_pressed.setStroke(strokeWidth, strokeColor_pressed);
                else
                    gd_pressed.setStroke(strokeWidth, strokeColor);
                if (isSelectedStyle) {
                    stateBackground.addState(new int[]{android.R.attr.state_selected}, gd_pressed);
                } else {
                    stateBackground.addState(new int[]{android.R.attr.state_pressed}, gd_pressed);
                }
            }

            // Added last for the same first-match reason as in the drawable branch.
            stateBackground.addState(new int[]{}, background);

            setBackgroundDrawable(stateBackground);

            // This runs only in the gradient branch and only when both colors are non-zero. States
            // are matched selected first, then pressed, then default, so a pressed button shows
            // selectTextColor.
            if (textColor != 0 && selectTextColor != 0) {
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                        new int[]{selectTextColor, selectTextColor, textColor}
                );
                setTextColor(colorStateList);
            }

        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled background takes the shared cornerRadius only when it is non-zero. Per-corner
        // radii are not carried over, so with only those set, the grey background has square
        // corners.
        if (enabled) {
            setBackgroundDrawable(stateBackground);
        } else {
            if (cornerRadius != 0) {
                GradientDrawable disableBackground = new GradientDrawable();
                disableBackground.setColor(getResources().getColor(R.color.color_e1e1e1));
                disableBackground.setCornerRadius(cornerRadius);
                setBackgroundDrawable(disableBackground);
            } else {
                setBackgroundColor(getResources().getColor(R.color.color_e1e1e1));
            }
        }
        super.setEnabled(enabled);
    }

    /**
     * 设置不可点击状态的背景色
     */
    public void setEnabledWithColor(boolean enabled, int color) {
        // color must be a color resource id rather than a color value, because it is resolved
        // through getResources().getColor.
        if (enabled) {
            setBackgroundDrawable(stateBackground);
        } else {
            if (cornerRadius != 0) {
                GradientDrawable disableBackground = new GradientDrawable();
                disableBackground.setColor(getResources().getColor(color));
                disableBackground.setCornerRadius(cornerRadius);
                setBackgroundDrawable(disableBackground);
            } else {
                setBackgroundColor(getResources().getColor(color));
            }
        }
        super.setEnabled(enabled);
    }
}
