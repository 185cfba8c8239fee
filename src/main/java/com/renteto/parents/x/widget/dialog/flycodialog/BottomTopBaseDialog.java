/*
 * Drives the show and hide animations of dialogs that slide from an edge and blocks input while
 * they run. startShowAnimation and startHideAnimation each play a view Animation on dialogLayout
 * and, if a content view is set, a subclass-supplied BaseDialogAnimator on it, both with
 * animDuration. The animatingIn and animatingOut flags, set by the slide's listener, make touches
 * and back presses do nothing mid-animation.
 */
package com.renteto.parents.x.widget.dialog.flycodialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

/**
 * 从顶部或者底部弹出的对话框
 */
public abstract class BottomTopBaseDialog<T extends BottomTopBaseDialog<T>> extends BaseDialog {

    /**
     * True only between the start and end callbacks of the slide animation; the content animator
     * does not change them.
     */
    protected boolean animatingIn;
    protected boolean animatingOut;

    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;

    public BottomTopBaseDialog(Context context) {
        super(context);
    }

    protected void startShowAnimation() {
        if (showAnimation != null) {
            showAnimation.setDuration(animDuration);
            showAnimation
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            animatingIn = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animatingIn = false;
                        }
                    });
            dialogLayout.startAnimation(showAnimation);
        }

        if (contentView != null) {
            // The subclass's animator is stored here and given the same duration as the slide, 350
            // ms by default.
            if (createShowAnimator() != null) {
                showAnimator = createShowAnimator();
            }
            showAnimator.setDuration(animDuration).animate(contentView);
        }

    }

    protected void startHideAnimation() {
        if (hideAnimation != null) {
            hideAnimation.setDuration(animDuration);
            hideAnimation
                    .setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            animatingOut = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animatingOut = false;
                            // The dialog really closes only here, after the hide slide finishes;
                            // without a hide animation it closes at once.
                            superDismiss();
                        }
                    });
            dialogLayout.startAnimation(hideAnimation);

        } else
            superDismiss();

        if (contentView != null) {
            if (createHideAnimator() != null) {
                hideAnimator = createHideAnimator();
            }
            hideAnimator.setDuration(animDuration).animate(contentView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks every touch as consumed while a slide runs, so taps during those
        // 350 ms never reach the dialog's views.
        return (animatingOut || animatingIn) ? true : super
                .dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back presses during a slide are dropped, not queued.
        if (!animatingOut && !animatingIn)
            super.onBackPressed();
    }

    private BaseDialogAnimator showAnimator;
    private BaseDialogAnimator hideAnimator;

    protected View contentView;
    protected Animation showAnimation;
    protected Animation hideAnimation;
    /**
     * Milliseconds, shared by both slides and both content animators.
     */
    protected long animDuration = 350;

    protected abstract BaseDialogAnimator createShowAnimator();

    protected abstract BaseDialogAnimator createHideAnimator();
}
