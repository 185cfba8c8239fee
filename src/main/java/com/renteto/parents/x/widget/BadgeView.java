/*
 * Wraps a target view in a new FrameLayout that takes the target's place in its parent and holds
 * both the target and this badge. The badge starts hidden and is placed in the frame through
 * gravity set by applyPosition. show, hide and toggle change only its visibility, with toggle also
 * playing an optional animation.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Small round count laid over a target view: the target is wrapped in a frame that also holds the
 * badge, at the chosen corner (1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre).
 */
public class BadgeView extends AppCompatTextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;
    private final GradientDrawable background = new GradientDrawable();
    private int position = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Padding and corner radius are raw pixels; a radius of 100 makes the badge a pill or
        // circle at any ordinary text height.
        setPadding(8, 0, 8, 0);
        background.setCornerRadius(100);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(GONE);
        // The target must already sit in a ViewGroup; a target without a parent makes this cast
        // and the following calls fail.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        // The frame goes in at the target's old index with the target's own layout params, so
        // siblings and parent layout rules see no change.
        parent.addView(frame, index, lp);
        // The target is added first and so is drawn underneath the badge that follows.
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
        // Runs after the badge joins the frame so its gravity-carrying params replace the frame's
        // defaults.
        applyPosition();
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        // Recolours the shared background drawable in place, with no need to set it again.
        background.setColor(color);
    }

    private void applyPosition() {
        int gravity;
        switch (position) {
            case POSITION_TOP_LEFT: gravity = Gravity.TOP | Gravity.START; break;
            case POSITION_BOTTOM_LEFT: gravity = Gravity.BOTTOM | Gravity.START; break;
            case POSITION_BOTTOM_RIGHT: gravity = Gravity.BOTTOM | Gravity.END; break;
            case POSITION_CENTER: gravity = Gravity.CENTER; break;
            // Any value outside 1–5 falls back to top right, the same as the default.
            default: gravity = Gravity.TOP | Gravity.END;
        }
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    /** Shows the badge with the in-animation if hidden, hides it with the out-animation if shown. */
    public void toggle(Animation in, Animation out) {
        // Visibility is read before it is flipped, so the animation matches the direction of the
        // change: a shown badge becomes GONE and plays out.
        boolean showing = getVisibility() == VISIBLE;
        setVisibility(showing ? GONE : VISIBLE);
        Animation anim = showing ? out : in;
        if (anim != null) startAnimation(anim);
    }
}
