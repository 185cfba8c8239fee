/*
 * Base for dialogs anchored to the bottom of the screen. The constructors store the view used for
 * property animation and build two view animations that slide the dialog layout up from one full
 * height below and back down. onStart makes the container fill the window and pins both to the
 * bottom; attaching to the window starts the show animations, and dismiss runs the hide
 * animations, leaving the real dismissal to BottomTopBaseDialog once the slide ends. By default
 * the content also scales between 1.0 and 0.9.
 */
package com.renteto.parents.x.widget.dialog.flycodialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 底部弹出的Dialog
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BottomTopBaseDialog {

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        // Y offsets are fractions of the dialog layout's own height: 1.0 to 0.0 slides it up from
        // just below its final place, and the hide animation runs 0.0 to 1.0 back out.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        containerLayout.setGravity(Gravity.BOTTOM);
        getWindow().setGravity(Gravity.BOTTOM);
        // The padding fields default to 0, so the container has no padding unless a subclass sets
        // them.
        containerLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startShowAnimation();
    }

    private BaseDialogAnimator showAnimator;
    private BaseDialogAnimator hideAnimator;

    @Override
    public void dismiss() {
        // Replaces the immediate close with the hide animation; BottomTopBaseDialog calls
        // superDismiss when the slide ends.
        startHideAnimation();
    }

    @Override
    protected BaseDialogAnimator createShowAnimator() {
        // Cached in this class's own field, so repeated shows reuse one ZoomOutAnimator, which
        // shrinks the content from 1.0 to 0.9.
        if (showAnimator == null)
            showAnimator = new ZoomOutAnimator();
        return showAnimator;
    }

    @Override
    protected BaseDialogAnimator createHideAnimator() {
        if (hideAnimator == null)
            hideAnimator = new ZoomInAnimator();
        return hideAnimator;
    }

    private class ZoomInAnimator extends BaseDialogAnimator {
        @Override
        public void setupAnimators(View animateView) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(animateView, "scaleX", 0.9f, 1.0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(animateView, "scaleY", 0.9f, 1.0f);
            animatorSet.playTogether(
                    animator1,
                    animator2
            );
        }
    }

    private class ZoomOutAnimator extends BaseDialogAnimator {
        @Override
        public void setupAnimators(View animateView) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(animateView, "scaleX", 1.0f, 0.9f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(animateView, "scaleY", 1.0f, 0.9f);
            animatorSet.playTogether(
                    animator1,
                    animator2
            );
        }
    }
}
